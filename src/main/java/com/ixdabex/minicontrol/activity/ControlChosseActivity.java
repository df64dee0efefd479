/*
 * Lists the saved lamp devices and routes the bottom navigation buttons to a control screen chosen
 * by the type of the most recently controlled device. onCreate finds the views, wires the
 * listeners and fills the list from the database, and onResume reloads that device before any
 * button can be pressed. The upDataListView handler is shared with the list adapter and the
 * binding dialog, so either can ask for a full reload of the list. The database is opened and
 * closed around each read rather than held open.
 */
package com.ixdabex.minicontrol.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import com.ixdabex.minicontrol.MainActivity;
import com.ixdabex.minicontrol.R;
import com.ixdabex.minicontrol.adapter.DisplayAllDeviceAdapter;
import com.ixdabex.minicontrol.bean.Device;
import com.ixdabex.minicontrol.bean.DoubleColorLamp;
import com.ixdabex.minicontrol.bean.RGBLamp;
import com.ixdabex.minicontrol.bean.SingleColorLamp;
import com.ixdabex.minicontrol.db.DeviceListOperator;
import com.ixdabex.minicontrol.dialog.BindingDeviceDialog;
import com.ixdabex.minicontrol.util.SysApplication;

import java.util.List;

public class ControlChosseActivity extends Activity {

	private Button searchDevice, circlePlateButton, sceneButton,
			patternButton, dynameticButton, settingButton;
	private ListView threeColorListView;
	DisplayAllDeviceAdapter displayAdapter;
	List<Device> deviceList;
	List<SingleColorLamp> singleColorLampList;
	List<DoubleColorLamp> doubleColorlampList;
	List<RGBLamp> rgbLampList;
	/**
	 * Most recently controlled device, reloaded by searchDb on every resume; null when the
	 * database returns none, and the buttons then fall back to their default screens.
	 */
	Device device;

