/*
 * Lets the user set a lamp's red, green and blue levels by dragging three vertical bars, mirrors
 * each level on a percent label, a value button and a colour circle, and sends every change to the
 * lamp as a command built from hex text. onCreate binds the views and listeners; onStart takes the
 * shared lamp from RGBEntityShare and, when the hardware has reported its state, seeds the bars,
 * labels and fields from HardwareReturnState. While a finger is down or moving, commands go out at
 * most once per 100 ms; on release the final value is sent without that limit. The bottom buttons
 * open other screens, and one toggles the lamp on or off, with the current state kept in
 * onOffFlag.
 */
package com.ixdabex.minicontrol.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ixdabex.minicontrol.MainActivity;
import com.ixdabex.minicontrol.R;
import com.ixdabex.minicontrol.bean.RGBLamp;
import com.ixdabex.minicontrol.customCommponent.CustomCircle;
import com.ixdabex.minicontrol.customCommponent.CustomVerticalProgress;
import com.ixdabex.minicontrol.sendinfo.SinglePatternSendInfomation;
import com.ixdabex.minicontrol.shareentiety.HardwareReturnState;
import com.ixdabex.minicontrol.shareentiety.RGBEntityShare;
import com.ixdabex.minicontrol.util.IxdaBexConvertUtil;
import com.ixdabex.minicontrol.util.IxdaBexFinalClass;
import com.ixdabex.minicontrol.util.IxdabexInitDeviceState;
import com.ixdabex.minicontrol.util.IxdabexUtil;
import com.ixdabex.minicontrol.util.SysApplication;

public class ThreeProgressActivity extends Activity {

	private CustomVerticalProgress redProgress;
	private CustomVerticalProgress greenProgress;
	private CustomVerticalProgress blueProgress;
	private TextView redPercent;
	private TextView greenPercent;
	private TextView bluePercent;
	private Button redButton;
	private Button greenButton;
	private Button blueButton;
	
	private CustomCircle smallColorPlate;	//颜色盘
	
	/**
	 * Percent read back from the red bar after a touch; it is scaled by 2.54 into redValue, so 50
	 * becomes 127 and 100 becomes 254.
	 */
	private int redPer; 	//红色的百分比
	private int greenPer;
	private int bluePer;
	
	//各个颜色数值，范围为0-255
	private int redValue = 0;
	private int greenValue = 0; 
	private int blueValue = 0;
	/**
	 * Written only by setColorValue, which copies the three channel values with 255 replaced by
	 * 254.
	 */
	private int redValueTemp;
	private int greenValueTemp;
	private int blueValueTemp;
	
	private Button circlePublicButton;
	private Button sceneButton;
	private Button patternButton;
	private Button dynamicButton;
	private Button setButton;
	private Button clampOnOffButton;
	
	/**
	 * Null until onStart copies RGBEntityShare.RGBLAMP; while it is null no command is built and
	 * sendInfoToDevice does nothing.
	 */
	private RGBLamp rgbLamp = null;
	
	/**
	 * Fetched again from SinglePatternSendInfomation on every release; singleSendTarget is fetched
	 * once in onCreate and used by sendInfoToDevice.
	 */
	SinglePatternSendInfomation  sendTarget;
	SinglePatternSendInfomation singleSendTarget;
	
	/**
	 * One pair of timestamps serves all three bars, so a green drag within 100 ms of a red send is
	 * also skipped.
	 */
	long currentSendTime = 0L;
	long lastSendInTime = 0L;
	/**
	 * Mirrors the on/off image: true after the button shows clmp_on, false after clamp_off, and
	 * seeded from the lamp's report in initViewDeviceState.
	 */
	boolean onOffFlag = false;
	
	float dpValue = 200f;
	int one = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// requestWindowFeature must run before setContentView, and initView's findViewById lookups
		// need this inflated layout, so these three steps keep this order.
		setContentView(R.layout.three_color_progress_layout);
		
		initView();
		setOnTouchLisner();
		
		// Used by sendInfoToDevice for the throttled sends made while dragging.
		singleSendTarget = SinglePatternSendInfomation.getSendInfoTarget();
		
