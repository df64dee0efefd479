/*
 * Shows the static scenes stored for one lamp in a grid and lets the user stamp the lamp's current
 * palette colour onto a tapped scene. onCreate reads the lamp from the launching intent and keeps
 * its sequence and RGB values. It then loads that lamp's scenes through StaticSceneOperator into
 * dbResult and hands the same list to StaticSceneAdapter. A grid tap rewrites the matching list
 * entry in memory, and the bottom buttons open the other screens.
 */
package com.ixdabex.minicontrol.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdabex.minicontrol.MainActivity;
import com.ixdabex.minicontrol.R;
import com.ixdabex.minicontrol.adapter.StaticSceneAdapter;
import com.ixdabex.minicontrol.bean.RGBLamp;
import com.ixdabex.minicontrol.bean.RGBStaticScene;
import com.ixdabex.minicontrol.db.StaticSceneOperator;
import com.ixdabex.minicontrol.util.SysApplication;
import com.ixdabex.minicontrol.util.TransObjectFlag;

import java.util.ArrayList;
import java.util.List;

public class SavePlateStaticSceneActivity extends Activity {
	private Context context;// 上下文
	private GridView gridView;// gridView 控件
	private Button colorPlateButton;// 颜色盘按钮
	private Button sceneButton;// 场景按钮
	private Button patternButton;// 模式按钮
	private Button dynamicButton;// 动态按钮
	private Button cancleButton;// 取消按钮
	private Button saveButton;// 保存按钮
	private TextView displayValue;// 调色盘值
	private StaticSceneAdapter adapter;// gridView 的适配器
	private int redValue = 0;// 红色值
	private int greenValue = 0;// 绿色值
	private int blueValue = 0;// 蓝色值
	/**
	 * Starts as an empty list, so the grid shows nothing when the lamp has no sequence. Otherwise
	 * it is replaced by the query result, and grid positions index into it directly.
	 */
	private List<RGBStaticScene> dbResult = new ArrayList<RGBStaticScene>();// 查询数据库后获得当前设备静态场景结果，序号列表
	private String deviceSequence;// 当前设备序号

	public void initView(){
		gridView = (GridView) findViewById(R.id.static_scene_gridview);
		colorPlateButton = (Button) findViewById(R.id.circle_plate_public);
		sceneButton = (Button) findViewById(R.id.scene_public);
		patternButton = (Button) findViewById(R.id.pattern_public);
		dynamicButton = (Button)findViewById(R.id.dynamic_public);
		cancleButton = (Button)findViewById(R.id.static_color_cancle);
		saveButton = (Button)findViewById(R.id.static_color_save);
	}
	/**
	 * 底部按钮事件实现方法
	 */
	public void bottomButtonEventMethod(){

		colorPlateButton.setOnClickListener(new ButtonEventListener());
		sceneButton.setOnClickListener(new ButtonEventListener());
		patternButton.setOnClickListener(new ButtonEventListener());
		dynamicButton.setOnClickListener(new ButtonEventListener());

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置没有标题栏
		setContentView(R.layout.static_scene_layout);
		Intent intent = getIntent();
		// The intent must carry an RGBLamp under TransObjectFlag.RGBCOLORVALUE; its fields are
		// read without a null check.
		RGBLamp rgbLamp = (RGBLamp) intent.getSerializableExtra(TransObjectFlag.RGBCOLORVALUE);
		deviceSequence = rgbLamp.getDeviceSequence();
		redValue = rgbLamp.getPlateRValue();
		greenValue = rgbLamp.getPlateGValue();
		blueValue = rgbLamp.getPlateBValue();
		initView();
		context = getApplicationContext();
		// The scene query runs only when the lamp has a device sequence.
		if (rgbLamp.getDeviceSequence() != null) {
			dbResult = new StaticSceneOperator(context)
					.getCurrentLampSceneBySequence(deviceSequence);
		}

		adapter = new StaticSceneAdapter(getApplicationContext());
		// The adapter gets the same list object that the click handler modifies, so edits made in
		// onItemClick show up when the grid is redrawn.
		adapter.setList(dbResult);
		gridView.setAdapter(adapter);
		gridViewClickEvent();
		bottomButtonEventMethod();
		SysApplication singleActivityInstance = SysApplication.getInstance();
		singleActivityInstance.addActivity(this);
	}

	/**
	 * gridView的监听方法，实现对应gridView 方块点击后的改变背景
	 * 
	 */
	public void gridViewClickEvent() {
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Toast.makeText(getApplicationContext(),
						"\ufffd\ufffd\u01f0\ufffd\ufffd\ufffd\ufffd\ufffd\u03bb\ufffd\ufffd\u03aa \ufffd\ufffd" + position, Toast.LENGTH_LONG).show();
				// The tapped scene takes the palette colour passed in with the lamp and is marked
				// with save state "1". The change stays in dbResult; this activity writes nothing
				// back through StaticSceneOperator.
				RGBStaticScene clickItemInfo = dbResult.get(position);
				clickItemInfo.setRedColorValue(redValue);
				clickItemInfo.setGreenColorValue(greenValue);
				clickItemInfo.setBlueColorValue(blueValue);
				clickItemInfo.setSaveState("1");
				dbResult.set(position, clickItemInfo);
				// Colours the tapped cell at once. The invalidation below then makes the grid
				// rebuild its cells from the adapter.
				view.setBackgroundColor(Color.rgb(redValue, greenValue,
						blueValue));
				ImageView view1 = (ImageView) view
						.findViewById(R.id.static_scene_grid_image_item);
				adapter.notifyDataSetInvalidated();
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);

	}
	class ButtonEventListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			// A fresh intent per click; each case starts the target screen without finishing this
			// one.
			Intent intent = new Intent();
			switch (view.getId()) {
			case R.id.circle_plate_public:
				intent.setClass(SavePlateStaticSceneActivity.this,
						MainActivity.class);
				startActivity(intent);
				break;
			case R.id.scene_public:
				intent.setClass(SavePlateStaticSceneActivity.this,
						ThreeSingleSceneSendActivity.class);
				startActivity(intent);
				break;
			case R.id.pattern_public:
				intent.setClass(SavePlateStaticSceneActivity.this,
						PatternActivity.class);
				startActivity(intent);
				break;
			case R.id.dynamic_public:
				intent.setClass(SavePlateStaticSceneActivity.this,
						DynamicSettingActivity.class);
				startActivity(intent);
				break;
			default:
				break;
			}

		}

	}


}
