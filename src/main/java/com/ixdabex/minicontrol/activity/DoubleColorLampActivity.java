/*
 * Runs the control screen for a two-channel lamp, where the user sets a brightness percent and a
 * cold/warm percent (each 0–100) with step buttons, preset buttons, lamp on/off buttons and two
 * touch sliders. onCreate finds the views first and only then attaches the listeners, because
 * every listener setup reads the view fields. Holding a step button takes one step at once and
 * starts a Timer whose background task posts a named Message to timerHandle, so repeated steps run
 * on the UI thread. Each change becomes a hex string, is converted with HexString2Bytes and is
 * sent through the shared SinglePatternSendInfomation target. onOffFlag ensures an ON flag
 * precedes the first adjustment after the lamp is switched off.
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
import com.ixdabex.minicontrol.bean.DoubleColorLamp;
import com.ixdabex.minicontrol.customCommponent.CustomWaneRectangle;
import com.ixdabex.minicontrol.sendinfo.SinglePatternSendInfomation;
import com.ixdabex.minicontrol.shareentiety.RGBEntityShare;
import com.ixdabex.minicontrol.util.IxdaBexConvertUtil;
import com.ixdabex.minicontrol.util.IxdaBexFinalClass;
import com.ixdabex.minicontrol.util.IxdabexUtil;
import com.ixdabex.minicontrol.util.SysApplication;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 双色灯操控界面
 */
public class DoubleColorLampActivity extends Activity {
	
	/**
	 * Touching this button sets the cold/warm value to 0; warmHundredPercent sets it to 100.
	 */
	Button coldHundredPercent;	
	Button coldWarmDown;
	Button coldWarmUp;
	Button warmHundredPercent;
	Button brightDown;
	Button brightUp;
	Button setButton;												//跳转到设置界面的按钮
	Button generaButton;											//跳转到高级模式界面的按钮
	Button advanceButton;											//跳转到预设模式界面的按钮
	Button lampOn;													//开灯按钮
	Button lampOff;													//关灯按钮
	
	
	TextView brightPercent;											//亮度百分比显示标签
	TextView coldWarmPercent;										//冷暖亮度色百分比显示标签
	
	
	/**
	 * Slider views: touch y positions go to upDateProgressColor, and getCurrentPercent returns the
	 * resulting percent, which is then copied into the matching current value.
	 */
	CustomWaneRectangle  coldWarmPro;
	CustomWaneRectangle  brightPro;
	
	/**
	 * Stays within 0..100. Long-press and touch paths clamp at the ends, while ButtonClickEvent
	 * wraps around instead.
	 */
	int currentLightValue;							//亮度的当前百分比
	int currentColdWarmValue;						//暖光的当前百分比
	DoubleColorLamp doubleColorLamp;
	/**
	 * Fetched again in onCreate, onStart and the lamp on/off handlers, so sends always go through
	 * the instance that getSendInfoTarget currently returns.
	 */
	SinglePatternSendInfomation singleSendTarget = null;
	long lastSendTime = 0;													//上一次信息发送的时间
	long currentTime = 0;													//当前时间
			
	/**
	 * False until an ON flag has been sent for this screen. Each adjustment path checks it so the
	 * flag goes out once, and lamp off resets it so the next adjustment sends ON again.
	 */
	boolean onOffFlag = false;
	
	//定时器
	Timer timer;
	
	Long exit = 0L;
	
