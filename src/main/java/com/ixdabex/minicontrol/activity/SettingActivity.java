/*
 * Settings hub screen whose bottom bar leads to the other lamp-control screens. Each time it
 * resumes, it reloads the last controlled device from the database. The shared click listener then
 * uses that device's colour number to choose a target: "two" opens DoubleColorLampActivity and
 * "one" opens SingleColorActivity. Any other value, or no device, opens the tapped button's own
 * screen, while the control-lamp and network buttons always open their own screens. A one-time
 * layout listener sizes the bottom buttons from their measured width, and the activity registers
 * itself with SysApplication.
 */
package com.ixdabex.minicontrol.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.widget.Button;

import com.ixdabex.minicontrol.MainActivity;
import com.ixdabex.minicontrol.R;
import com.ixdabex.minicontrol.bean.Device;
import com.ixdabex.minicontrol.db.DeviceListOperator;
import com.ixdabex.minicontrol.util.SysApplication;

public class SettingActivity extends Activity {

	private Button circlePlateButton;
	private Button sceneButton;
	private Button patternButton;
	private Button setting;
	private Button dynamicButton;
	private Button controlLampButton;
	private Button setNetworkButton;
	/**
	 * Holds the application context, not this activity; it is set in onCreate.
	 */
	Context context;

