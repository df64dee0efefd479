/*
 * Lists the stored static colour scenes of the selected RGB lamp in a grid, lets the user pick a
 * saved one, shows its red, green and blue values, and sends them to the lamp as a "setch"
 * command. getData loads the scenes into tempResult, the adapter is built over that list, and grid
 * clicks change the check flags in the same list before notifying the adapter. A power button
 * toggles ON and OFF commands, and a bottom bar opens the other screens. The bottom buttons get
 * their height only after the first layout pass, because it is derived from their measured width.
 */
package com.ixdabex.minicontrol.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;

import com.ixdabex.minicontrol.MainActivity;
import com.ixdabex.minicontrol.R;
import com.ixdabex.minicontrol.adapter.StaticSceneSindInfoAdapter;
import com.ixdabex.minicontrol.bean.RGBStaticScene;
import com.ixdabex.minicontrol.db.StaticSceneOperator;
import com.ixdabex.minicontrol.sendinfo.SinglePatternSendInfomation;
import com.ixdabex.minicontrol.shareentiety.RGBEntityShare;
import com.ixdabex.minicontrol.util.IxdaBexConvertUtil;
import com.ixdabex.minicontrol.util.IxdaBexFinalClass;
import com.ixdabex.minicontrol.util.IxdabexUtil;
import com.ixdabex.minicontrol.util.SysApplication;

import java.util.ArrayList;
import java.util.List;

