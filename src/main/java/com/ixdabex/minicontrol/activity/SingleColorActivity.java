/*
 * Drives a single-colour lamp's brightness from a vertical bar, step-up and step-down buttons, and
 * zero and full buttons, keeping the percentage label, the bar and the lamp in step. Brightness
 * changes from the bar, the step buttons and the full button flow into disposeSingleLampInfo,
 * which sends a brightness command to the lamp held in RGBEntityShare.SINGLECOLORLAMP and switches
 * it on first if needed. Holding a step button starts a Timer whose task posts messages to a
 * Handler, so the repeated steps run on the UI thread. The static fields tempLightProgressValue
 * and onOffState outlive any one instance of the screen. The send target is fetched in onStart, so
 * sending relies on onStart having run first.
 */
package com.ixdabex.minicontrol.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ixdabex.minicontrol.R;
import com.ixdabex.minicontrol.customCommponent.CustomWaneRectangle;
import com.ixdabex.minicontrol.sendinfo.SinglePatternSendInfomation;
import com.ixdabex.minicontrol.shareentiety.RGBEntityShare;
import com.ixdabex.minicontrol.util.IxdaBexConvertUtil;
import com.ixdabex.minicontrol.util.IxdaBexFinalClass;
import com.ixdabex.minicontrol.util.IxdabexUtil;
import com.ixdabex.minicontrol.util.SysApplication;

import java.util.Timer;
import java.util.TimerTask;