	/**
	 * Created while the activity is constructed, so it is bound to that thread's looper and
	 * handleMessage can touch the ListView directly.
	 */
	Handler upDataListView = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only a bundle whose "result" string equals "success" triggers a reload; a missing
			// key yields null and is ignored.
			String result = msg.getData().getString("result");
			if ("success".equals(result)) {
				// 刷新设备控制列表
				setListViewAdapter();
			}
		}
	};

	/**
	 * Order matters: initView must run before setListViewAdapter and buttonEventMethod, because
	 * both use the view fields it assigns.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置布局
		this.setContentView(R.layout.control_lamp_layout);
		// 初始化布局控件
		initView();
		// 添加布局控件事件监听器
		buttonEventMethod();
		// 向适配器设置数据
		setListViewAdapter();
		// 应用管理
		SysApplication instance = SysApplication.getInstance();
		instance.addActivity(this);
	}

	// 从数据取出数据
	public void findDataFromDataBase() {
		// A new operator is made on each call and closed once all four lists are read, so every
		// refresh sees the current table contents.
		DeviceListOperator dbOprator = new DeviceListOperator(this);
		deviceList = dbOprator.getDeviceListLamp();
		singleColorLampList = dbOprator.getSingleColorListLamp();
		doubleColorlampList = dbOprator.getDoubleColorLampList();
		rgbLampList = dbOprator.getThreeColorLampList();
		dbOprator.close();
	}

	// 向listView适配器设置数据
	public void setListViewAdapter() {
		// 取出数据
		findDataFromDataBase();
		// 创建新的适配器
		displayAdapter = new DisplayAllDeviceAdapter(this, upDataListView,
				deviceList, rgbLampList, doubleColorlampList,
				singleColorLampList);
		// A new adapter is built on each refresh rather than updating the old one, so the list
		// always reflects the latest query.
		threeColorListView.setAdapter(displayAdapter);
	}

	// 初始化布局控件
	public void initView() {
		searchDevice = (Button) this.findViewById(R.id.control_lamp_seach_device);
		circlePlateButton = (Button) this.findViewById(R.id.circle_plate_public);
		sceneButton = (Button) this.findViewById(R.id.scene_public);
		patternButton = (Button) this.findViewById(R.id.pattern_public);
		dynameticButton = (Button) this.findViewById(R.id.dynamic_public);
		threeColorListView = (ListView) this.findViewById(R.id.control_three_color_lamp);
		settingButton = (Button) this.findViewById(R.id.setting_public);
		// 设置为选中
		settingButton.setBackgroundResource(R.drawable.set_front);
		//设置其他控件的高度
		setBottomCommponetHeiht();
	}
	//设置其他控件的高度
	public void setBottomCommponetHeiht() {
		// Measured widths are only known after layout, so the button heights are set from a global
		// layout callback instead of in initView.
		circlePlateButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					boolean isFirst = true;
					@Override
					public void onGlobalLayout() {
						// The callback fires on every layout pass and stays registered, so the
						// flag limits the resizing to the first pass; without it each setHeight
						// could start another pass.
						if (isFirst) {
							isFirst = false;
							// 设置按钮高(依据宽度而定)
							int circleW = circlePlateButton.getMeasuredWidth();
							//根据图片宽高比进行按比例进行缩放
							int height = (int) ((circleW * 60 / 80) * 0.7);
							// 设置高度
							circlePlateButton.setHeight(height);
							// All five buttons take the height derived from the first button's
							// width, e.g. width 200 gives 200*60/80 = 150, then 150*0.7 = 105. The
							// integer division runs first, so width 90 gives 67, then 46.
							patternButton.setHeight(height);
							sceneButton.setHeight(height);
							dynameticButton.setHeight(height);
							settingButton.setHeight(height);
						}
					}
				});
	}

	// 添加布局控件事件监听器
	public void buttonEventMethod() {
		// One listener instance serves all five navigation buttons and branches on the view id.
		ButtonEventLisner eventListner = new ButtonEventLisner();
		searchDevice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog receives the same handler, so a successful binding reloads this list.
				new BindingDeviceDialog(ControlChosseActivity.this,
						upDataListView).show();
			}
		});
		circlePlateButton.setOnClickListener(eventListner);
		sceneButton.setOnClickListener(eventListner);
		patternButton.setOnClickListener(eventListner);
		dynameticButton.setOnClickListener(eventListner);
		settingButton.setOnClickListener(eventListner);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Loads the last controlled device into the device field; the print only runs when a device
	 * was found.
	 */
	public void searchDb() {
		DeviceListOperator dbOperator = new DeviceListOperator(
				ControlChosseActivity.this);
		device = dbOperator.searchLastControllDevice();
		dbOperator.close();
		if (device != null) {
			System.out.println("" + device.getDeviceSequence());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Repeated on each resume so the button routing follows a device chosen on another screen.
		searchDb();
	}

	class ButtonEventLisner implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			Intent intent = new Intent();
			switch (view.getId()) {
			case R.id.circle_plate_public:// 按圆盘选择颜色
				// Each feature button uses the same rule: "two" goes to the double colour screen,
				// "one" to the single colour screen, matched case-insensitively, and any other
				// value, or no device, goes to that button's own screen.
				if (device != null) {
					if ("two".equalsIgnoreCase(device.getColorNumber())) {
						intent.setClass(ControlChosseActivity.this,DoubleColorLampActivity.class);
					} else if ("one".equalsIgnoreCase(device.getColorNumber())) {
						intent.setClass(ControlChosseActivity.this,
								SingleColorActivity.class);
					} else {
						intent.setClass(ControlChosseActivity.this,
								MainActivity.class);
					}
				} else {
					intent.setClass(ControlChosseActivity.this,
							MainActivity.class);
				}
				startActivity(intent);
				break;
			case R.id.scene_public:// 场景
				if (device != null) {
					if ("two".equalsIgnoreCase(device.getColorNumber())) {
						intent.setClass(ControlChosseActivity.this,DoubleColorLampActivity.class);
					} else if ("one".equalsIgnoreCase(device.getColorNumber())) {
						intent.setClass(ControlChosseActivity.this,
								SingleColorActivity.class);
					} else {
						intent.setClass(ControlChosseActivity.this,
								ThreeSingleSceneSendActivity.class);
					}
				} else {
					intent.setClass(ControlChosseActivity.this,
							ThreeSingleSceneSendActivity.class);
				}
				startActivity(intent);
				break;
			case R.id.pattern_public:// 幻彩模式
				if (device != null) {
					if ("two".equalsIgnoreCase(device.getColorNumber())) {
						intent.setClass(ControlChosseActivity.this,DoubleColorLampActivity.class);
					} else if ("one".equalsIgnoreCase(device.getColorNumber())) {
						intent.setClass(ControlChosseActivity.this,
								SingleColorActivity.class);
					} else {
						intent.setClass(ControlChosseActivity.this,
								PatternActivity.class);
					}
				} else {
					intent.setClass(ControlChosseActivity.this,PatternActivity.class);
				}
				startActivity(intent);
				break;
			case R.id.dynamic_public:// 动感调节
				if (device != null) {
					if ("two".equalsIgnoreCase(device.getColorNumber())) {
						intent.setClass(ControlChosseActivity.this,DoubleColorLampActivity.class);
					} else if ("one".equalsIgnoreCase(device.getColorNumber())) {
						intent.setClass(ControlChosseActivity.this,
								SingleColorActivity.class);
					} else {
						intent.setClass(ControlChosseActivity.this,
								DynamicSettingActivity.class);
					}
				} else {
					intent.setClass(ControlChosseActivity.this,
							DynamicSettingActivity.class);
				}
				startActivity(intent);
				break;
			case R.id.setting_public:// 设置
				// Settings ignores the device type and always opens the same screen.
				intent.setClass(ControlChosseActivity.this,SettingActivity.class);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	}
}
