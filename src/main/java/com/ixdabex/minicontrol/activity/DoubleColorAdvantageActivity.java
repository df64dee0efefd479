/*
 * A screen of three slider controls for a two-colour lamp: brightness, warm light and cold light.
 * Each slider's touch events move the slider, show its percentage and send the value through
 * ProceseBrigAndWarColdColour, with a different last flag while dragging than on release. The
 * first drag on any slider also sends an on command to the shared double colour lamp, once per
 * activity instance. Two bottom buttons open the general double colour screen or settings.
 */
package com.ixdabex.minicontrol.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ixdabex.minicontrol.R;
import com.ixdabex.minicontrol.customCommponent.CustomHorizontalWaneRectangle;
import com.ixdabex.minicontrol.shareentiety.RGBEntityShare;
import com.ixdabex.minicontrol.util.IxdaBexFinalClass;
import com.ixdabex.minicontrol.util.IxdabexUtil;
import com.ixdabex.minicontrol.util.ProceseBrigAndWarColdColour;
import com.ixdabex.minicontrol.util.SysApplication;

public class DoubleColorAdvantageActivity extends Activity {

	int briPercentNumber;
	int warmPercentNumber = 0;
	int coldPercentNumber = 0;
	/**
	 * redValue and blueValue are derived from the warm and cold percentages respectively by
	 * multiplying by 2.54; greenValue is only initialised.
	 */
	int redValue = 0;
	int greenValue = 0;
	int blueValue = 0;
	Button settingButton, generalButton;
	TextView brightPercent, warmPercent, coldPercent;
	CustomHorizontalWaneRectangle brightProgress, warmProgress, coldProgress;
	/**
	 * Set after the on command has been sent, so later drags skip it; nothing in this class clears
	 * it.
	 */
	boolean onOffFlag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置布局
		this.setContentView(R.layout.double_color_advantange_layout);
		// initWeight must come first, because the next two calls attach listeners to the views it
		// finds.
		initWeight();// 初始化控件
		addProgressOnTouchEvent();// 为滑动进度条添加事件监听器
		addBottomButton();// 为底部按钮添加事件
		// 应用管理
		SysApplication instance = SysApplication.getInstance();
		instance.addActivity(this);
	}

	public void addBottomButton() {
		BottomButtonEvent buttonListener = new BottomButtonEvent();
		settingButton.setOnClickListener(buttonListener);
		generalButton.setOnClickListener(buttonListener);
	}

	public void initWeight() {
		brightProgress = (CustomHorizontalWaneRectangle) this
				.findViewById(R.id.double_color_brightness_progress);
		warmProgress = (CustomHorizontalWaneRectangle) this
				.findViewById(R.id.double_color_warm_progress);
		coldProgress = (CustomHorizontalWaneRectangle) this
				.findViewById(R.id.double_color_cold_progress);
		brightPercent = (TextView) this
				.findViewById(R.id.double_color_bright_percent);
		warmPercent = (TextView) this
				.findViewById(R.id.double_color_warm_percent);
		coldPercent = (TextView) this
				.findViewById(R.id.double_color_cold_percent);
		settingButton = (Button) this.findViewById(R.id.setting_public);
		generalButton = (Button) this.findViewById(R.id.circle_plate_public);
		// Marks the general adjustment button with this screen's own background.
		generalButton.setBackgroundResource(R.drawable.double_color_advance);
	}

	public void addProgressOnTouchEvent() {
		ProgressTouchEvent progressTouch = new ProgressTouchEvent();
		brightProgress.setOnTouchListener(progressTouch);
		warmProgress.setOnTouchListener(progressTouch);
		coldProgress.setOnTouchListener(progressTouch);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sets the device type to 2 on each resume, so returning to this screen restores it after
		// another screen changes it.
		IxdabexUtil.setDeviceType(2);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * One listener handles all three sliders by view id. Down and move send with a final argument
	 * of false, and up sends with true, so each gesture ends with exactly one true send.
	 */
	class ProgressTouchEvent implements View.OnTouchListener {

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			int action = event.getAction();
			switch (view.getId()) {
			case R.id.double_color_brightness_progress:// 亮度
				if (action == MotionEvent.ACTION_DOWN
						|| action == MotionEvent.ACTION_MOVE) {
					// The on command needs the shared lamp; when it is null the slider still moves
					// and its value is still sent.
					if (RGBEntityShare.DOUBLECOLORLAMP != null) {
						if (onOffFlag == false) {
							// 设置灯开
							IxdabexUtil.sendingClampOnOffFlag(RGBEntityShare.DOUBLECOLORLAMP
									.getDeviceSequence(), IxdaBexFinalClass.ON);
							onOffFlag = true;
						}
					}
					int xPoint = (int) event.getX();
					// Each slider passes its own pattern of three flags: true, false, false here;
					// false, true, false for warm; false, true... no, false, false, true for cold.
					brightProgress.setCurrentValue(xPoint, true, false, false);// 设置滑块的值
					briPercentNumber = brightProgress.getCurrentPercent();// 取出亮度百分比
					brightPercent.setText(briPercentNumber + "%");
					// 发送数据
					ProceseBrigAndWarColdColour.sendBrightByBrightValue(
							briPercentNumber, false);
				}
				// The release branch does not check onOffFlag; it only repeats the update and
				// sends with true.
				if (action == MotionEvent.ACTION_UP) {
					int xPoint = (int) event.getX();
					brightProgress.setCurrentValue(xPoint, true, false, false);// 设置滑块的值
					briPercentNumber = brightProgress.getCurrentPercent();// 取出亮度百分比
					brightPercent.setText(briPercentNumber + "%");
					ProceseBrigAndWarColdColour.sendBrightByBrightValue(
							briPercentNumber, true);
				}
				break;
			case R.id.double_color_warm_progress:// 暖光滑块
				if (action == MotionEvent.ACTION_DOWN
						|| action == MotionEvent.ACTION_MOVE) {
					int xPoint = (int) event.getX();
					warmProgress.setCurrentValue(xPoint, false, true, false);// 设置滑块的值
					warmPercentNumber = warmProgress.getCurrentPercent();// 取出暖光百分比
					warmPercent.setText(warmPercentNumber + "");
					// 暖光的百分比转换成RGB的值
					double temp = warmPercentNumber * 2.54;
					// Truncated to an int, e.g. 50% gives 127.0, so 127, and 100% gives 254.
					redValue = (int) temp;
					// 可以通过判断此标签
					if (RGBEntityShare.DOUBLECOLORLAMP != null) {
						if (onOffFlag == false) {
							// 设置灯开
							IxdabexUtil.sendingClampOnOffFlag(RGBEntityShare.DOUBLECOLORLAMP
									.getDeviceSequence(), IxdaBexFinalClass.ON);
							onOffFlag = true;
						}
					}
					// The middle argument is true for the warm slider and false for the cold one.
					ProceseBrigAndWarColdColour
							.sendColdAndWarmValue(warmPercentNumber, true,
									false);
				}
				if (action == MotionEvent.ACTION_UP) {
					int xPoint = (int) event.getX();
					warmProgress.setCurrentValue(xPoint, false, true, false);// 设置滑块的值
					warmPercentNumber = warmProgress.getCurrentPercent();// 取出暖光百分比
					warmPercent.setText(warmPercentNumber + "");
					// 暖光的百分比转换成RGB的值
					double temp = warmPercentNumber * 2.54;
					redValue = (int) temp;
					ProceseBrigAndWarColdColour
							.sendColdAndWarmValue(warmPercentNumber, true, true);
				}

				break;
			case R.id.double_color_cold_progress:// 冷光滑块
				if (action == MotionEvent.ACTION_DOWN
						|| action == MotionEvent.ACTION_MOVE) {
					int xPoint = (int) event.getX();
					coldProgress.setCurrentValue(xPoint, false, false, true);// 设置滑块的值
					coldPercentNumber = coldProgress.getCurrentPercent();// 取出冷光百分比
					coldPercent.setText(coldPercentNumber + "");
					// 冷光的百分比转换成RGB的值
					double temp = coldPercentNumber * 2.54;
					blueValue = (int) temp;
					// 可以通过判断此标签
					if (RGBEntityShare.DOUBLECOLORLAMP != null) {
						if (onOffFlag == false) {
							// 设置灯开
							IxdabexUtil.sendingClampOnOffFlag(RGBEntityShare.DOUBLECOLORLAMP
									.getDeviceSequence(), IxdaBexFinalClass.ON);
							onOffFlag = true;
						}
					}
					// Same sequence as the warm slider but with the middle argument false, and the
					// result goes into blueValue.
					ProceseBrigAndWarColdColour
							.sendColdAndWarmValue(coldPercentNumber, false,
									false);
				}
				if (action == MotionEvent.ACTION_UP) {
					int xPoint = (int) event.getX();
					coldProgress.setCurrentValue(xPoint, false, false, true);// 设置滑块的值
					coldPercentNumber = coldProgress.getCurrentPercent();// 取出冷光百分比
					coldPercent.setText(coldPercentNumber + "");
					// 冷光的百分比转换成RGB的值
					double temp = coldPercentNumber * 2.54;
					blueValue = (int) temp;
					ProceseBrigAndWarColdColour.sendColdAndWarmValue(
							coldPercentNumber, false, true);
				}
				break;
			default:
				break;
			}
			// Returning true for every event keeps this view receiving the move and up events of
			// the gesture.
			return true;
		}
	}

	/**
	 * Both bottom buttons start a new activity without finishing this one.
	 */
	class BottomButtonEvent implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			Intent intent = new Intent();
			switch (view.getId()) {
			case R.id.circle_plate_public:// 一般调节
				intent.setClass(DoubleColorAdvantageActivity.this,
						DoubleColorLampActivity.class);
				startActivity(intent);
				break;
			case R.id.setting_public:// 设置
				intent.setClass(DoubleColorAdvantageActivity.this,
						SettingActivity.class);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	}
}