	/* 创建查看详情的跳转事件 */
	public void skipToAnotherActivity(){
		// One Intent is captured by the listener and reused on every click, so each tap starts
		// SettingActivity with the same Intent.
		Intent intent = new Intent();
		setButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				intent.setClass(DoubleColorLampActivity.this, SettingActivity.class);
				startActivity(intent);
			}	
		});
	}
	
	/**
	 * Must run before addProgressListner, buttonAddEvent, buttonSetOnTouch and
	 * skipToAnotherActivity, because they dereference these fields. It also gives generaButton its
	 * own background drawable.
	 */
	public void initWeight(){
		/*亮度按钮的初始化*/
		brightUp = (Button)this.findViewById(R.id.double_color_brightness_up);
		brightDown = (Button)this.findViewById(R.id.double_color_brightness_down);
		/*色温按钮的初始化*/
		coldWarmUp = (Button)this.findViewById(R.id.double_color_warm_cold_up);
		coldWarmDown = (Button)this.findViewById(R.id.double_color_warm_cold_down);
		
		/*自定义进度条初始化*/
		brightPro  = (CustomWaneRectangle)this.findViewById(R.id.double_color_brightness_adjust);
		coldWarmPro = (CustomWaneRectangle)this.findViewById(R.id.double_color_cold_warm_adjust);
		/*百分比初始化*/
		brightPercent = (TextView)this.findViewById(R.id.double_color_bright_percent);
		coldWarmPercent = (TextView)this.findViewById(R.id.double_color_cold_warm_percent);
		
		setButton = (Button)this.findViewById(R.id.setting_public);
		
		warmHundredPercent = (Button)this.findViewById(R.id.double_warm_color_hundred_percent);
		coldHundredPercent = (Button)this.findViewById(R.id.double_cold_hundred_percent);
		lampOn = (Button)this.findViewById(R.id.double_light_hundred_percent);
		lampOff = (Button)this.findViewById(R.id.double_light_zero_percent);
		
		generaButton = (Button)this.findViewById(R.id.circle_plate_public);
		advanceButton = (Button)this.findViewById(R.id.scene_public);
		
		generaButton.setBackgroundResource( R.drawable.double_color_advance);
	}
	
	/* 为按钮添加点击事件 */
	public void buttonAddEvent(){
		// One listener instance serves every button and dispatches on the view id.
		ButtonClickEvent buttonClickEvent = new ButtonClickEvent();
		brightUp.setOnClickListener(buttonClickEvent);
		brightDown.setOnClickListener(buttonClickEvent);
		coldWarmUp.setOnClickListener(buttonClickEvent);
		coldWarmDown.setOnClickListener(buttonClickEvent);
		warmHundredPercent.setOnClickListener(buttonClickEvent);
		coldHundredPercent.setOnClickListener(buttonClickEvent);
		generaButton.setOnClickListener(buttonClickEvent);
	}
	
	/* 类内部类，为按钮添加click事件监听器*/
	class ButtonClickEvent implements OnClickListener{
		@Override
		public void onClick(View view) {
			//获取被点击的按钮的ID
			switch (view.getId()) {
			/*当该按钮被点击，变换亮度等级*/
			case R.id.double_color_brightness_up:
				// On this path a step wraps instead of clamping (100 + 1 gives 0), and only the
				// label and slider change; no packet is built.
				currentLightValue ++;
				if(100 < currentLightValue){
					currentLightValue = 0;
				}
				brightPercent.setText(String.valueOf(currentLightValue) + "%");
				brightPro.buttonClickOrLongClick(currentLightValue, false);
				System.out.println("click***********");
				break;
			
			/*当该按钮被点击，变换亮度等级*/
			case R.id.double_color_brightness_down:
				// Wraps downward: 0 − 1 gives 100.
				currentLightValue --;
				if(currentLightValue < 0){
					currentLightValue = 100;
				}
				brightPercent.setText(String.valueOf(currentLightValue) + "%");
				brightPro.buttonClickOrLongClick(currentLightValue, false);
				System.out.println("click***********");
				break;
			
			/*当该按钮被点击，变换色温*/	
			case R.id.double_color_warm_cold_up:
				currentColdWarmValue ++;
				if(100 < currentColdWarmValue){
					currentColdWarmValue = 0;
				}
				// The cold/warm label shows the bare number with no "%" sign, unlike the
				// brightness label.
				coldWarmPercent.setText(String.valueOf(currentColdWarmValue));
				coldWarmPro.buttonClickOrLongClick(currentColdWarmValue,true);
				System.out.println("click***********");
				break;
			
			/*当该按钮被点击，变换色温*/
			case R.id.double_color_warm_cold_down:
				currentColdWarmValue --;
				if(currentColdWarmValue < 0){
					currentColdWarmValue = 100;
				}
				coldWarmPercent.setText(String.valueOf(currentColdWarmValue));
				coldWarmPro.buttonClickOrLongClick(currentColdWarmValue,true);
				System.out.println("click***********");
				break;	
				
			// Opens DoubleColorAdvantageActivity; this is the only click handled for generaButton,
			// because it has no touch listener.
			case R.id.circle_plate_public:
				Intent intent = new Intent();
				intent.setClass(DoubleColorLampActivity.this, DoubleColorAdvantageActivity.class);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	}

	/* 1、初始化组件*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws when the
		// content has already been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		setContentView(R.layout.double_color_lamp);
		/* 为按钮添加监听事件*/
		initWeight();
		// The sliders, click, touch and settings listeners are attached only after initWeight has
		// set the view fields.
		addProgressListner();
		buttonAddEvent();
		
		/* 为按钮添加长按监听事件*/
		buttonSetOnTouch();
		skipToAnotherActivity();
		
		/* 获取单播实例*/
		singleSendTarget = SinglePatternSendInfomation.getSendInfoTarget();
		
		/* 用于关闭Activity */
		SysApplication singleActivityInstance = SysApplication.getInstance();
		// Registers this activity with the shared SysApplication so that exit() in
		// dispatchKeyEvent can close it.
		singleActivityInstance.addActivity(this);
	}
	
	
	/* 为按钮添加touch监听*/
	public void buttonSetOnTouch(){
		// A single TouchButton instance serves all eight buttons. Because its onTouch returns
		// true, it consumes every touch on them.
		TouchButton touch = new TouchButton();
		brightUp.setOnTouchListener(touch);
		brightDown.setOnTouchListener(touch);
		coldWarmUp.setOnTouchListener(touch);
		coldWarmDown.setOnTouchListener(touch);
		warmHundredPercent.setOnTouchListener(touch);
		coldHundredPercent.setOnTouchListener(touch);
		lampOn.setOnTouchListener(touch);
		lampOff.setOnTouchListener(touch);
	}
	
	/* 用于实现按钮触摸事件的处理*/
	Handler timerHandle = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Declared with the no-argument Handler constructor at field initialisation, so it
			// binds to the looper of the thread that creates the activity. That lets Timer threads
			// hand work to the UI thread, where views may be changed.
			super.handleMessage(msg);
			//获取子线程传递过来的按钮名称
			String buttonName = msg.getData().getString("buttonName");
			
			// The TimerTask sets buttonName to one of four fixed strings, so exactly one of these
			// independent if blocks runs per message.
			if(buttonName.equals("brightness_up")){
				//每过一段时间，亮度数值增加
				currentLightValue ++;
				
				// Clamps instead of wrapping. Holding past 100 keeps resending 100 on each tick.
				if(100 <= currentLightValue){
					currentLightValue = 100;
				}
				// 用于lightOn的按钮事件
				tempLightValue = currentLightValue;
				// Sends the ON flag only on the first adjustment after the screen starts or after
				// lamp off.
				if(RGBEntityShare.DOUBLECOLORLAMP != null && onOffFlag != true){
					IxdabexUtil.sendingClampOnOffFlag(RGBEntityShare.DOUBLECOLORLAMP.getDeviceSequence(), IxdaBexFinalClass.ON);
					onOffFlag = true;
				}
				//发送数据到灯泡
				if(RGBEntityShare.DOUBLECOLORLAMP != null){
					// Called only after the null check, because disposeString dereferences
					// DOUBLECOLORLAMP while building its prefixes.
					String sendBefore = disposeString(currentLightValue,true);
					byte[] sendBytes = IxdaBexConvertUtil.HexString2Bytes(sendBefore);
					singleSendTarget.generalSendInfo(sendBytes);
				}
				// 使textview的内容为当前百分比
				brightPercent.setText(String.valueOf(currentLightValue) + "%");
				brightPro.buttonClickOrLongClick(currentLightValue,false);
				
			}
			if(buttonName.equals("brightness_down")){
				//每过一段时间，亮度数值减少
				currentLightValue --;
				
				// Floors at 0. Each further tick re-sends 0 while the button stays held.
				if(currentLightValue <= 0){
					currentLightValue = 0;
				}
				
				tempLightValue = currentLightValue;
				if(RGBEntityShare.DOUBLECOLORLAMP != null && onOffFlag != true){
					IxdabexUtil.sendingClampOnOffFlag(RGBEntityShare.DOUBLECOLORLAMP.getDeviceSequence(), IxdaBexFinalClass.ON);
					onOffFlag = true;
				}		
				//发送数据到灯泡
				if(RGBEntityShare.DOUBLECOLORLAMP != null){
					String sendBefore = disposeString(currentLightValue,true);
					byte[] sendBytes = IxdaBexConvertUtil.HexString2Bytes(sendBefore);
					singleSendTarget.generalSendInfo(sendBytes);
				}
				// 使textview的内容为当前百分比
				brightPercent.setText(String.valueOf(currentLightValue) + "%");
				brightPro.buttonClickOrLongClick(currentLightValue,false);
				
				
			}
			if(buttonName.equals("warm_cold_up")){
				//每过一段时间，色温数值增加
				currentColdWarmValue ++;
				// The color path leaves tempLightValue untouched; only brightness changes are
				// remembered for lamp on.
				if(100 <= currentColdWarmValue){
					currentColdWarmValue = 100;
				}
				
				if(RGBEntityShare.DOUBLECOLORLAMP != null && onOffFlag != true){
					IxdabexUtil.sendingClampOnOffFlag(RGBEntityShare.DOUBLECOLORLAMP.getDeviceSequence(), IxdaBexFinalClass.ON);
					onOffFlag = true;
				}
				
				if(RGBEntityShare.DOUBLECOLORLAMP != null){
					String sendBefore = disposeString(currentColdWarmValue,false);
					byte[] sendBytes = IxdaBexConvertUtil.HexString2Bytes(sendBefore);
					singleSendTarget.generalSendInfo(sendBytes);
				}
				// 使textview的内容为当前百分比
				coldWarmPercent.setText(String.valueOf(currentColdWarmValue));
				coldWarmPro.buttonClickOrLongClick(currentColdWarmValue,true);
				
			}
			if(buttonName.equals("warm_cold_down")){
				//每过一段时间，色温数值减少
				currentColdWarmValue --;
				// Floors at 0 like the other down paths.
				if(currentColdWarmValue < 0){
					currentColdWarmValue = 0;
				}
				if(RGBEntityShare.DOUBLECOLORLAMP != null && onOffFlag != true){
					IxdabexUtil.sendingClampOnOffFlag(RGBEntityShare.DOUBLECOLORLAMP.getDeviceSequence(), IxdaBexFinalClass.ON);
					onOffFlag = true;
				}
				if(RGBEntityShare.DOUBLECOLORLAMP != null){
					String sendBefore = disposeString(currentColdWarmValue,false);
					byte[] sendBytes = IxdaBexConvertUtil.HexString2Bytes(sendBefore);
					singleSendTarget.generalSendInfo(sendBytes);
				}
				// 使textview的内容为当前百分比
				coldWarmPercent.setText(String.valueOf(currentColdWarmValue));
				coldWarmPro.buttonClickOrLongClick(currentColdWarmValue,true);
				
			}
		}
	};
	
	/**
	 * Last brightness chosen through the step buttons or during a slider drag. Because it is
	 * static, it outlives this activity instance for the life of the process. Lamp on restores it,
	 * and lamp off does not clear it.
	 */
	static int tempLightValue = 0;
	/* 为按钮添加touch事件*/
	class TouchButton implements OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			// Handles four hold-to-repeat step buttons, the two color presets and lamp on/off.
			// Every step button follows the same order: on ACTION_DOWN start the timer, then take
			// one step at once, and on ACTION_UP or ACTION_CANCEL cancel the timer.
			int action = event.getAction();
			// 实现监听事件的回调函数
			TimerTask timerTask = null;
			//获取被点击的按钮的ID
			switch (view.getId()) {
			
				/* 按钮长按监听*/
				case R.id.double_color_brightness_up:
					// Each ACTION_DOWN cancels the Timer of a button still held, then creates a new
					// one in the single timer field. ACTION_UP or ACTION_CANCEL on the same button
					// cancels it.
					if (action == event.ACTION_DOWN) {
						//创建监听回调函数
						timerTask = new TimerTask() {
							@Override
							public void run() {
								// timer启动的线程，需要借助handle实现UI的更新
								Message message = new Message();
								Bundle data = new Bundle();
								data.putString("buttonName", "brightness_up");
								message.setData(data);
								timerHandle.sendMessage(message);
							}
						};
						//启动定时器任务
						if (timer != null) timer.cancel();
						// A daemon Timer, so its thread does not keep the process alive.
						timer = new Timer(true);
						// The first repeat comes 300 ms after the press, then one every 150 ms.
						// Holding for one second gives the immediate step plus ticks at 300, 450,
						// 600, 750 and 900 ms, six steps in total.
						timer.schedule(timerTask,300,150);
						brightUp.setBackgroundResource(R.drawable.btn_up_on);
					}

					// The immediate step, so a short tap changes the value by exactly one even if
					// the timer never fires.
					if (action == event.ACTION_DOWN) {
						currentLightValue ++;
						
						if(100 <= currentLightValue){
							currentLightValue = 100;
						}
						// 用于lightOn的按钮事件
						tempLightValue = currentLightValue;
						if(RGBEntityShare.DOUBLECOLORLAMP != null && onOffFlag != true){
							IxdabexUtil.sendingClampOnOffFlag(RGBEntityShare.DOUBLECOLORLAMP.getDeviceSequence(), IxdaBexFinalClass.ON);
							onOffFlag = true;
						}	
						if(RGBEntityShare.DOUBLECOLORLAMP != null){
							String sendBefore = disposeString(currentLightValue,true);
							byte[] sendBytes = IxdaBexConvertUtil.HexString2Bytes(sendBefore);
							singleSendTarget.generalSendInfo(sendBytes);
						}
						// 使textview的内容为当前百分比
						brightPercent.setText(String.valueOf(currentLightValue) + "%");
						brightPro.buttonClickOrLongClick(currentLightValue,false);
						brightUp.setBackgroundResource(R.drawable.btn_up_on);
					}
					
					// ACTION_DOWN on this same button always comes first, so timer is already set
					// here. CANCEL counts as release so the timer stops when the gesture is taken
					// away.
					if ((MotionEvent.ACTION_UP == action) || (MotionEvent.ACTION_CANCEL == action)) {
						//取消定时器
						timer.cancel();
						//发送数据到灯泡
						if(RGBEntityShare.DOUBLECOLORLAMP != null){
							// Sends the final brightness once more as the button is released.
							String sendBefore = disposeString(currentLightValue,true);
							byte[] sendBytes = IxdaBexConvertUtil.HexString2Bytes(sendBefore);
							singleSendTarget.generalSendInfo(sendBytes);
						}
						
						brightUp.setBackgroundResource(R.drawable.btn_up_default);
						System.out.println("cancle***********");
					}
					break;

				/* 按钮长按监听*/
				case R.id.double_color_brightness_down:
					// Same pattern as brightness up, but with the "brightness_down" message and
					// down-arrow drawables.
					if (action == event.ACTION_DOWN) {
						//创建监听回调函数
						timerTask = new TimerTask() {
							@Override
							public void run() {
								// timer启动的线程，需要借助handle实现UI的更新
								Message message = new Message();
								Bundle data = new Bundle();
								data.putString("buttonName", "brightness_down");
								message.setData(data);
								timerHandle.sendMessage(message);
							}
						};
						//启动定时器任务
						if (timer != null) timer.cancel();
						timer = new Timer(true);
						timer.schedule(timerTask,300,150);
						brightDown.setBackgroundResource(R.drawable.btn_down_on);
					}
					
					if (action == event.ACTION_DOWN) {
						currentLightValue --;
						
						if(currentLightValue <= 0){
							currentLightValue = 0;
						}
						// 用于lightOn的按钮事件
						tempLightValue = currentLightValue;
						if(RGBEntityShare.DOUBLECOLORLAMP != null && onOffFlag != true){
							IxdabexUtil.sendingClampOnOffFlag(RGBEntityShare.DOUBLECOLORLAMP.getDeviceSequence(), IxdaBexFinalClass.ON);
							onOffFlag = true;
						}		
						//发送数据到灯泡
						if(RGBEntityShare.DOUBLECOLORLAMP != null){
							String sendBefore = disposeString(currentLightValue,true);
							byte[] sendBytes = IxdaBexConvertUtil.HexString2Bytes(sendBefore);
							singleSendTarget.generalSendInfo(sendBytes);
						}
						// 使textview的内容为当前百分比
						brightPercent.setText(String.valueOf(currentLightValue) + "%");
						brightPro.buttonClickOrLongClick(currentLightValue,false);
						brightDown.setBackgroundResource(R.drawable.btn_down_on);
					}
					
					// On release this button only stops the timer and restores the drawable; it
					// sends no final packet.
					if ((MotionEvent.ACTION_UP == action)
							|| (MotionEvent.ACTION_CANCEL == action)) {
						//取消定时器
						timer.cancel();
						brightDown.setBackgroundResource(R.drawable.btn_down_default);
					}
					break;

				/* 按钮长按监听*/
				case R.id.double_color_warm_cold_up:
					// Color up follows the same pattern, with the "warm_cold_up" message.
					if (action == event.ACTION_DOWN) {
						//创建监听回调函数
						timerTask = new TimerTask() {
							@Override
							public void run() {
								// timer启动的线程，需要借助handle实现UI的更新
								Message message = new Message();
								Bundle data = new Bundle();
								data.putString("buttonName", "warm_cold_up");
								message.setData(data);
								timerHandle.sendMessage(message);
							}
						};
						//启动定时器任务
						if (timer != null) timer.cancel();
						timer = new Timer(true);
						timer.schedule(timerTask,300,150);
						coldWarmUp.setBackgroundResource(R.drawable.btn_up_on);
					}
					
					// Changes the color value but not tempLightValue.
					if (action == event.ACTION_DOWN) {
						currentColdWarmValue ++;
						
						if(100 <= currentColdWarmValue){
							currentColdWarmValue = 100;
						}
						
						// 使textview的内容为当前百分比
						coldWarmPercent.setText(String.valueOf(currentColdWarmValue));
						if(RGBEntityShare.DOUBLECOLORLAMP != null && onOffFlag != true){
							IxdabexUtil.sendingClampOnOffFlag(RGBEntityShare.DOUBLECOLORLAMP.getDeviceSequence(), IxdaBexFinalClass.ON);
							onOffFlag = true;
						}	
						if(RGBEntityShare.DOUBLECOLORLAMP != null){
							String sendBefore = disposeString(currentColdWarmValue,false);
							byte[] sendBytes = IxdaBexConvertUtil.HexString2Bytes(sendBefore);
							singleSendTarget.generalSendInfo(sendBytes);
						}
						coldWarmPro.buttonClickOrLongClick(currentColdWarmValue,true);
						coldWarmUp.setBackgroundResource(R.drawable.btn_up_on);
					}
					
					// Release resends the last color value before restoring the default drawable.
					if ((MotionEvent.ACTION_UP == action)
							|| (MotionEvent.ACTION_CANCEL == action)) {
						//取消定时器
						timer.cancel();
						//发送数据到灯泡
						if(RGBEntityShare.DOUBLECOLORLAMP != null){
							String sendBefore = disposeString(currentColdWarmValue,false);
							byte[] sendBytes = IxdaBexConvertUtil.HexString2Bytes(sendBefore);
							singleSendTarget.generalSendInfo(sendBytes);
						}
						coldWarmUp.setBackgroundResource(R.drawable.btn_up_default);
					}
					break;

				/* 按钮长按监听*/				
				case R.id.double_color_warm_cold_down:
					if (action == event.ACTION_DOWN) {
						//创建监听回调函数
						timerTask = new TimerTask() {
							@Override
							public void run() {
								// timer启动的线程，需要借助handle实现UI的更新
								Message message = new Message();
								Bundle data = new Bundle();
								data.putString("buttonName", "warm_cold_down");
								message.setData(data);
								timerHandle.sendMessage(message);
							}
						};
						//启动定时器任务
						if (timer != null) timer.cancel();
						timer = new Timer(true);
						timer.schedule(timerTask,300,150);
						coldWarmDown.setBackgroundResource(R.drawable.btn_down_on);
					}
					
					if (action == event.ACTION_DOWN) {
						currentColdWarmValue --;
						
						if(currentColdWarmValue <= 0){
							currentColdWarmValue = 0;
						}
						if(RGBEntityShare.DOUBLECOLORLAMP != null && onOffFlag != true){
							IxdabexUtil.sendingClampOnOffFlag(RGBEntityShare.DOUBLECOLORLAMP.getDeviceSequence(), IxdaBexFinalClass.ON);
							onOffFlag = true;
						}	
						if(RGBEntityShare.DOUBLECOLORLAMP != null){
							String sendBefore = disposeString(currentColdWarmValue,false);
							byte[] sendBytes = IxdaBexConvertUtil.HexString2Bytes(sendBefore);
							singleSendTarget.generalSendInfo(sendBytes);
						}
						// 使textview的内容为当前百分比
						coldWarmPercent.setText(String.valueOf(currentColdWarmValue));
						coldWarmPro.buttonClickOrLongClick(currentColdWarmValue,true);
						coldWarmDown.setBackgroundResource(R.drawable.btn_down_on);
					}
					
					if ((MotionEvent.ACTION_UP == action)
							|| (MotionEvent.ACTION_CANCEL == action)) {
						//取消定时器
						timer.cancel();
						//发送数据到灯泡
						if(RGBEntityShare.DOUBLECOLORLAMP != null){
							// Final color send on release, matching the up button.
							String sendBefore = disposeString(currentColdWarmValue,false);
							byte[] sendBytes = IxdaBexConvertUtil.HexString2Bytes(sendBefore);
							singleSendTarget.generalSendInfo(sendBytes);
						}
						coldWarmDown.setBackgroundResource(R.drawable.btn_down_default);
					}
					break;

				/* 按钮触摸监听*/
				case R.id.double_cold_hundred_percent:
					// Acts only on ACTION_DOWN: sets the color to 0, sends it, and moves the
					// slider.
					if (action == event.ACTION_DOWN) {
						currentColdWarmValue = 0;
						coldWarmPercent.setText("0");
						if(RGBEntityShare.DOUBLECOLORLAMP != null){
							if(onOffFlag != true){
								IxdabexUtil.sendingClampOnOffFlag(RGBEntityShare.DOUBLECOLORLAMP.getDeviceSequence(), IxdaBexFinalClass.ON);
								onOffFlag = true;
							}	
							String sendBefore = disposeString(currentColdWarmValue,false);
							byte[] sendBytes = IxdaBexConvertUtil.HexString2Bytes(sendBefore);
							singleSendTarget.generalSendInfo(sendBytes);
							
						}
						coldWarmPro.buttonClickOrLongClick(currentColdWarmValue,true);
					}
					break;

					
				/* 按钮触摸监听*/
				case R.id.double_warm_color_hundred_percent:
					if (action == event.ACTION_DOWN) {
						currentColdWarmValue = 100;
						coldWarmPercent.setText("100");
					}
					
					// Runs for every touch action on this button, not just ACTION_DOWN, so one tap
					// sends the 100 packet on both down and up and redraws the slider each time.
					if (RGBEntityShare.DOUBLECOLORLAMP != null) {
						if(onOffFlag != true){
							IxdabexUtil.sendingClampOnOffFlag(RGBEntityShare.DOUBLECOLORLAMP.getDeviceSequence(), IxdaBexFinalClass.ON);
							onOffFlag = true;
						}	
						String sendBefore = disposeString(currentColdWarmValue,false);
						byte[] sendBytes = IxdaBexConvertUtil.HexString2Bytes(sendBefore);
						singleSendTarget.generalSendInfo(sendBytes);
					}
					
					coldWarmPro.buttonClickOrLongClick(currentColdWarmValue,true);
					break;
					
					
				/* 为lampOnButton添加touch监听事件 */
				case R.id.double_light_hundred_percent:
					if (action == event.ACTION_DOWN) {
						
						// 如果上次亮度的百分比为0，则初始化为80， 亮度为80，并且显示 80%
						if(tempLightValue == 0){
							currentLightValue = 80;
							tempLightValue = 80;
						}
						currentLightValue = tempLightValue;
						brightPercent.setText(String.valueOf(currentLightValue) + "%");
						brightPro.buttonClickOrLongClick(currentLightValue,false);
						
						if(RGBEntityShare.DOUBLECOLORLAMP != null && onOffFlag != true){
							IxdabexUtil.sendingClampOnOffFlag(RGBEntityShare.DOUBLECOLORLAMP.getDeviceSequence(), IxdaBexFinalClass.ON);
							onOffFlag = true;
						}
						//打开灯泡
						if(RGBEntityShare.DOUBLECOLORLAMP != null){
							// Packet order is "seton" as hex, 00, the device sequence as hex, 01,
							// ff. Lamp off builds the same packet with 00 in place of 01.
							String sendBefor = IxdaBexConvertUtil.toHexString("seton") + "00" + IxdaBexConvertUtil.toHexString(RGBEntityShare.DOUBLECOLORLAMP.getDeviceSequence()) + "01" + "ff";
							byte[] hexBytes = IxdaBexConvertUtil.HexString2Bytes(sendBefor);
							singleSendTarget = SinglePatternSendInfomation.getSendInfoTarget();
							singleSendTarget.sendInfoThread(hexBytes);
							
							// After the on packet, the remembered brightness goes out through
							// specialSendInfoThread, the same call the sliders use for their final
							// value.
							singleSendTarget.specialSendInfoThread(IxdaBexConvertUtil.HexString2Bytes( disposeString(currentLightValue,true)));
							
						}
					}
					break;

				/* 为lampOffButton添加touch监听事件 */
				case R.id.double_light_zero_percent:
					if (action == event.ACTION_DOWN) {
						if (action == event.ACTION_DOWN) {
							currentLightValue = 0;
							brightPercent.setText(String.valueOf(currentLightValue) + "%");
							brightPro.buttonClickOrLongClick(currentLightValue,false);
						}
						
						if (RGBEntityShare.DOUBLECOLORLAMP != null) {
							// Sends the OFF flag directly and resets onOffFlag, so the next
							// adjustment sends ON again before its value.
							IxdabexUtil.sendingClampOnOffFlag(RGBEntityShare.DOUBLECOLORLAMP.getDeviceSequence(), IxdaBexFinalClass.OFF);
							onOffFlag = false;
							//关闭灯泡
							String sendBefor = IxdaBexConvertUtil.toHexString("seton") + "00" + IxdaBexConvertUtil.toHexString(RGBEntityShare.DOUBLECOLORLAMP.getDeviceSequence()) + "00" + "ff";
							byte[] hexBytes = IxdaBexConvertUtil.HexString2Bytes(sendBefor);
							singleSendTarget = SinglePatternSendInfomation.getSendInfoTarget();
							singleSendTarget.sendInfoThread(hexBytes);
						}
					}
					break;
			}	
			// Returning true consumes every touch on these buttons, including ids with no case
			// here.
			return true;
		}
	}
	
	/**
	 * 将需要发送的数据处理成一个字符串
	 */
	public String disposeString(int percent,boolean flag){
		// Builds a brightness packet when flag is true and a color packet when it is false.
		// DOUBLECOLORLAMP must be non-null on entry, because both prefixes read its device
		// sequence before the null check below.
		String disposeString = "";
		String brightSendString = IxdaBexConvertUtil.toHexString("setbn") + "00" + IxdaBexConvertUtil.toHexString(RGBEntityShare.DOUBLECOLORLAMP.getDeviceSequence());
		String colorSendString = IxdaBexConvertUtil.toHexString("setch") + "00" + IxdaBexConvertUtil.toHexString(RGBEntityShare.DOUBLECOLORLAMP.getDeviceSequence()) + "02";
		if (RGBEntityShare.DOUBLECOLORLAMP != null) {
			// Side effect: if no ON flag has been sent yet, building a string sends it and sets
			// onOffFlag.
			if(onOffFlag != true){
				IxdabexUtil.sendingClampOnOffFlag(RGBEntityShare.DOUBLECOLORLAMP.getDeviceSequence(), IxdaBexFinalClass.ON);
				onOffFlag = true;
			}	
			//亮度调节
			if(flag == true){
				if (RGBEntityShare.DOUBLECOLORLAMP != null) {									
					// Brightness layout: "setbn" as hex, 00, the sequence as hex, the percent from
					// integer2HexString, ff.
					disposeString = brightSendString + IxdaBexConvertUtil.integer2HexString(percent) + "ff";
				}
			}else{
				//色温调节
				if (RGBEntityShare.DOUBLECOLORLAMP != null) {										
					// Color layout: "setch" as hex, 00, the sequence, 02, the same percent twice,
					// then 00, 00 and ff.
					disposeString = colorSendString + IxdaBexConvertUtil.integer2HexString(percent) + IxdaBexConvertUtil.integer2HexString(percent) + "00" + "00" + "ff";
				}
			}
		}
		return disposeString;
	}
	
	
	
	
	/* 为进度条添加监听事件*/
	public void addProgressListner(){
		/*色温的进度条的触摸监听处理函数*/
		coldWarmPro.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent ev) {
				// Down and move events stream values through generalSendInfo. Up sends the final
				// value through specialSendInfoThread.
				final int action = ev.getAction();
				int y = (int) ev.getY();
				if (action == MotionEvent.ACTION_DOWN
						|| action == MotionEvent.ACTION_MOVE) {

					// 获取当前触点位置点
					y = (int) ev.getY();

					// 更新当前进度条
					coldWarmPro.upDateProgressColor(y,true);
					// The percent comes from the slider, so the stored value matches wherever
					// upDateProgressColor placed the bar.
					currentColdWarmValue = coldWarmPro.getCurrentPercent();
					coldWarmPercent.setText(String.valueOf(currentColdWarmValue));
					
					if(RGBEntityShare.DOUBLECOLORLAMP != null && onOffFlag != true){
						IxdabexUtil.sendingClampOnOffFlag(RGBEntityShare.DOUBLECOLORLAMP.getDeviceSequence(), IxdaBexFinalClass.ON);
						onOffFlag = true;
					}	
					
					if(RGBEntityShare.DOUBLECOLORLAMP != null){
						// Built inline, but with the same layout as disposeString's color branch.
						String sendBefore = IxdaBexConvertUtil.toHexString("setch") + "00" + IxdaBexConvertUtil.toHexString(RGBEntityShare.DOUBLECOLORLAMP.getDeviceSequence()) +"02" + IxdaBexConvertUtil.integer2HexString(currentColdWarmValue) + IxdaBexConvertUtil.integer2HexString(currentColdWarmValue) + "00" + "00" + "ff";
						byte[] sendBytes = IxdaBexConvertUtil.HexString2Bytes(sendBefore);
						singleSendTarget.generalSendInfo(sendBytes);
					}
				}

				// Lift is handled apart from down/move, so one final value goes out through the
				// special sender when the drag ends.
				if (action == MotionEvent.ACTION_UP) {
					
					// 获取当前触点位置点
					y = (int) ev.getY();

					// 更新当前进度条
					coldWarmPro.upDateProgressColor(y,true);
					currentColdWarmValue = coldWarmPro.getCurrentPercent();
					coldWarmPercent.setText(String.valueOf(currentColdWarmValue));
					
					//每次拖动结束时，采用特殊发送
					if(RGBEntityShare.DOUBLECOLORLAMP != null){
						String sendBefore = IxdaBexConvertUtil.toHexString("setch") + "00" + IxdaBexConvertUtil.toHexString(RGBEntityShare.DOUBLECOLORLAMP.getDeviceSequence()) +"02" + IxdaBexConvertUtil.integer2HexString(currentColdWarmValue) + IxdaBexConvertUtil.integer2HexString(currentColdWarmValue) + "00" + "00" + "ff";
						byte[] sendBytes = IxdaBexConvertUtil.HexString2Bytes(sendBefore);
						singleSendTarget.specialSendInfoThread(sendBytes);
					}
				}
				return true;
			}
		});

		/*亮度进度条的触摸监听处理函数*/
		brightPro.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent ev) {
				// Same flow as the color slider, but with the brightness packet and false passed
				// to upDateProgressColor.
				int action = ev.getAction();
				int y = (int) ev.getY();
				if (action == MotionEvent.ACTION_DOWN
						|| action == MotionEvent.ACTION_MOVE) {
					// 获取当前触点位置点
					y = (int) ev.getY();

					// 更新当前进度条
					brightPro.upDateProgressColor(y,false);
					currentLightValue = brightPro.getCurrentPercent();
					brightPercent.setText(String.valueOf(currentLightValue) + "%");
					
					// Records when the latest drag sample arrived.
					currentTime = System.currentTimeMillis();
					
					// 用于lightOn的按钮事件
					tempLightValue = currentLightValue;
					
					if(RGBEntityShare.DOUBLECOLORLAMP != null){
						if(onOffFlag != true){
							IxdabexUtil.sendingClampOnOffFlag(RGBEntityShare.DOUBLECOLORLAMP.getDeviceSequence(), IxdaBexFinalClass.ON);
							onOffFlag = true;
						}	
						// Same layout as disposeString's brightness branch.
						String sendBefore = IxdaBexConvertUtil.toHexString("setbn") + "00" + IxdaBexConvertUtil.toHexString(RGBEntityShare.DOUBLECOLORLAMP.getDeviceSequence()) + IxdaBexConvertUtil.integer2HexString(currentLightValue) + "ff";
						byte[] sendBytes = IxdaBexConvertUtil.HexString2Bytes(sendBefore);
						singleSendTarget.generalSendInfo(sendBytes);
					}	
				}

				if (action == MotionEvent.ACTION_UP) {
					// 获取当前触点位置点
					y = (int) ev.getY();

					// 更新当前进度条
					brightPro.upDateProgressColor(y,false);
					// Sets the final brightness on lift but not tempLightValue; lamp on restores
					// the value recorded at the last down or move.
					currentLightValue = brightPro.getCurrentPercent();
					brightPercent.setText(String.valueOf(currentLightValue) + "%");
					
					//每次拖动结束时，采用特殊发送
					if (RGBEntityShare.DOUBLECOLORLAMP != null) {																			
						String sendBefore = IxdaBexConvertUtil.toHexString("setbn") + "00" + IxdaBexConvertUtil.toHexString(RGBEntityShare.DOUBLECOLORLAMP.getDeviceSequence()) + IxdaBexConvertUtil.integer2HexString(currentLightValue) + "ff";
						byte[] sendBytes = IxdaBexConvertUtil.HexString2Bytes(sendBefore);
						// One final send through specialSendInfoThread per drag.
						singleSendTarget.specialSendInfoThread(sendBytes);
					}
				}

				return true;
			}
		});
	}
	
	
	/*创建一个菜单*/
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds no items, so the default menu behaviour applies.
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// Cached only the first time a shared lamp is present; later starts keep the first one.
		if(doubleColorLamp == null && RGBEntityShare.DOUBLECOLORLAMP != null){
			doubleColorLamp = RGBEntityShare.DOUBLECOLORLAMP;
		}
		
		// Re-fetched on every start so sends after returning from another screen use the current
		// target.
		singleSendTarget = SinglePatternSendInfomation.getSendInfoTarget();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	
	/* 用于关闭应用的操作 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event){
		// Runs for every key event, of any key and either direction, and calls exit on the
		// SysApplication that onCreate registered this activity with.
		SysApplication singleActivityInstance = SysApplication.getInstance();
		singleActivityInstance.exit();
		singleActivityInstance.onLowMemory();
		// Returns false without calling super, so the activity's default key handling is skipped.
		return false;
	}	
	
	
	/* 打开界面的时候，发送设备界面标志位*/
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including returns from the settings and advanced screens.
		IxdabexUtil.setDeviceType(2);
	}
}
