/*
 * Shows a start-up screen, looks up the most recently controlled device in the local database, and
 * sends it an initial request on a background thread. After a three-second delay, a timer task
 * opens the control screen for the device's colour count, or the device chooser when no device is
 * stored. The shared device field links the lookup to that task. The task also stores a new lamp
 * object carrying the device sequence in RGBEntityShare for the next screen.
 */
package com.ixdabex.minicontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.Window;

import com.ixdabex.minicontrol.activity.ControlChosseActivity;
import com.ixdabex.minicontrol.activity.DoubleColorLampActivity;
import com.ixdabex.minicontrol.activity.SingleColorActivity;
import com.ixdabex.minicontrol.bean.Device;
import com.ixdabex.minicontrol.bean.DoubleColorLamp;
import com.ixdabex.minicontrol.bean.RGBLamp;
import com.ixdabex.minicontrol.bean.SingleColorLamp;
import com.ixdabex.minicontrol.db.DeviceListOperator;
import com.ixdabex.minicontrol.sendinfo.GeneralSendInfo;
import com.ixdabex.minicontrol.shareentiety.RGBEntityShare;
import com.ixdabex.minicontrol.util.IxdaBexConvertUtil;
import com.ixdabex.minicontrol.util.SysApplication;

import java.util.Timer;
import java.util.TimerTask;

public class InitResurceActivity extends Activity{
	/**
	 * Null until searchDb finds a stored device; while it stays null, the timer task opens the
	 * chooser.
	 */
	Device device = null;
	Timer timer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
		setContentView(R.layout.start_init_view);
		beforeInOnStart();
		SysApplication app=SysApplication.getInstance();
		app.addActivity(this);
	}
	public void searchDb(){
		//1.search  db
		DeviceListOperator deviceListOperator=new DeviceListOperator(InitResurceActivity.this);
		device=deviceListOperator.searchLastControllDevice();
		deviceListOperator.close();
		if(device!=null){
			System.out.println(""+device.getDeviceSequence());
		}
	}
	public void initDeviceDataState(){
		if(device!=null){
			// The frame is built as hex text ("setrs" in hex, a "00" byte, the device sequence in
			// hex, then an "ff" byte) and converted to bytes once for all attempts.
			String lens=IxdaBexConvertUtil.toHexString("setrs")+"00"+IxdaBexConvertUtil.toHexString(device.getDeviceSequence())+"ff";
			final byte[] sendBuffer=IxdaBexConvertUtil.HexString2Bytes(lens);
			// Sending runs on its own thread, so the attempts do not hold up onCreate.
			new Thread(){
				@Override
				public void run() {
					// up to 3 attempts, stop on first success
					int i=0;
					while(i<3){
						if(!GeneralSendInfo.sendInfoForInitialzeValue(sendBuffer)){
							i++;
						}else{
							break;
						}
					}
				}
			}.start();
		}
	}
	@Override
	protected void onRestart() {
		// Coming back to this screen ends the whole process instead of repeating the start-up
		// flow.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public void beforeInOnStart() {//初始化
		timer=new Timer();
		// Scheduled before the lookup; the task runs on the timer's own thread after 3000 ms.
		timer.schedule(new Task(), 3000);
		searchDb();
		initDeviceDataState();
	}
	class Task extends TimerTask {
		@Override
		public void run() {
			Intent i=new Intent();
			if(device!=null){
				// "three" is matched case-sensitively, while "two" and "one" ignore case.
				if("three".equals(device.getColorNumber())){
					RGBEntityShare.RGBLAMP=new RGBLamp();
					RGBEntityShare.RGBLAMP.setDeviceSequence(device.getDeviceSequence());
					i.setClass(InitResurceActivity.this,MainActivity.class);//intent to run MainActivity;
				}
				if("two".equalsIgnoreCase(device.getColorNumber())){
					RGBEntityShare.DOUBLECOLORLAMP=new DoubleColorLamp();
					RGBEntityShare.DOUBLECOLORLAMP.setDeviceSequence(device.getDeviceSequence());
					i.setClass(InitResurceActivity.this,DoubleColorLampActivity.class);//intent to run DoubleColorLampActivity;
				}
				if("one".equalsIgnoreCase(device.getColorNumber())){
					RGBEntityShare.SINGLECOLORLAMP=new SingleColorLamp();
					RGBEntityShare.SINGLECOLORLAMP.setDeviceSequence(device.getDeviceSequence());
					i.setClass(InitResurceActivity.this,SingleColorActivity.class);//intent to run SingleColorActivity;
				}
			}else{
				i.setClass(InitResurceActivity.this,ControlChosseActivity.class);//intent to run ControlChosseActivity;
			}
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the pending launch if the screen is destroyed before the three seconds pass.
		timer.cancel();
	}
}
