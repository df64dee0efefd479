/*
 * Lets the user pick a lamp mode on a 21-entry wheel and adjust brightness or flash speed with
 * horizontal sliders. Each change goes out as a hex-built byte frame, through the
 * SinglePatternSendInfomation sender, to the lamp held in RGBEntityShare.RGBLAMP. When a wheel
 * scroll finishes, the chosen index is stored in currentIteam, the brightness or speed slider is
 * shown depending on that index, and a "setmd" frame is sent. Slider touches handled by
 * ModelHorizontal send "setbn" or "setsb" frames only after a mode has been chosen and while a
 * lamp is set. The bottom buttons open other screens, and the on/off button toggles the lamp.
 */
package com.ixdabex.minicontrol.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdabex.minicontrol.MainActivity;
import com.ixdabex.minicontrol.R;
import com.ixdabex.minicontrol.adapter.AbstractWheelTextAdapter;
import com.ixdabex.minicontrol.cusomewheelview.widget.OnWheelScrollListener;
import com.ixdabex.minicontrol.cusomewheelview.widget.WheelView;
import com.ixdabex.minicontrol.customCommponent.PatternLightProgressView;
import com.ixdabex.minicontrol.customCommponent.PatternSpeedProgressView;
import com.ixdabex.minicontrol.sendinfo.SinglePatternSendInfomation;
import com.ixdabex.minicontrol.shareentiety.RGBEntityShare;
import com.ixdabex.minicontrol.util.IxdaBexConvertUtil;
import com.ixdabex.minicontrol.util.IxdaBexFinalClass;
import com.ixdabex.minicontrol.util.IxdabexUtil;
import com.ixdabex.minicontrol.util.SysApplication;