		SysApplication instance = SysApplication.getInstance();
		instance.addActivity(this);
		
	}
	
	/**
	 * 根据设备返回的状态初始化界面
	 */
	public void initViewDeviceState() {
		
		// When no lamp is shared or no state has been reported, the bars, labels and fields keep
		// their layout and field defaults (all channels 0).
		if (null != RGBEntityShare.RGBLAMP) {
			
			// Runs with the lamp's sequence before any HardwareReturnState value is read below.
			IxdabexInitDeviceState.initDeviceDataState(RGBEntityShare.RGBLAMP.getDeviceSequence());
			
			if (HardwareReturnState.requestState) {
				// Only the off image is applied here; onOffFlag takes the reported state, so the next
				// tap on the button sends the opposite.
				if (!HardwareReturnState.onOffState)clampOnOffButton.setBackgroundResource(R.drawable.clamp_off);
				onOffFlag = HardwareReturnState.onOffState;
				// Seeding these fields means a later drag on one bar sends the other two channels
				// as the lamp reported them rather than 0.
				redValue = HardwareReturnState.redValue;
				greenValue = HardwareReturnState.greenValue;
				blueValue = HardwareReturnState.blueValue;
				redButton.setText(HardwareReturnState.redValue + "");
				greenButton.setText(HardwareReturnState.greenValue +"");
				blueButton.setText(HardwareReturnState.blueValue +"");
				
				smallColorPlate.transentThreeValue(HardwareReturnState.redValue, 
						HardwareReturnState.greenValue, HardwareReturnState.blueValue);
				
				// Measured height is 0 until layout has run, so the bar is positioned in a layout
				// callback. isFirst limits each listener to one run, after which it removes
				// itself, so each call to this method leaves none behind.
				redProgress.getViewTreeObserver().addOnGlobalLayoutListener(
						new ViewTreeObserver.OnGlobalLayoutListener() {
							boolean isFirst = true;

							@Override
							public void onGlobalLayout() {

								if (isFirst) {
									isFirst = false;
									redProgress.getViewTreeObserver().removeOnGlobalLayoutListener(this);
									
									int mHeight = redProgress.getMeasuredHeight();
									
									// Maps a channel value to a percent; for example a value of
									// 127 gives 0.003937007874015748 × 127 × 100 = 50.0.
									double tempPercent = 
										( 0.003937007874015748 * HardwareReturnState.redValue ) * 100;
									
									// Converts the percent to a Y position measured from the top:
									// with mHeight 400 and 50 percent, 400 − 4 × 50 = 200; a value
									// of 0 gives 400, the bottom, the same convention touches use.
									double tempRedProgressHeight = 
										mHeight - (mHeight * 0.01) * tempPercent;
									
									// The last three arguments give the bar's colour, here pure
									// red at 240.
									redProgress.setCurrentHeight((int)tempRedProgressHeight, 240, 0, 0);
									
									// The cast truncates, so 49.8 shows as 49.
									redPercent.setText((int) tempPercent + "");
								}
							}
				});
				
				greenProgress.getViewTreeObserver().addOnGlobalLayoutListener(
						new ViewTreeObserver.OnGlobalLayoutListener() {
							boolean isFirst = true;

							@Override
							public void onGlobalLayout() {

								if (isFirst) {
									isFirst = false;
									greenProgress.getViewTreeObserver().removeOnGlobalLayoutListener(this);
									
									int mHeight = greenProgress.getMeasuredHeight();
									
									// Same value-to-percent mapping as the red bar, read from the
									// reported green value.
									double tempPercent = 
										( 0.003937007874015748 * HardwareReturnState.greenValue ) * 100;
									
									double tempGreenProgressHeight = 
										mHeight - (mHeight * 0.01) * tempPercent;
									
									greenProgress.setCurrentHeight((int)tempGreenProgressHeight, 0, 240, 0);
									
									greenPercent.setText((int) tempPercent + "");
								}
							}
				});
				
				blueProgress.getViewTreeObserver().addOnGlobalLayoutListener(
						new ViewTreeObserver.OnGlobalLayoutListener() {
							boolean isFirst = true;

							@Override
							public void onGlobalLayout() {
								
								if (isFirst) {
									isFirst = false;
									blueProgress.getViewTreeObserver().removeOnGlobalLayoutListener(this);
									
									int mHeight = blueProgress.getMeasuredHeight();
									
									// Same value-to-percent mapping as the red bar, read from the
									// reported blue value.
									double tempPercent = 
										( 0.003937007874015748 * HardwareReturnState.blueValue ) * 100;
									
									double tempBlueProgressHeight = 
										mHeight - (mHeight * 0.01) * tempPercent;
									
									blueProgress.setCurrentHeight((int)tempBlueProgressHeight, 0, 0, 240);
									
									bluePercent.setText((int) tempPercent + "");
								}
							}
				});
			}
		}
	}
	
	/**
	 * 初始化下各个控件
	 */
	public void initView() {
		redProgress = (CustomVerticalProgress) findViewById(R.id.red_progress);
		greenProgress = (CustomVerticalProgress) findViewById(R.id.green_progress);
		blueProgress = (CustomVerticalProgress) findViewById(R.id.blue_progress);
		
		redPercent = (TextView) findViewById(R.id.three_color_progress_red_percent);
		greenPercent = (TextView) findViewById(R.id.three_color_progress_green_percent);
		bluePercent = (TextView) findViewById(R.id.three_color_progress_blue_percent);
		
		redButton = (Button) findViewById(R.id.three_color_progress_RedColorButton);
		greenButton = (Button) findViewById(R.id.three_color_progress_GreenColorButton);
		blueButton = (Button) findViewById(R.id.three_color_progress_BlueColorButton);
		
		smallColorPlate = (CustomCircle) findViewById(R.id.three_color_progress_custom_circle);
		
		circlePublicButton = (Button) findViewById(R.id.circle_plate_public);
		sceneButton = (Button) findViewById(R.id.scene_public);
		patternButton = (Button) findViewById(R.id.pattern_public);
		dynamicButton = (Button) findViewById(R.id.dynamic_public);
		setButton = (Button) findViewById(R.id.setting_public);
		clampOnOffButton = (Button) findViewById(R.id.clampOnOff);
	}
	
	/**
	 * 监听三种ProgressBar的触摸
	 */
	public void setOnTouchLisner() {
		
		// Each bar gets its own listener instance; the listener keeps no state of its own and
		// picks the channel from the view id.
		redProgress.setOnTouchListener(new TouchThreeProgress());
		greenProgress.setOnTouchListener(new TouchThreeProgress());
		blueProgress.setOnTouchListener(new TouchThreeProgress());
		
		circlePublicButton.setOnClickListener(new ButtonClickListner());
		sceneButton.setOnClickListener(new ButtonClickListner());
		patternButton.setOnClickListener(new ButtonClickListner());
		dynamicButton.setOnClickListener(new ButtonClickListner());
		setButton.setOnClickListener(new ButtonClickListner());
		clampOnOffButton.setOnClickListener(new ButtonClickListner());
	}
	
	/**
	 * 用于将dp值转换为相应的像素
	 */
	public static int dp2px(Context context, float dpValue) {
		// Adds 0.5 before the cast to round to the nearest pixel; with density 2.0 and 200 dp,
		// 400.5 truncates to 400.
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
	
	/**
	 * 当在三个维度上滑动时进行的操作
	 *
	 */
	class TouchThreeProgress implements View.OnTouchListener {
		
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			
			int action = event.getAction() ;
			// Down and move both update the bar and send with throttling; up is handled separately
			// below, and any other action changes nothing.
			if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
				
				switch(view.getId()) {
				case R.id.red_progress:
					{
						// The touch Y, relative to the bar's top, is passed straight in as the bar
						// position; the bar then reports the percent it computed.
						int redCoordinateY = (int) event.getY();
						redProgress.setCurrentHeight(redCoordinateY, 240, 0, 0);
						
						redPer = redProgress.getCurrentPercent();
						redPercent.setText(redPer + "");
						
						// Truncates the scaled percent, so 33 percent gives 83.82 and sends 83.
						redValue = (int) (redPer * 2.54);
						redButton.setText(redValue + "");
						smallColorPlate.transentThreeValue(redValue, greenValue, blueValue);
						
						setColorValue(redValue, greenValue, blueValue);
						
						if (null != rgbLamp) {
							// Command text: hex of "setch", "00", hex of the device sequence,
							// "03", then red, green and blue as hex, a zero byte and "ff";
							// HexString2Bytes then turns the text into bytes.
							String sendInfoBefor = new StringBuilder()
								.append(IxdaBexConvertUtil.toHexString("setch"))
								.append("00")
								.append(IxdaBexConvertUtil.toHexString(rgbLamp.getDeviceSequence()))
								.append("03")
								.append(IxdaBexConvertUtil.integer2HexString(redValue))
								.append(IxdaBexConvertUtil.integer2HexString(greenValue))
								.append(IxdaBexConvertUtil.integer2HexString(blueValue))
								.append(IxdaBexConvertUtil.integer2HexString(0))
								.append("ff").toString();
							
							byte[] sendBytes = IxdaBexConvertUtil.HexString2Bytes(sendInfoBefor);
							
							//限制发送频率，间隔超过100毫秒才发送
							currentSendTime = System.currentTimeMillis();
							// With sends at 0 ms and events at 60 ms and 120 ms, the 60 ms event
							// is skipped and the 120 ms one goes out, moving lastSendInTime to
							// 120.
							if (currentSendTime - lastSendInTime > 100) {
								lastSendInTime = currentSendTime;
								sendInfoToDevice(sendBytes, false);
							}
						}
						
						break;
					}
					
				case R.id.green_progress:
					{
						
						int greenCoordinateY = (int) event.getY();
						greenProgress.setCurrentHeight(greenCoordinateY, 0, 240, 0);
						
						greenPer = greenProgress.getCurrentPercent();
						greenPercent.setText(greenPer + "");
						
						// Only the green channel changes; red and blue are sent as last held in
						// the fields.
						greenValue = (int) (greenPer * 2.54);
						greenButton.setText(greenValue + "");
						smallColorPlate.transentThreeValue(redValue, greenValue, blueValue);
						
						if (null != rgbLamp) {
							
							String sendInfoBefor = new StringBuilder()
								.append(IxdaBexConvertUtil.toHexString("setch"))
								.append("00")
								.append(IxdaBexConvertUtil.toHexString(rgbLamp.getDeviceSequence()))
								.append("03")
								.append(IxdaBexConvertUtil.integer2HexString(redValue))
								.append(IxdaBexConvertUtil.integer2HexString(greenValue))
								.append(IxdaBexConvertUtil.integer2HexString(blueValue))
								.append(IxdaBexConvertUtil.integer2HexString(0))
								.append("ff").toString();
							
							byte[] sendBytes = IxdaBexConvertUtil.HexString2Bytes(sendInfoBefor);
							
							currentSendTime = System.currentTimeMillis();
							if (currentSendTime - lastSendInTime > 100) {
								lastSendInTime = currentSendTime;
								sendInfoToDevice(sendBytes, false);
							}
						}
						
						break;
					}
					
				case R.id.blue_progress:
					{
						
						int blueCoordinateY = (int) event.getY();
						blueProgress.setCurrentHeight(blueCoordinateY, 0, 0, 240);
						
						bluePer = blueProgress.getCurrentPercent();
						bluePercent.setText(bluePer + "");
						
						// Only the blue channel changes; red and green are sent as last held in
						// the fields.
						blueValue = (int) (bluePer * 2.54);
						blueButton.setText(blueValue + "");
						smallColorPlate.transentThreeValue(redValue, greenValue, blueValue);
						
						if (null != rgbLamp) {
							
							String sendInfoBefor = new StringBuilder()
								.append(IxdaBexConvertUtil.toHexString("setch"))
								.append("00")
								.append(IxdaBexConvertUtil.toHexString(rgbLamp.getDeviceSequence()))
								.append("03")
								.append(IxdaBexConvertUtil.integer2HexString(redValue))
								.append(IxdaBexConvertUtil.integer2HexString(greenValue))
								.append(IxdaBexConvertUtil.integer2HexString(blueValue))
								.append(IxdaBexConvertUtil.integer2HexString(0))
								.append("ff").toString();
							
							byte[] sendBytes = IxdaBexConvertUtil.HexString2Bytes(sendInfoBefor);
							currentSendTime = System.currentTimeMillis();
							if (currentSendTime - lastSendInTime > 100) {
								lastSendInTime = currentSendTime;
								sendInfoToDevice(sendBytes, false);
							}
						}
						
						break;
					}
				}
			}
			
			// On release the bar and values are updated once more from the final touch position.
			if (action == MotionEvent.ACTION_UP) {
				switch(view.getId()) {
				case R.id.red_progress:
					{
						int coordinateY = (int) event.getY();
						redProgress.setCurrentHeight(coordinateY, 240, 0, 0);
						
						redPer = redProgress.getCurrentPercent();
						redPercent.setText(redPer + "");
						
						redValue = (int) (redPer * 2.54);
						redButton.setText(redValue + "");
						smallColorPlate.transentThreeValue(redValue, greenValue, blueValue);
						
						setColorValue(redValue, greenValue, blueValue);
						
						if (null != rgbLamp) {
							
							String sendInfoBefor = new StringBuilder()
								.append(IxdaBexConvertUtil.toHexString("setch"))
								.append("00")
								.append(IxdaBexConvertUtil.toHexString(rgbLamp.getDeviceSequence()))
								.append("03")
								.append(IxdaBexConvertUtil.integer2HexString(redValue))
								.append(IxdaBexConvertUtil.integer2HexString(greenValue))
								.append(IxdaBexConvertUtil.integer2HexString(blueValue))
								.append(IxdaBexConvertUtil.integer2HexString(0))
								.append("ff").toString();
							
							byte[] sendBytes = IxdaBexConvertUtil.HexString2Bytes(sendInfoBefor);
							
							// The release command bypasses the 100 ms limit, so the last position
							// is sent even if a move was sent just before it.
							sendTarget = SinglePatternSendInfomation.getSendInfoTarget();
							
							sendTarget.specialSendInfoThread(sendBytes);
							
						}
						
						break;
					}
					
				case R.id.green_progress:
					{
						
						int coordinateGreenY = (int) event.getY();
						greenProgress.setCurrentHeight(coordinateGreenY, 0, 240, 0);
						
						greenPer = greenProgress.getCurrentPercent();
						greenPercent.setText(greenPer + "");
						
						greenValue = (int) (greenPer * 2.54);
						greenButton.setText(greenValue + "");
						smallColorPlate.transentThreeValue(redValue, greenValue, blueValue);
						
						setColorValue(redValue, greenValue, blueValue);
						
						if (null != rgbLamp) {
							
							String sendInfoBefore = new StringBuilder()
								.append(IxdaBexConvertUtil.toHexString("setch"))
								.append("00")
								.append(IxdaBexConvertUtil.toHexString(rgbLamp.getDeviceSequence()))
								.append("03")
								.append(IxdaBexConvertUtil.integer2HexString(redValue))
								.append(IxdaBexConvertUtil.integer2HexString(greenValue))
								.append(IxdaBexConvertUtil.integer2HexString(blueValue))
								.append(IxdaBexConvertUtil.integer2HexString(0))
								.append("ff").toString();
							
							byte[] sendBytes = IxdaBexConvertUtil.HexString2Bytes(sendInfoBefore);
							
							sendTarget = SinglePatternSendInfomation.getSendInfoTarget();
							
							// Release sends go through specialSendInfoThread, whereas drags go
							// through sendInfoThread via sendInfoToDevice.
							sendTarget.specialSendInfoThread(sendBytes);
							
						}
						
						break;
					}
					
				case R.id.blue_progress:
					{
						
						int coordinateBlueY = (int) event.getY();
						blueProgress.setCurrentHeight(coordinateBlueY, 0, 0, 240);
						
						bluePer = blueProgress.getCurrentPercent();
						bluePercent.setText(bluePer + "");
						
						blueValue = (int) (bluePer * 2.54);
						blueButton.setText(blueValue + "");
						smallColorPlate.transentThreeValue(redValue, greenValue, blueValue);
						
						setColorValue(redValue, greenValue, blueValue);
						
						if (null != rgbLamp) {
							
							String sendInfoBefore = new StringBuilder()
								.append(IxdaBexConvertUtil.toHexString("setch"))
								.append("00")
								.append(IxdaBexConvertUtil.toHexString(rgbLamp.getDeviceSequence()))
								.append("03")
								.append(IxdaBexConvertUtil.integer2HexString(redValue))
								.append(IxdaBexConvertUtil.integer2HexString(greenValue))
								.append(IxdaBexConvertUtil.integer2HexString(blueValue))
								.append(IxdaBexConvertUtil.integer2HexString(0))
								.append("ff").toString();
							
							byte[] sendBytes = IxdaBexConvertUtil.HexString2Bytes(sendInfoBefore);
							
							sendTarget = SinglePatternSendInfomation.getSendInfoTarget();
							
							// Same unthrottled release send as the red and green bars.
							sendTarget.specialSendInfoThread(sendBytes);
							
						}
						
						break;
					}
				}
			}
						
			// Returning true consumes the down event, so Android keeps delivering the following
			// move and up events of the gesture to this listener.
			return true;
		}
	}
	
	/**
	 * 对主界面中的按键进行监听
	 *
	 */
	class ButtonClickListner implements View.OnClickListener {
		
		@Override
		public void onClick(View view) {
			// One Intent is created per click and only filled in and started by the navigation
			// cases; the on/off and default cases leave it unused.
			Intent intent = new Intent();
			
			switch(view.getId()) {
			case R.id.circle_plate_public :
				intent.setClass(ThreeProgressActivity.this, MainActivity.class);
				
				startActivity(intent);
				break;
				
			case R.id.scene_public :
				
				intent.setClass(ThreeProgressActivity.this, ThreeSingleSceneSendActivity.class);
				
				startActivity(intent);
				break;
				
			case R.id.pattern_public :
				
				intent.setClass(ThreeProgressActivity.this, PatternActivity.class);
				
				startActivity(intent);
				break;
				
			case R.id.dynamic_public :
				
				intent.setClass(ThreeProgressActivity.this, DynamicSettingActivity.class);
				
				startActivity(intent);
				break;
				
			case R.id.setting_public :
				
				intent.setClass(ThreeProgressActivity.this, SettingActivity.class);
				startActivity(intent);
				break;
				
			case R.id.clampOnOff :
				
				// onOffFlag starts false, or as the lamp reported, so the first tap sends the
				// opposite of it.
				if (!onOffFlag) {
					// The image and onOffFlag change even when no lamp is shared, in which case no
					// command is sent.
					clampOnOffButton.setBackgroundResource(R.drawable.clmp_on);
					
					if (null != RGBEntityShare.RGBLAMP) {
						IxdabexUtil.sendingClampOnOffFlag(rgbLamp.getDeviceSequence(), IxdaBexFinalClass.ON);
					}
					
					onOffFlag = true;
				}else {
					// Turning off mirrors the on branch: off image, OFF command if a lamp is
					// shared, flag back to false.
					clampOnOffButton.setBackgroundResource(R.drawable.clamp_off);
					
					if (null != RGBEntityShare.RGBLAMP) {
						IxdabexUtil.sendingClampOnOffFlag(rgbLamp.getDeviceSequence(), IxdaBexFinalClass.OFF);
					}
					
					onOffFlag = false;
				}
				break;
				
			default:
				break;
			}
		}
	}
	
	/**
	 * 向当前设备发送指令
	 * @param sendBytes 用到的发送指令字节数组
	 * @param flag true时调用specialSendInfoThread，false时调用sendInfoThread
	 */
	public void sendInfoToDevice(byte[] sendBytes, boolean flag) {
		// With no lamp taken from RGBEntityShare in onStart, the bytes are dropped and neither
		// send method is called.
		if (null != rgbLamp) {
			
				// The touch handler always passes false here, so drags use sendInfoThread; the
				// true path is the same call the release handler makes directly.
				if (flag) {
					singleSendTarget.specialSendInfoThread(sendBytes);
					
				}else {
					singleSendTarget.sendInfoThread(sendBytes);
				}
			
		}
	}
	
	/**
	 * 设置各个颜色数值，255会被限制为254
	 * @param red
	 * @param green
	 * @param blue
	 */
	public void setColorValue(int red, int green, int blue) {
		// Each channel is handled on its own: (255, 128, 255) is stored as (254, 128, 254), and
		// any other value is copied unchanged.
		if (255 == red) {
			redValueTemp = 254;
		}else {
			redValueTemp = red;
		}
		
		if (255 == green) {
			greenValueTemp = 254;
		}else {
			greenValueTemp = green;
		}
		
		if (255 == blue) {
			blueValueTemp = 254;
		}else {
			blueValueTemp = blue;
		}
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();
				
		// Re-read on every start, so a change to RGBEntityShare.RGBLAMP made while this screen was
		// stopped is seen when it returns.
		rgbLamp = RGBEntityShare.RGBLAMP;
		
		// Runs on every start, so the bars and labels are re-seeded from the latest reported state
		// each time the screen becomes visible.
		initViewDeviceState();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds no items of its own; the result is whatever Activity's default returns.
		return super.onCreateOptionsMenu(menu);
	}
	

}
