/*
 * Shows the custom sixteen-colour dynamic modes that are stored for the currently shared lamp.
 * Tapping a mode sends a "setmd" command to the lamp, and the add button opens a dialog for a new
 * mode. The dialog and the list adapter both get the same handler, and a "success" result from
 * either one makes the screen reload the list from the database. The views must be looked up
 * before the list is loaded and the listeners are attached. The bottom buttons open the other
 * control screens.
 */
package com.ixdabex.minicontrol.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.ixdabex.minicontrol.MainActivity;
import com.ixdabex.minicontrol.R;
import com.ixdabex.minicontrol.adapter.SixteenColourCustomAdapter;
import com.ixdabex.minicontrol.bean.RGBCustomSixteenColor;
import com.ixdabex.minicontrol.db.DynamicSixteenColorOperator;
import com.ixdabex.minicontrol.sendinfo.SinglePatternSendInfomation;
import com.ixdabex.minicontrol.shareentiety.RGBEntityShare;
import com.ixdabex.minicontrol.test.SixteenColorDialog;
import com.ixdabex.minicontrol.util.IxdaBexConvertUtil;
import com.ixdabex.minicontrol.util.IxdabexUtil;
import com.ixdabex.minicontrol.util.SysApplication;

import java.util.List;

public class DynamicSettingActivity extends Activity{
	
	//按钮
	private Button  addSixteenClorButton;
	private Button colorPlate;
	private Button sceneButton;
	private Button patternButton;
	private Button setButton;
	private Button dynamicButton;
	ListView listView;
	//自定义数据展示list
	private SixteenColourCustomAdapter adapter; 
	//自定义的16彩数据列表
	List<RGBCustomSixteenColor> colourList = null; 
	//当前点击的自定义数据
	RGBCustomSixteenColor clickColor=null;
	
	SinglePatternSendInfomation sendInfoTarget;
	