public class SingleColorActivity extends Activity {
	TextView singleColorPercent;
	CustomWaneRectangle colorProgress;
	Button brightUp;
	Button brightDown;
	Button setting;
	Button hundreadPercent;
	Button percentZero;
	Button circleButton;
	/**
	 * Static fields are initialised before instance fields, so a new screen starts at the last
	 * brightness level recorded by an earlier one.
	 */
	int currentPercent = tempLightProgressValue;
	/**
	 * Last brightness chosen, shared across instances; 0 is read by the full button as "nothing
	 * chosen yet".
	 */
	static int tempLightProgressValue = 0;
	/**
	 * Tracks whether an ON or OFF command was last sent, so each is sent only when the state
	 * actually flips.
	 */
	static boolean onOffState = false;
	SinglePatternSendInfomation sendInfoTarget;
	/**
	 * Repeat timer for a held step button; replaced on every press.
	 */
	Timer timer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.single_color_lamp);
		initWeight();
		addWeightEvent();
		zeroAndHundredPercentEvent();
		SysApplication applaction = SysApplication.getInstance();
		applaction.addActivity(this);
	
		
	}
	/**
	 * Must run after setContentView and before the listener setup in onCreate, which uses these
	 * fields.
	 */
	public void initWeight(){
		this.singleColorPercent = (TextView) findViewById(R.id.single_color_percent);
		this.colorProgress = (CustomWaneRectangle) findViewById(R.id.single_color_progress);
		this.brightUp = (Button) findViewById(R.id.single_color_bright_up);
		this.brightDown = (Button) findViewById(R.id.single_color_bright_down);
		this.setting = (Button) findViewById(R.id.setting_public);
		this.hundreadPercent = (Button) findViewById(R.id.single_hundred_percent);
		this.percentZero = (Button) findViewById(R.id.single_percent_zero);
		this.circleButton = (Button)findViewById(R.id.circle_plate_public);
		circleButton.setBackgroundResource(R.drawable.sing_lamp);
		
	}
	public void zeroAndHundredPercentEvent(){
		hundreadPercent.setOnTouchListener(new  OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if(action == MotionEvent.ACTION_DOWN){
					// Jumps to 80 only when no level is stored; otherwise it restores the stored
					// level, so a stored 45 stays 45 rather than becoming 100.
					if(tempLightProgressValue == 0){
						currentPercent = 80;
						tempLightProgressValue = 80;
					}
				    currentPercent = tempLightProgressValue;
				    singleColorPercent.setText(tempLightProgressValue + "%");
				    if(RGBEntityShare.SINGLECOLORLAMP != null){
				    	if(onOffState == false){
				    		IxdabexUtil.sendingClampOnOffFlag(RGBEntityShare.SINGLECOLORLAMP.
								getDeviceSequence(), IxdaBexFinalClass.ON);
				    	    onOffState = true;
				    	}
				    }
					// Passed true, so the value goes out through specialSendInfoThread like a
					// finished adjustment.
					disposeSingleLampInfo(tempLightProgressValue,true);
					colorProgress.buttonClickOrLongClick(tempLightProgressValue, false);
				}
			
				return true;
			}
		});
		// Sends OFF instead of a brightness command and leaves tempLightProgressValue untouched,
		// so the full button later restores the previous level.
		percentZero.setOnTouchListener(new  OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if(action == MotionEvent.ACTION_DOWN){
					currentPercent = 0;
					singleColorPercent.setText(currentPercent + "%");
					if(RGBEntityShare.SINGLECOLORLAMP != null){
				    	if(onOffState == true){
				    		IxdabexUtil.sendingClampOnOffFlag(RGBEntityShare.SINGLECOLORLAMP.
								getDeviceSequence(), IxdaBexFinalClass.OFF);
				    	    onOffState = false;
				    	}
				    }
					colorProgress.buttonClickOrLongClick(0, false);
				}
			
				return true;
			}
		});
		
	}
	/**
	 * One listener instance serves the bar and both step buttons and tells them apart by view id.
	 */
	public void addWeightEvent(){
		ProgressOnTouchLisner ontouchListener = new ProgressOnTouchLisner();
		this.colorProgress.setOnTouchListener(ontouchListener);
		this.brightUp.setOnTouchListener(ontouchListener);
		this.brightDown.setOnTouchListener(ontouchListener);
		this.setting.setOnClickListener(new  OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(SingleColorActivity.this, SettingActivity.class);
				SingleColorActivity.this.startActivity(intent);
			}
		});
	}
	class ProgressOnTouchLisner implements OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int action = event.getAction();
			int id = v.getId();
			switch(id){
				 case R.id.single_color_progress:
					 if(action  == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE ){
						 
						 // The bar turns the touch height into a percentage, which is read back
						 // rather than computed here.
						 int y = (int) event.getY();
							colorProgress.setCurrentHeight(y);
							currentPercent = colorProgress.getCurrentPercent();
							singleColorPercent.setText(currentPercent + "%");
							tempLightProgressValue = currentPercent;
							// While the finger moves, values go out with false (generalSendInfo);
							// only ACTION_UP below sends with true.
							disposeSingleLampInfo(currentPercent,false);
					 }
					 
					 if(action  == MotionEvent.ACTION_UP){
							int y = (int) event.getY();
							colorProgress.setCurrentHeight(y);
							currentPercent = colorProgress.getCurrentPercent();
							singleColorPercent.setText(currentPercent + "%");
							tempLightProgressValue = currentPercent;
							disposeSingleLampInfo(currentPercent,true);
					 }
					 break;
				case R.id.single_color_bright_up:
					// First repeat fires 300 ms after the press, then every 150 ms; holding for
					// one second gives ticks at 300, 450, 600, 750 and 900 ms, so five repeat
					// steps plus the one on press.
					if(action == MotionEvent.ACTION_DOWN){
						//创建 计时器， 计时器可以帮助我们去指定在多久之后，执行指定的任务 schedule
						//指定TimerTask实例中run()的执行
						TimerTask task = new TimerTask() {//TimerTask 的匿名实现
							@Override
							public void run() {
								Message message = new Message();
								Bundle bundle = new Bundle();
								bundle.putString("buttonName", "brightUp");//put键值对
								message.setData(bundle);//交给Data来封装
								// run() executes on the timer thread, so the step is handed to the
								// handler instead of touching views here.
								handler.sendMessage(message);//发送给 handler 处理
							}
						};
						// Cancels any earlier timer so two repeat tasks never run together.
						if(timer != null) timer.cancel();
						timer = new Timer(true);//后台启动
						timer.schedule(task, 300, 150);
						brightUp.setBackgroundResource(R.drawable.btn_up_on);
					}
						if(action == MotionEvent.ACTION_DOWN ){
							// Immediate single step on press, clamped to 100.
							currentPercent ++;
							if(100 < currentPercent) currentPercent = 100;
							tempLightProgressValue = currentPercent;
							colorProgress.buttonClickOrLongClick(currentPercent, false);
							disposeSingleLampInfo(currentPercent,false);
							singleColorPercent.setText(currentPercent + "%");
							brightUp.setBackgroundResource(R.drawable.btn_up_on);
						}
						if(MotionEvent.ACTION_UP==action||MotionEvent.ACTION_CANCEL==action){
							// Stops repeating and sends the final level with true.
							timer.cancel();
							disposeSingleLampInfo(currentPercent,true);
							brightUp.setBackgroundResource(R.drawable.btn_up_default);
						}
					
					break;
				case R.id.single_color_bright_down:
					if(action == MotionEvent.ACTION_DOWN){
						//创建 计时器， 计时器可以帮助我们去指定在多久之后，执行指定的任务 schedule
						//指定TimerTask实例中run()的执行
						TimerTask task = new TimerTask() {//TimerTask 的匿名实现
							@Override
							public void run() {
								Message message = new Message();
								Bundle bundle = new Bundle();
								bundle.putString("buttonName", "brightDown");//put键值对
								message.setData(bundle);//交给Data来封装
								handler.sendMessage(message);//发送给 handler 处理
							}
						};
						if(timer != null) timer.cancel();
						timer = new Timer(true);//后台启动
						timer.schedule(task, 300, 150);
						brightDown.setBackgroundResource(R.drawable.btn_down_on);
					}
					if(action == MotionEvent.ACTION_DOWN ){
						currentPercent --;
						// Clamped at 0 so holding the button cannot go negative.
						if(currentPercent < 0) currentPercent = 0;
						tempLightProgressValue = currentPercent;
						disposeSingleLampInfo(currentPercent,false);
						colorProgress.buttonClickOrLongClick(currentPercent, false);
						singleColorPercent.setText(currentPercent + "%");
						brightDown.setBackgroundResource(R.drawable.btn_down_on);
					}
					if(MotionEvent.ACTION_UP == action || MotionEvent.ACTION_CANCEL == action){
						timer.cancel();
						disposeSingleLampInfo(currentPercent,true);
						brightDown.setBackgroundResource(R.drawable.btn_down_default);
					}
					break;
			}
			return true;
		}
		
		
		
	}
	 /**
	  * Created as a field on the UI thread, so handleMessage runs there; the "buttonName" value
	  * chooses the step direction.
	  */
	 Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) 
			{
				super.handleMessage(msg);
				String changeName = msg.getData().getString("buttonName");
				if(changeName != null && changeName.equalsIgnoreCase("brightUp"   ) ){
					currentPercent ++;
					 if(100 <= currentPercent) currentPercent = 100;
					 disposeSingleLampInfo(currentPercent,false);
					 colorProgress.buttonClickOrLongClick(currentPercent,false);
					 singleColorPercent.setText(currentPercent + "%");
				}
				if(changeName != null && changeName.equalsIgnoreCase("brightDown")){
					currentPercent --;
					if(currentPercent < 0) currentPercent = 0;
 					disposeSingleLampInfo(currentPercent,false);
 					colorProgress.buttonClickOrLongClick(currentPercent,false);
 					singleColorPercent.setText(currentPercent + "%");
				}
				// Stored after either branch so the static level follows every repeat step.
				tempLightProgressValue =  currentPercent;
				}
	 };
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	/**
	 * Does nothing when no lamp is selected. The command is the hex of "setbn", then "00", the hex
	 * device sequence, the percent as hex and "ff", turned into bytes; an ON command is sent first
	 * if the lamp is recorded as off.
	 */
	public void disposeSingleLampInfo(int percent,boolean whetherUp){
		if(RGBEntityShare.SINGLECOLORLAMP != null){
		    String singleSendBefore = IxdaBexConvertUtil.toHexString("setbn")+ "00"+ IxdaBexConvertUtil.toHexString(RGBEntityShare.SINGLECOLORLAMP.
			getDeviceSequence())+IxdaBexConvertUtil.integer2HexString(percent)+ "ff";
			if(onOffState == false){
				IxdabexUtil.sendingClampOnOffFlag(RGBEntityShare.SINGLECOLORLAMP.
						getDeviceSequence(), IxdaBexFinalClass.ON);
				onOffState = true;
			}
			// True marks a finished adjustment and uses specialSendInfoThread; false is for values
			// sent during drags and repeats.
			if(whetherUp == true){
				sendInfoTarget.specialSendInfoThread(IxdaBexConvertUtil.
						HexString2Bytes(singleSendBefore));
			}else{
				sendInfoTarget.generalSendInfo(IxdaBexConvertUtil.
						HexString2Bytes(singleSendBefore));
			}
			
		}
	  }
		@Override
		protected void onStart() {
			super.onStart();
			// disposeSingleLampInfo dereferences this field, so it must be set before any touch is
			// handled.
			sendInfoTarget = SinglePatternSendInfomation.getSendInfoTarget();
		}
		/**
		 * 监听键盘事件，任意按键都会调用
		 *  SysApplication的exit() 、 onLowMemory()方法销毁应用程序占用的资源
		 */
		Long exit = 0L;
		@Override
		public boolean dispatchKeyEvent(KeyEvent event) {
			SysApplication app = SysApplication.getInstance();
			app.exit();
			app.onLowMemory();
			return true;
		}
		/**
		 * 生命周期方法，配置当前界面上的设备类型为单色灯
		 */
		@Override
		protected void onResume() {
			super.onResume();
			// Runs on each return to the foreground, so type 1 is set again after another screen
			// sets its own type.
			IxdabexUtil.setDeviceType(1);
		}
	 
}