	/**
	 * Null until onResume runs searchDb, and null again when the database has no last controlled
	 * device; every colour-routing case checks it first.
	 */
	Device device = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting_public_layout);

		context = getApplicationContext();

		// Must run before componentAddEvent, which attaches listeners to the buttons looked up
		// here.
		initView();

		componentAddEvent();
		
		SysApplication mApplication = SysApplication.getInstance();
		// Adds this activity to the application-wide SysApplication instance once its views are
		// ready.
		mApplication.addActivity(SettingActivity.this);

	}

	/*
	 * Add event for components
	 */
	public void componentAddEvent() {
		// One listener instance serves all six routed buttons and tells them apart by view id.
		ButtonEventListner buttonEvent = new ButtonEventListner();
		circlePlateButton.setOnClickListener(buttonEvent);
		sceneButton.setOnClickListener(buttonEvent);
		patternButton.setOnClickListener(buttonEvent);
		dynamicButton.setOnClickListener(buttonEvent);
		controlLampButton.setOnClickListener(buttonEvent);
		setNetworkButton.setOnClickListener(buttonEvent);
	}

	/*
	 * Initial all the components
	 */
	public void initView() {
		circlePlateButton = (Button) findViewById(R.id.circle_plate_public);
		sceneButton = (Button) findViewById(R.id.scene_public);
		patternButton = (Button) findViewById(R.id.pattern_public);
		dynamicButton = (Button) findViewById(R.id.dynamic_public);
		controlLampButton = (Button) findViewById(R.id.set_control_lamp);
		setNetworkButton = (Button) findViewById(R.id.set_set_network);
		setting = (Button) findViewById(R.id.setting_public);
		setting.setBackgroundResource(R.drawable.set_front);

		// Only registers the listener; no layout pass has run yet in onCreate, so measured widths
		// are not available at this point.
		setBottomCommponetHeiht();
	}
	
	public void setBottomCommponetHeiht(){
		ViewTreeObserver vto = circlePlateButton.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			
			// Limits the resizing to the first layout pass; later passes, including the one that
			// setHeight causes, do nothing.
			private boolean isFirst = true;
			
			@Override
			public void onGlobalLayout() {
				int height;
				if (isFirst) {
					isFirst = false;
					// derive the bottom buttons' height from the measured width
					int width = circlePlateButton.getMeasuredWidth();
					// width * 60 / 80 is integer division before the 0.7 factor: a width of 160
					// gives 9600 / 80 = 120, then 120 * 0.7 = 84; a width of 100 gives 75, then
					// 52.5, which is cut to 52.
					height = (int) (width * 60 / 80 * 0.7);
					// Only the five bottom-bar buttons get this height; controlLampButton and
					// setNetworkButton keep their layout height.
					circlePlateButton.setHeight(height);
					sceneButton.setHeight(height);
					patternButton.setHeight(height);
					setting.setHeight(height);
					dynamicButton.setHeight(height);
				}
				
				
			}
		});
	}

	/*
	 * Load the last controlled device from the database
	 */
	public void searchDb() {
		// The operator is closed right after its single query, so each resume opens and closes it
		// once.
		DeviceListOperator deviceListOperator = new DeviceListOperator(this);
		device = deviceListOperator.searchLastControllDevice();
		deviceListOperator.close();
		if (device != null) {
			System.out.println("" + device.getDeviceSequence());
		}
	}

	/*
	 * Reload the last controlled device each time the activity resumes
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onCreate and on every return to this screen, so a device changed while
		// another screen was on top is picked up before the next tap.
		searchDb();
	}

	/*
	 * Inter-class ButtonEventListner, achieve
	 * android.view.View.OnClickListener
	 */
	class ButtonEventListner implements OnClickListener {

		@Override
		public void onClick(View v) {

			Intent intent = new Intent();
			// Each case sets an explicit target class on the same intent and starts it; this
			// screen is not finished, so it stays beneath the new one.
			switch (v.getId()) {
			// 1. colorful cycle method
			case R.id.circle_plate_public:

				if (device != null) {
					// Calling equalsIgnoreCase on the literal means a null colour number falls
					// through to the else branch instead of throwing.
					if ("two".equalsIgnoreCase(device.getColorNumber())) {
						intent.setClass(SettingActivity.this,
								DoubleColorLampActivity.class);
					} else if ("one".equalsIgnoreCase(device.getColorNumber())) {
						intent.setClass(SettingActivity.this,
								SingleColorActivity.class);
					} else {
						// For the circle-plate button, the default target is MainActivity.
						intent.setClass(SettingActivity.this,
								MainActivity.class);
					}
				} else {
					intent.setClass(SettingActivity.this, MainActivity.class);
				}
				startActivity(intent);
				break;
			// 2. scene mode
			case R.id.scene_public:

				if (device != null) {
					if ("two".equalsIgnoreCase(device.getColorNumber())) {
						intent.setClass(SettingActivity.this,
								DoubleColorLampActivity.class);
					} else if ("one".equalsIgnoreCase(device.getColorNumber())) {
						intent.setClass(SettingActivity.this,
								SingleColorActivity.class);
					} else {
						intent.setClass(SettingActivity.this,
								ThreeSingleSceneSendActivity.class);
					}
				} else {
					intent.setClass(SettingActivity.this,
							ThreeSingleSceneSendActivity.class);
				}
				startActivity(intent);
				break;
			// 3. pattern method
			case R.id.pattern_public:

				if (device != null) {
					if ("two".equalsIgnoreCase(device.getColorNumber())) {
						intent.setClass(SettingActivity.this,
								DoubleColorLampActivity.class);
					} else if ("one".equalsIgnoreCase(device.getColorNumber())) {
						intent.setClass(SettingActivity.this,
								SingleColorActivity.class);
					} else {
						intent.setClass(SettingActivity.this,
								PatternActivity.class);
					}
				} else {
					intent.setClass(SettingActivity.this, PatternActivity.class);
				}
				startActivity(intent);
				break;
			// 4. dynamic mode
			case R.id.dynamic_public:

				if (device != null) {
					if ("two".equalsIgnoreCase(device.getColorNumber())) {
						intent.setClass(SettingActivity.this,
								DoubleColorLampActivity.class);
					} else if ("one".equalsIgnoreCase(device.getColorNumber())) {
						intent.setClass(SettingActivity.this,
								SingleColorActivity.class);
					} else {
						intent.setClass(SettingActivity.this,
								DynamicSettingActivity.class);
					}
				} else {
					intent.setClass(SettingActivity.this,
							DynamicSettingActivity.class);
				}
				startActivity(intent);
				break;
			// 5. choose the lamps to control
			case R.id.set_control_lamp:
				// The last two targets do not depend on device at all.
				intent.setClass(SettingActivity.this, ControlChosseActivity.class);
				startActivity(intent);
				break;

			// 6. wireless network setting
			case R.id.set_set_network:
				intent.setClass(SettingActivity.this,
						ScanWirelessRouterActivity.class);
				startActivity(intent);
				break;
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds no items of its own and returns the superclass result.
		return super.onCreateOptionsMenu(menu);
	}
}