public class PatternActivity extends Activity {
	private Context context;
	/**
	 * Last sender fetched by ModelHorizontal; it is reassigned from getSendInfoTarget() before
	 * every slider send.
	 */
	SinglePatternSendInfomation sendTarget;
	private WheelView lightMode;// 显示类型
	private Button circlePlateButton;// 调色盘
	private Button sceneButton;// 场景按钮
	private Button dynamicButton;// 动态按钮
	private Button setButton;// 设置按钮
	private Button patternButton;// 模式按钮
	private Button clampOnOff;
	private PatternLightProgressView brightnessValue;// 亮度控制按钮
	private PatternSpeedProgressView flashSpeedValue;// 闪烁速度按钮
	private TextView brightNessText;
	private TextView speedText;
	/**
	 * True after an OFF command was sent, so the next tap sends ON; it starts false, so the first
	 * tap sends OFF.
	 */
	boolean clampOnOffFlag = false;
	/**
	 * Wheel index of the mode chosen by the last finished scroll, or -1 until the user has
	 * scrolled once. Slider frames are suppressed while it is -1, even though the wheel shows item
	 * 1 from the start.
	 */
	int currentIteam = -1;
	/**
	 * Timestamps in milliseconds used by ModelHorizontal to throttle drag sends. lastSendTime is
	 * shared by both sliders, so a brightness send also delays the next speed send.
	 */
	long currentTime = 0;
	long lastSendTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pattern_layot_public);
		context = getApplicationContext();
		// The sliders are looked up before initViewComponent runs, because that method hides
		// flashSpeedValue and would otherwise dereference null.
		brightnessValue = (PatternLightProgressView) findViewById(R.id.pattern_layout_light_brightness);
		flashSpeedValue = (PatternSpeedProgressView) findViewById(R.id.pattern_layout_flash_speed);
		brightnessValue.setOnTouchListener(new ModelHorizontal());
		flashSpeedValue.setOnTouchListener(new ModelHorizontal());

		// Order matters: views must exist before addEventMethod sets the adapter and listeners,
		// and before buttonEvent attaches click handlers.
		initViewComponent();
		addEventMethod();
		buttonEvent();
		SysApplication singleActivityInstance = SysApplication.getInstance();
		singleActivityInstance.addActivity(this);
	}

	/**
	 * Sizes the five bottom buttons once, after the first layout pass, from the palette button's
	 * measured width. The height is width*60/80 (integer division), scaled by 0.7. For example,
	 * width 160 gives 120, then 84.
	 */
	public void setBottomCommponetHeiht() {
		ViewTreeObserver viewTree = circlePlateButton.getViewTreeObserver();
		viewTree.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			boolean isFirst = true;

			@Override
			public void onGlobalLayout() {
				// The listener is never removed, so it fires on every layout; this flag limits the
				// resizing to the first call, when a measured width is available.
				if (isFirst) {
					isFirst = false;
					int w = circlePlateButton.getMeasuredWidth();
					int h = w * 60 / 80;
					h = (int) (h * 0.7);
					circlePlateButton.setHeight(h);
					sceneButton.setHeight(h);
					dynamicButton.setHeight(h);
					setButton.setHeight(h);
					patternButton.setHeight(h);
				}
			}
		});
	}

	public void initViewComponent() {
		lightMode = (WheelView) findViewById(R.id.pattern_layout_mode_id);
		circlePlateButton = (Button) findViewById(R.id.circle_plate_public);
		sceneButton = (Button) findViewById(R.id.scene_public);
		dynamicButton = (Button) findViewById(R.id.dynamic_public);
		setButton = (Button) findViewById(R.id.setting_public);
		patternButton = (Button) findViewById(R.id.pattern_public);
		// The pattern button gets this highlighted background and, unlike the other bottom
		// buttons, no click listener in buttonEvent.
		patternButton.setBackgroundResource(R.drawable.pattern_front);
		brightNessText = (TextView) findViewById(R.id.pattern_brightness_value);
		speedText = (TextView) findViewById(R.id.pattern_speed_value);
		clampOnOff = (Button) findViewById(R.id.pattern_onoff_button);

		// This runs before addEventMethod sets the adapter and selects item 1, so it sees the
		// wheel's initial item. Afterwards, slider visibility is switched only in
		// onScrollingFinished.
		if (lightMode.getCurrentItem() < 7) {
			flashSpeedValue.setVisibility(View.GONE);
			flashSpeedValue.setEnabled(false);
			speedText.setVisibility(View.GONE);
			speedText.setEnabled(false);

		}
		setBottomCommponetHeiht();
	}

	/**
	 * A single listener instance serves every button and dispatches on the view id.
	 */
	public void buttonEvent() {
		BottomButtonTouchListner touchEvent = new BottomButtonTouchListner();
		circlePlateButton.setOnClickListener(touchEvent);
		sceneButton.setOnClickListener(touchEvent);
		dynamicButton.setOnClickListener(touchEvent);
		setButton.setOnClickListener(touchEvent);
		clampOnOff.setOnClickListener(touchEvent);
	}

	class BottomButtonTouchListner implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			Intent intent = new Intent();
			switch (view.getId()) {
			case R.id.circle_plate_public:
				intent.setClass(PatternActivity.this, MainActivity.class);
				startActivity(intent);
				break;

			case R.id.scene_public:
				intent.setClass(PatternActivity.this,
						ThreeSingleSceneSendActivity.class);
				startActivity(intent);
				break;

			case R.id.dynamic_public:
				intent.setClass(PatternActivity.this,
						DynamicSettingActivity.class);
				startActivity(intent);
				break;
			case R.id.setting_public:
				intent.setClass(PatternActivity.this, SettingActivity.class);
				startActivity(intent);
				break;
			case R.id.pattern_onoff_button:

				// The icon and flag flip on every tap. The command is sent only when a lamp is
				// selected in RGBEntityShare.
				if (!clampOnOffFlag) {
					clampOnOff.setBackgroundResource(R.drawable.clamp_off);
					if (RGBEntityShare.RGBLAMP != null) {
						IxdabexUtil.sendingClampOnOffFlag(
								RGBEntityShare.RGBLAMP.getDeviceSequence(),
								IxdaBexFinalClass.OFF);
					}
					clampOnOffFlag = true;
				} else {
					clampOnOff.setBackgroundResource(R.drawable.clmp_on);
					if (RGBEntityShare.RGBLAMP != null) {
						IxdabexUtil.sendingClampOnOffFlag(
								RGBEntityShare.RGBLAMP.getDeviceSequence(),
								IxdaBexFinalClass.ON);
					}
					clampOnOffFlag = false;
				}

				break;
			default:
				break;

			}

		}

	}

	/**
	 * Installs the mode adapter, selects item 1 and registers the scroll listener. All mode frames
	 * are sent from onScrollingFinished, so nothing is sent while the wheel is still moving.
	 */
	public void addEventMethod() {
		// 设置WhellView 的适配器
		lightMode.setVisibleItems(21);// 设置可见条目的数量
		LightTypeAdapter adapter = new LightTypeAdapter(context);
		lightMode.setViewAdapter(adapter);
		lightMode.setCurrentItem(1);
		lightMode.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				// The first scroll is what unlocks slider sends, since currentIteam leaves -1
				// here.
				currentIteam = wheel.getCurrentItem();
				// Indices 0–6 are the seven static_mode entries and get the brightness slider; the
				// higher dynamic modes get the speed slider instead.
				if (7 > wheel.getCurrentItem()) {
					brightnessValue.setEnabled(true);
					brightnessValue.setVisibility(View.VISIBLE);
					brightNessText.setEnabled(false);
					brightNessText.setVisibility(View.VISIBLE);
					flashSpeedValue.setEnabled(false);
					flashSpeedValue.setVisibility(View.INVISIBLE);
					speedText.setEnabled(false);
					speedText.setVisibility(View.INVISIBLE);

				} else {
					brightnessValue.setEnabled(false);
					brightnessValue.setVisibility(View.GONE);
					brightNessText.setEnabled(false);
					brightNessText.setVisibility(View.INVISIBLE);
					flashSpeedValue.setEnabled(true);
					flashSpeedValue.setVisibility(View.VISIBLE);
					speedText.setEnabled(true);
					speedText.setVisibility(View.VISIBLE);
				}
				// The frame is built as hex text: "setmd", message number "00", the device
				// sequence, a data length "01", the wheel index, then terminator "ff". It is then
				// converted to bytes. The raw wheel index is the mode code, so reordering the
				// adapter arrays changes what the lamp receives.
				if (RGBEntityShare.RGBLAMP != null) {
					StringBuilder sendBefore = new StringBuilder(
							IxdaBexConvertUtil.toHexString("setmd"))// 标识符
							.append("00")
							.append(IxdaBexConvertUtil
									.toHexString(RGBEntityShare.RGBLAMP
											.getDeviceSequence()))// 设备序号
							.append("01")// 数据长度
							.append(IxdaBexConvertUtil
									.integer2HexString(wheel.getCurrentItem()))
							.append("ff");
					byte[] sendBytes = IxdaBexConvertUtil.HexString2Bytes(sendBefore.toString());
					SinglePatternSendInfomation target = SinglePatternSendInfomation
							.getSendInfoTarget();
					target.sendInfoThread(sendBytes);
				}

			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sets a device type of 3 on every resume, including returns from the screens this
		// activity starts.
		IxdabexUtil.setDeviceType(3);
	}

	/**
	 * Supplies wheel rows from two parallel arrays indexed by wheel position: a label and an icon.
	 * The arrays must stay the same length, since the count comes from lightModes but getItem
	 * indexes lightColorFlags.
	 */
	private class LightTypeAdapter extends AbstractWheelTextAdapter {
		String[] lightModes;
		int[] lightColorFlags;

		protected LightTypeAdapter(Context context) {
			super(context, R.layout.light_type_frame_layout, 0);
			setItemTextResource(R.id.light_type_text);
			// 颜色模式
			lightModes = new String[] {
					context.getString(R.string.static_mode1),
					context.getString(R.string.static_mode2),
					context.getString(R.string.static_mode3),
					context.getString(R.string.static_mode4),
					context.getString(R.string.static_mode5),
					context.getString(R.string.static_mode6),
					context.getString(R.string.static_mode7),
					context.getString(R.string.dynamic_mode1),
					context.getString(R.string.dynamic_mode2),
					context.getString(R.string.dynamic_mode3),
					context.getString(R.string.dynamic_mode4),
					context.getString(R.string.dynamic_mode5),
					context.getString(R.string.dynamic_mode6),
					context.getString(R.string.dynamic_mode9),
					context.getString(R.string.dynamic_mode7),
					context.getString(R.string.dynamic_mode10),
					context.getString(R.string.dynamic_mode8),
					context.getString(R.string.dynamic_mode11),
					context.getString(R.string.dynamic_mode14),
					context.getString(R.string.dynamic_mode13),
					context.getString(R.string.dynamic_mode12) };

			lightColorFlags = new int[] {

			R.drawable.red_static, R.drawable.blue_static,
					R.drawable.green_static, R.drawable.cyan_static,
					R.drawable.purpe_static, R.drawable.yellow_static,
					R.drawable.white_static, R.drawable.rgb_jump,
					R.drawable.seven_jump, R.drawable.rgb_fade,
					R.drawable.sven_fade, R.drawable.red_flash,
					R.drawable.blue_flash, R.drawable.green_flash,
					R.drawable.cyc_flash, R.drawable.purpe_flash,
					R.drawable.yellow_flash, R.drawable.white_flash,
					R.drawable.red_blue, R.drawable.green_blue,
					R.drawable.green_red };

		};

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			// The base adapter inflates or reuses the row and fills its text; this override only
			// adds the icon for the same index.
			View view = super.getItem(index, cachedView, parent);
			ImageView img = (ImageView) view.findViewById(R.id.light_type_flag);
			img.setImageResource(lightColorFlags[index]);
			return view;
		}

		@Override
		public int getItemsCount() {
			return lightModes.length;
		}

		@Override
		protected CharSequence getItemText(int index) {
			return lightModes[index];
		}

	}

	/**
	 * 亮度和速度滑条的触摸监听
	 */
	class ModelHorizontal implements View.OnTouchListener {
		/**
		 * Handles both sliders. Each touch moves the slider to the finger's x position and updates
		 * the percent label. During DOWN and MOVE a frame is sent at most once per 200 ms; on UP
		 * the final value is sent without the time check.
		 */
		@Override
		public boolean onTouch(View singleView, MotionEvent event) {
			int action = event.getAction();
			if (action == MotionEvent.ACTION_DOWN
					|| action == MotionEvent.ACTION_MOVE) {
				switch (singleView.getId()) {
				case R.id.pattern_layout_light_brightness:
					float lightPointX = event.getX();
					brightnessValue.setCurrentTransevalue((int) lightPointX);
					int brightness = brightnessValue.getCurrentProgressPercent();
					brightNessText.setText(brightness + "%");
					if (-1 != currentIteam && null != RGBEntityShare.RGBLAMP) {
						currentTime = System.currentTimeMillis();
						// Throttle: with a send at 1000 ms, a move at 1150 ms is skipped and one
						// at 1250 ms is sent. Skipped values are not queued; only the value on
						// release is guaranteed to be sent.
						if (200 < currentTime - lastSendTime) {
							// Brightness frame: "setbn", "00", device sequence, the percent in
							// hex, then "ff". It has no length field, unlike the "setmd" frame.
							StringBuilder sendString = new StringBuilder(
									IxdaBexConvertUtil.toHexString("setbn"))// 标识符
									.append("00")// 信息号不使用默认0
									.append(IxdaBexConvertUtil
											.toHexString(RGBEntityShare.RGBLAMP
													.getDeviceSequence()))// 设备序号
									.append(IxdaBexConvertUtil
											.integer2HexString(brightness))// 数据值
									.append("ff");
							byte[] sendBytes = IxdaBexConvertUtil
									.HexString2Bytes(sendString.toString());
							sendTarget = SinglePatternSendInfomation
									.getSendInfoTarget();
							sendTarget.sendInfoThread(sendBytes);
							lastSendTime = currentTime;

						}

					}
					break;
				case R.id.pattern_layout_flash_speed:
					float speedPointX = event.getX();
					flashSpeedValue.setCurrentTransevalue((int) speedPointX);
					int currentSpeed = flashSpeedValue.getCurrentSpeedPercent();
					speedText.setText(currentSpeed + "%");
					if (-1 != currentIteam && null != RGBEntityShare.RGBLAMP) {
						currentTime = System.currentTimeMillis();
						if (200 < currentTime - lastSendTime) {
							StringBuilder sendString = new StringBuilder(
									IxdaBexConvertUtil.toHexString("setsb"))// 标识符
									.append("00")// 信息号不使用默认0
									.append(IxdaBexConvertUtil
											.toHexString(RGBEntityShare.RGBLAMP
													.getDeviceSequence()))// 设备序号
									.append(IxdaBexConvertUtil
											.integer2HexString(currentSpeed))// 数据值
									.append("ff");
							byte[] sendBytes = IxdaBexConvertUtil
									.HexString2Bytes(sendString.toString());
							sendTarget = SinglePatternSendInfomation
									.getSendInfoTarget();
							sendTarget.sendInfoThread(sendBytes);
							lastSendTime = currentTime;
						}

					}

					break;
				}
			}
			// On release the final position is always sent, so the lamp ends at the displayed
			// value even when the last move was throttled.
			if (action == MotionEvent.ACTION_UP) {
				switch (singleView.getId()) {
				case R.id.pattern_layout_light_brightness:
					float lightPointX = event.getX();
					brightnessValue.setCurrentTransevalue((int) lightPointX);
					int brightness = brightnessValue.getCurrentProgressPercent();
					brightNessText.setText(brightness + "%");
					if (-1 != currentIteam && null != RGBEntityShare.RGBLAMP) {
						StringBuilder sendString = new StringBuilder(
								IxdaBexConvertUtil.toHexString("setbn"))// 标识符
								.append("00")// 信息号不使用默认0
								.append(IxdaBexConvertUtil
										.toHexString(RGBEntityShare.RGBLAMP
												.getDeviceSequence()))// 设备序号
								.append(IxdaBexConvertUtil
										.integer2HexString(brightness))// 数据值
								.append("ff");
						byte[] sendBytes = IxdaBexConvertUtil
								.HexString2Bytes(sendString.toString());
						sendTarget = SinglePatternSendInfomation
								.getSendInfoTarget();
						// The brightness release uses specialSendInfoThread and leaves
						// lastSendTime unchanged. The speed release below uses sendInfoThread and
						// records the time.
						sendTarget.specialSendInfoThread(sendBytes);
					}
					break;
				case R.id.pattern_layout_flash_speed:
					float speedPointX = event.getX();
					flashSpeedValue.setCurrentTransevalue((int) speedPointX);
					int currentSpeed = flashSpeedValue.getCurrentSpeedPercent();
					speedText.setText(currentSpeed + "%");
					if (-1 != currentIteam && null != RGBEntityShare.RGBLAMP) {
						currentTime = System.currentTimeMillis();
						StringBuilder sendString = new StringBuilder(
								IxdaBexConvertUtil.toHexString("setsb"))// 标识符
								.append("00")// 信息号不使用默认0
								.append(IxdaBexConvertUtil
										.toHexString(RGBEntityShare.RGBLAMP
												.getDeviceSequence()))// 设备序号
								.append(IxdaBexConvertUtil
										.integer2HexString(currentSpeed))// 数据值
								.append("ff");
						byte[] sendBytes = IxdaBexConvertUtil
								.HexString2Bytes(sendString.toString());
						sendTarget = SinglePatternSendInfomation
								.getSendInfoTarget();
						sendTarget.sendInfoThread(sendBytes);
						lastSendTime = currentTime;

					}
					break;
				}

			}
			// Returning true consumes every event, so the view keeps receiving the MOVE and UP
			// events that follow a DOWN.
			return true;
		}
	}
}