	/**
	 * Reads the "result" string from the message's data bundle. Any value other than "success"
	 * (compared ignoring case) leaves the list as it is. The list is reloaded only while a lamp is
	 * shared.
	 */
	Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);		
			Bundle bundle=msg.getData();
			String str=bundle.getString("result");
			if(str.equalsIgnoreCase("success")){
				if(RGBEntityShare.RGBLAMP!=null){
					colourList = new DynamicSixteenColorOperator(DynamicSettingActivity.this).bySequenceSearchDB(RGBEntityShare.RGBLAMP.getDeviceSequence());
						adapter.setCustomeList(colourList);
						adapter.notifyDataSetChanged();
					}
				}
			}
		
	};

	/**
	 * 从数据库中查询当前设备的自定义数据
	 */
	public void searchRowValueFromDB() {
		// When no lamp is shared, colourList keeps its earlier value, which is null on first
		// creation, so onCreate then builds no adapter.
		if(RGBEntityShare.RGBLAMP!=null){
			DynamicSixteenColorOperator dynamicSixteenColorOperator=new DynamicSixteenColorOperator(this);
			colourList = dynamicSixteenColorOperator.bySequenceSearchDB(RGBEntityShare.RGBLAMP.getDeviceSequence());                                            
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.three_color_dynamic_public);
		
		// This must run before the list setup and the listeners, because they use the views it
		// finds.
		initView();
		
		searchRowValueFromDB();
		if(colourList!=null){
			adapter = new SixteenColourCustomAdapter(this, colourList, handler);
			listView.setAdapter(adapter);
		}
		
		//添加单击事件
		addSixteenClorButton.setOnClickListener(new View.OnClickListener() {
			//显示对话框
			public void onClick(View v) {
				// The dialog opens only while a list is loaded and holds ten or fewer entries, so
				// one more add can bring it to eleven. With no list, or with eleven or more
				// entries, a toast is shown instead.
				if(colourList!=null && colourList.size()<= 10){
					Dialog addSixteenColor=new SixteenColorDialog(DynamicSettingActivity.this,handler);
					addSixteenColor.show();
				}
				else{
					Toast.makeText(getApplicationContext(), getApplicationContext().getText(R.string.no_add), Toast.LENGTH_SHORT).show();
				}
			}
		}); 
		
		//底部菜单选择数据事件
		bottomButtonEvent();
		//列表单击点击事件
		clickListViewMethod();
		
		/*将当前Activity加入应用实例管理*/
		SysApplication instance = SysApplication.getInstance();
		// Adds this screen to the application's activity registry.
		instance.addActivity(this);
	}
	
	public void clickListViewMethod() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				//当前点击的值
				clickColor = (RGBCustomSixteenColor) adapter.getItem(position);
				
				SinglePatternSendInfomation sendTarget = SinglePatternSendInfomation.getSendInfoTarget();
				// Builds the frame as hex text: "setmd" in hex, "00", the lamp's sequence in hex,
				// "02", the mode number in hex, then "ff". It is turned into bytes below, and it
				// needs RGBEntityShare.RGBLAMP to be non-null.
				String sendInfoBefore = 
						IxdaBexConvertUtil.toHexString("setmd")+"00" +  
						IxdaBexConvertUtil.toHexString(RGBEntityShare.RGBLAMP.getDeviceSequence())+"02"+IxdaBexConvertUtil.integer2HexString(clickColor.getModeNumber())+"ff";
				byte [] sendBytes = IxdaBexConvertUtil.HexString2Bytes(sendInfoBefore);
				System.out.println("\ufffd\ufffd\u01f0\ufffd\ufffd\ufffd\u0375\ufffd\u0123\u02bd\ufffd\ufffd\u03aa\ufffd\ufffd"+clickColor.getModeNumber());
				// The bytes go to the shared sender, which sends them on its own thread.
				sendTarget.sendInfoThread(sendBytes);//发送信息开启线程
			}
		});
	}

	public void initView() {
		addSixteenClorButton = (Button) findViewById(R.id.dynamic_sixteen_button);
		colorPlate = (Button) findViewById(R.id.circle_plate_public);
		sceneButton=(Button) findViewById(R.id.scene_public);
		patternButton=(Button) findViewById(R.id.pattern_public);
		setButton=(Button)findViewById(R.id.setting_public);
		dynamicButton=(Button)findViewById(R.id.dynamic_public);
		listView = (ListView) findViewById(R.id.three_color_dynamic_custom_listview);
		
		// Marks the dynamic tab as the current screen.
		dynamicButton.setBackgroundResource(R.drawable.dynamic_front);//加载默认显示
		
		setBottomCommponetHeiht();
	}

	public void setBottomCommponetHeiht() {
		// The width is read in a layout callback because it is only measured after layout. The
		// listener stays registered, so the isFirst flag keeps the resizing to the first pass.
		colorPlate.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			boolean isFirst=true;
			@Override
			public void onGlobalLayout() {
				
				// 保证only once
				if(!isFirst){
					return;
				}
				
				isFirst=false;
				
				int height;
				
				int width = colorPlate.getMeasuredWidth();
				
				// 高为宽的60/80再乘以0.7
				
				height=(int) (width*60/80*0.7);


				// Worked example: a width of 400 gives 400*60/80 = 300 in integer math, then
				// 300*0.7 = 210 after truncation. All five bottom buttons get this same height.
				colorPlate.setHeight(height);
				sceneButton.setHeight(height);
				patternButton.setHeight(height);
				setButton.setHeight(height);
				dynamicButton.setHeight(height);
			}

			
		});
		
	}

/**
 * dynamicButton gets no click listener, so tapping the tab for the current screen does nothing.
 */
public void bottomButtonEvent() {
		
		colorPlate.setOnClickListener(new BottomEventListner());
		sceneButton.setOnClickListener(new BottomEventListner());
		patternButton.setOnClickListener(new BottomEventListner());
		setButton.setOnClickListener(new BottomEventListner());
	}
	class BottomEventListner implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			Intent intent=new Intent();
			// The clicked view's id picks the target screen. Any other id starts nothing.
			switch (v.getId()) {
			case R.id.circle_plate_public:
				intent.setClass(DynamicSettingActivity.this, MainActivity.class);
				startActivity(intent);
				break;
			case R.id.scene_public:
				intent.setClass(DynamicSettingActivity.this, ThreeSingleSceneSendActivity.class);
				startActivity(intent);
				break;
			case R.id.pattern_public:
				intent.setClass(DynamicSettingActivity.this, PatternActivity.class);
				startActivity(intent);
				break;
			case R.id.setting_public:
				intent.setClass(DynamicSettingActivity.this, SettingActivity.class);
				startActivity(intent);
				break;
			default:
				break;
			
			}
		}
	}
	
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Sets the device type to 3 on every resume, including when coming back from the other
		// screens.
		IxdabexUtil.setDeviceType(3);
	}
}