public class ThreeSingleSceneSendActivity extends Activity {
	private Button circlePlatePublicButton;//底部菜单公共按钮
	private Button scenePublicButton;
	private Button patternPublicButton;
	private Button dynamicPublicButton;
	private Button setPublicButton;
	private Button sendInfoButton;
	private Button onOffButton;
	private Button redButton;
	private Button greenButton;
	private Button blueButton;
	private GridView gridView;
	private Context context;
	/**
	 * After getData both fields refer to the same list; with no lamp selected they stay as
	 * separate empty lists.
	 */
	List<RGBStaticScene> dbResult = new ArrayList<RGBStaticScene>();
	List<RGBStaticScene> tempResult = new ArrayList<RGBStaticScene>();
	StaticSceneSindInfoAdapter adapter;
	private SinglePatternSendInfomation sendInfotaget;
	/**
	 * Scene picked for sending; null when nothing or an unsaved tile is picked, and the send
	 * button then does nothing.
	 */
	private RGBStaticScene sendInfo = null;
	/**
	 * False means the next press sends OFF; it starts false, so the first press switches the lamp
	 * off.
	 */
	boolean  powerOnOffFlag = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.static_scene_send_layout);
		context = getApplicationContext();
		initView();
		// getData replaces the tempResult reference, so the adapter must be created afterwards or
		// it would show the old empty list.
		getData();
		adapter = new StaticSceneSindInfoAdapter(context, tempResult);
		gridView.setAdapter(adapter);
		scenePublicButton.setBackgroundResource(R.drawable.scene_on_button);
		buttonAddEvent();
		gridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Clears every check first so at most one tile is marked.
				for (int i = 0; i < tempResult.size(); i++) {
					tempResult.get(i).setCheck(false);
				}

				// Only tiles whose save state is "yes", ignoring case, can be picked; any other
				// tile clears the choice and the value labels.
				if ("yes".equalsIgnoreCase(tempResult.get(position)
						.getSaveState())) {
					tempResult.get(position).setCheck(true);
					sendInfo = tempResult.get(position);
					redButton.setText(sendInfo.getRedColorValue() + "");
					greenButton.setText(sendInfo.getGreenColorValue() + "");
					blueButton.setText(sendInfo.getBlueColorValue() + "");
					adapter.notifyDataSetChanged();
				} else {
				    sendInfo = null;
				    redButton.setText("");
				    greenButton.setText("");
				    blueButton.setText("");
				    adapter.notifyDataSetChanged();
				    
				}

			}
		});
		SysApplication applaction = SysApplication.getInstance();
		applaction.addActivity(this);
	}
	public void getData(){
		// Without a selected RGB lamp nothing is loaded and the grid is empty.
		if (RGBEntityShare.RGBLAMP!= null) {
			StaticSceneOperator oper = new StaticSceneOperator(context);
			dbResult = oper.getCurrentLampSceneBySequence(RGBEntityShare.RGBLAMP.getDeviceSequence());
		    tempResult = dbResult;
		} 
	}
	public void initView() {
		circlePlatePublicButton = (Button) findViewById(R.id.circle_plate_public);
		scenePublicButton = (Button) findViewById(R.id.scene_public);
		patternPublicButton = (Button) findViewById(R.id.pattern_public);
		dynamicPublicButton = (Button) findViewById(R.id.dynamic_public);
		setPublicButton = (Button) findViewById(R.id.setting_public);
		sendInfoButton = (Button) findViewById(R.id.static_scene_send_info);
		gridView = (GridView) findViewById(R.id.static_scene_send_gridview);
		redButton = (Button) findViewById(R.id.static_scene_red_value);
		greenButton = (Button) findViewById(R.id.static_scene_green_value);
		blueButton = (Button) findViewById(R.id.static_scene_blue_value);
		onOffButton = (Button) findViewById(R.id.static_scene_power_on_off);
		
		// 底部五个按钮的高度设为宽度的 3/4 再乘以 0.7
		setBottomCommponetHeiht();
	}
	
	/**
	 * Layout callbacks fire on every pass, and setHeight causes another, so isFirst limits the
	 * resize to the first pass.
	 */
	public void setBottomCommponetHeiht() {
		circlePlatePublicButton.getViewTreeObserver().addOnGlobalLayoutListener(
				new OnGlobalLayoutListener() {
					boolean isFirst = true;

					@Override
					public void onGlobalLayout() {
						if (isFirst) {
							isFirst = false;
							int measuredWidth = circlePlatePublicButton
									.getMeasuredWidth();
							// Integer division comes before the 0.7 factor: width 100 gives 6000 /
							// 80 = 75, then 52.5, truncated to 52.
							int measuredHeight = (int) ((measuredWidth * 60 / 80) * 0.7);
							circlePlatePublicButton.setHeight(measuredHeight);
							scenePublicButton.setHeight(measuredHeight);
							patternPublicButton.setHeight(measuredHeight);
							dynamicPublicButton.setHeight(measuredHeight);
							setPublicButton.setHeight(measuredHeight);
						}
					}
				});
	}
	/**
	 * One listener serves all seven buttons and tells them apart by view id.
	 */
	public void buttonAddEvent(){
		BottomButtonEvent butClickEvent = new BottomButtonEvent();
		circlePlatePublicButton.setOnClickListener(butClickEvent);
		scenePublicButton.setOnClickListener(butClickEvent);
		patternPublicButton.setOnClickListener(butClickEvent);
		dynamicPublicButton.setOnClickListener(butClickEvent);
		setPublicButton.setOnClickListener(butClickEvent);
		sendInfoButton.setOnClickListener(butClickEvent);
		onOffButton.setOnClickListener(butClickEvent);
	}
	/**
	 * 生命周期方法，配置当前界面上的设备类型为RGB灯
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Sets device type 3 on every return to the foreground, replacing whatever another screen
		// set.
		IxdabexUtil.setDeviceType(3);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	class BottomButtonEvent  implements OnClickListener{

		@Override
		public void onClick(View v) {
				Intent intent = new Intent();
				int id = v.getId();
				// The scene button of this screen has no case, so tapping it does nothing.
				switch(id){
					case R.id.circle_plate_public:
						intent.setClass(ThreeSingleSceneSendActivity.this, MainActivity.class);
						ThreeSingleSceneSendActivity.this.startActivity(intent);
						break;
					case R.id.pattern_public:
						intent.setClass(ThreeSingleSceneSendActivity.this, PatternActivity.class);
						ThreeSingleSceneSendActivity.this.startActivity(intent);
						break;
					case R.id.dynamic_public:
						intent.setClass(ThreeSingleSceneSendActivity.this, DynamicSettingActivity.class);
						ThreeSingleSceneSendActivity.this.startActivity(intent);
						break;
					case R.id.setting_public:
						intent.setClass(ThreeSingleSceneSendActivity.this, SettingActivity.class);
						ThreeSingleSceneSendActivity.this.startActivity(intent);
						break;
					case R.id.static_scene_power_on_off:
						// Each press flips the flag and sends the matching command if a lamp is
						// selected; the icon changes even when none is.
						if(powerOnOffFlag == true){
							onOffButton.setBackgroundResource(R.drawable.clmp_on);
							if(RGBEntityShare.RGBLAMP != null){
			    				IxdabexUtil.sendingClampOnOffFlag(RGBEntityShare.RGBLAMP.getDeviceSequence(), IxdaBexFinalClass.ON);
			    			}
							powerOnOffFlag = false;
						}else{
							onOffButton.setBackgroundResource(R.drawable.clamp_off);
							if(RGBEntityShare.RGBLAMP != null){
			    				IxdabexUtil.sendingClampOnOffFlag(RGBEntityShare.RGBLAMP.getDeviceSequence(), IxdaBexFinalClass.OFF);
			    			}
							powerOnOffFlag = true;
						}
						break;
					case R.id.static_scene_send_info:
					       if(sendInfo != null){
					    		if(RGBEntityShare.RGBLAMP != null){//判断Lamp是否选取	
					    			// Hex of "setch", then "00", the device sequence, "03", the
					    			// three channel values, a zero value and "ff".
					    			String sendBefore =  IxdaBexConvertUtil.toHexString("setch")+ "00"+ 
					    							    IxdaBexConvertUtil.toHexString(RGBEntityShare.RGBLAMP.getDeviceSequence())+
					    							    "03"+IxdaBexConvertUtil.integer2HexString(sendInfo.getRedColorValue())+
					    							    IxdaBexConvertUtil.integer2HexString(sendInfo.getGreenColorValue())+
					    							    IxdaBexConvertUtil.integer2HexString(sendInfo.getBlueColorValue())+
					    							    IxdaBexConvertUtil.integer2HexString(0)+ "ff";
					    			byte[] sendBytes = IxdaBexConvertUtil.HexString2Bytes(sendBefore);
					    			// The send target is fetched at click time, not held from
					    			// startup.
					    			sendInfotaget = SinglePatternSendInfomation.getSendInfoTarget();
						    		sendInfotaget.specialSendInfoThread(sendBytes);
					    		}
					    	}
					    	break;
				}
		}
		
	}  
}
