/*
 * Shows a dialog with a 16-cell color grid and a name field for creating or editing a custom
 * sixteen-color entry. Tapping a cell opens a value dialog that reports back through the handle
 * field, which replaces that cell and marks it changed. Save then writes the whole list through
 * DynamicSixteenColorOperator and reports success to a caller-supplied Handler. Only the
 * constructor taking customColor can set updataFlag, which selects update instead of insert.
 */
package com.ixdabex.minicontrol.test;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import com.ixdabex.minicontrol.R;
import com.ixdabex.minicontrol.adapter.SixteenColorItemAdapter;
import com.ixdabex.minicontrol.bean.DynamicSixteenMain;
import com.ixdabex.minicontrol.bean.RGBCustomSixteenColor;
import com.ixdabex.minicontrol.bean.RGBSixteenGrid;
import com.ixdabex.minicontrol.db.DynamicSixteenColorOperator;
import com.ixdabex.minicontrol.dialog.DynamicSixteenGetRGBGMBValue;
import com.ixdabex.minicontrol.shareentiety.RGBEntityShare;

import java.util.ArrayList;
import java.util.List;

public class SixteenColorDialog extends Dialog {
	Context context;
    private GridView gridViewSixteen;
    private Button cancelButton;
    private Button savebutton;
    Handler sethandler;
    private EditText editText;
    Handler dynamicHandler;
	List<RGBSixteenGrid>gridList=new ArrayList<RGBSixteenGrid>();
	List<RGBSixteenGrid>updataAfter=new ArrayList<RGBSixteenGrid>();
	SixteenColorItemAdapter adapter;
	boolean updataFlag=false;
	int modeNumber=-1;
	RGBCustomSixteenColor customColor=null;

	/**
	 * Edit-mode constructor: gridList and updataAfter both come from customColor, and sethandler
	 * receives the success message after an update.
	 */
	public SixteenColorDialog(Context context,int modeNumber,Handler sethandler,boolean updataFlag,RGBCustomSixteenColor customColor) {
		super(context);
		this.context=context;
		this.sethandler=sethandler;
		this.updataFlag=updataFlag;
		this.gridList=customColor.getChildColorIteam();
		this.updataAfter=customColor.getChildColorIteam();
		this.modeNumber=modeNumber;
		this.customColor=customColor;
	}
	/**
	 * Create-mode constructor; success after an insert is posted to dynamicHandler.
	 */
	public SixteenColorDialog(Context context,int modeNumber,Handler dynamicHandler) {
		super(context);
		this.context=context;
		this.dynamicHandler=dynamicHandler;
		this.modeNumber=modeNumber;
	}
	public SixteenColorDialog(Context context,Handler handler) {
		super(context);
		this.context=context;
		this.dynamicHandler=handler;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dynamic_sixteen_single_pic_layout);
		initView();
		weigthAddEvent();
		initGridListValue();
		// From here updataAfter and gridList are the same list object, so edits made by handle
		// also change the adapter's original list.
		updataAfter=gridList;
		adapter=new  SixteenColorItemAdapter(context, gridList);
		gridViewSixteen.setAdapter(adapter);
		gridViewSixteen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		    // Passes the Handler field handle so the value dialog can send back the edited cell
		    // and its index.
		    new DynamicSixteenGetRGBGMBValue(context, handle,updataAfter.get(position),position,true).show();
			}
		});
		if(customColor!=null){
			editText.setText(customColor.getCustomName()+"");
		}
	}	
	
	public void initGridListValue() {
		// Fills defaults only when the list is empty, so an existing custom entry keeps its
		// colors. Indexes 0 to 15 give 16 cells; even indexes get 150/206/188 and odd ones
		// 110/120/119, so for example cell 3 is 110/120/119.
		if(gridList.size()==0){
			for(int i=0;i<=15;i++){
				RGBSixteenGrid gridValue=new RGBSixteenGrid();
				if(i%2==0){
					gridValue.setRedValue(150);
					gridValue.setGreenValue(206);
					gridValue.setBlueValue(188);
				}else{
					gridValue.setRedValue(110);
					gridValue.setGreenValue(120);
					gridValue.setBlueValue(119);
				}
				// dataState false marks a cell as not yet set by the user; handle switches it to
				// true.
				gridValue.setDataState(false);
				gridList.add(gridValue);
			}
		}
	}
	public void initView() {
		cancelButton=(Button) findViewById(R.id.dynamic_sixteen_color_cancle_button);
		savebutton=(Button) findViewById(R.id.dynamic_sixteen_color_save_button);
		gridViewSixteen=(GridView) findViewById(R.id.dynamic_sixteen_color_gridview);
		editText=(EditText) findViewById(R.id.dynamic_scene_name_edit);
	}
	

	public void weigthAddEvent() {
		cancelButton.setOnClickListener(new ButtonEvent());
		savebutton.setOnClickListener(new ButtonEvent());
	}
	
    // 接收拨号盘的信息
	Handler handle = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);	
			// Expects the Bundle keys index and currentSixtValeu; an index outside the list makes
			// set throw.
			int position=msg.getData().getInt("index");
			RGBSixteenGrid grid=(RGBSixteenGrid) msg.getData().getSerializable("currentSixtValeu");
			updataAfter.set(position, grid);
			updataAfter.get(position).setDataState(true);
			adapter.setGridList(updataAfter);
			adapter.notifyDataSetChanged();
		}
	};
	
	class ButtonEvent implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.dynamic_sixteen_color_cancle_button:
				dismiss();
				break;
			case R.id.dynamic_sixteen_color_save_button:
				// Nothing is saved when the trimmed name is blank or no RGB lamp is selected; the
				// dialog is still dismissed below.
				if(!"".equals(editText.getText().toString().trim())&&RGBEntityShare.RGBLAMP!=null){
				// 修改自定义的编辑
					
				if(updataFlag){
					// The update path stores the name untrimmed, while the insert path below trims
					// it.
					customColor.setCustomName(editText.getText().toString());
					boolean result=new DynamicSixteenColorOperator(context).updataSixteenColorById(modeNumber, updataAfter, customColor);
					if(result){
						Message msg=new Message();
						Bundle bundle=new Bundle();
						bundle.putString("result", "success");
						msg.setData(bundle);
						sethandler.sendMessage(msg);
						Toast.makeText(context, "succed", Toast.LENGTH_LONG).show();
					}
					}else{
				// 添加自定义的编辑
					System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
			        DynamicSixteenMain dynamic=new  DynamicSixteenMain();
			        dynamic.setCustomName(editText.getText().toString().trim());
			        // The new entry is tied to the selected RGB lamp's device sequence.
			        dynamic.setDeviceSequence(RGBEntityShare.RGBLAMP.getDeviceSequence());
			        boolean result=new DynamicSixteenColorOperator(context).saveDynamicSixteenData(dynamic, updataAfter);
			        if(result){
			        	Message msg= new Message();
			        	Bundle bundle=new Bundle();
			        	bundle.putString("result", "success");
			        	msg.setData(bundle);
			        	dynamicHandler.sendMessage(msg);
			        }else{
			        	System.out.println("");
			        }
			        System.out.println(""+result);
					}
				}
				dismiss();
				break;
			}
				
		}
		
	}

}
