/*
 * Builds one cell per static scene for sending. It shows the scene's stored colour, or a default
 * drawable when the scene has no save state. The cell's check mark is visible only for scenes
 * marked as checked.
 */
package com.ixdabex.minicontrol.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.ixdabex.minicontrol.R;
import com.ixdabex.minicontrol.bean.RGBStaticScene;

import java.util.ArrayList;
import java.util.List;

public class StaticSceneSindInfoAdapter extends BaseAdapter {

	
	/**
	 * The empty list is replaced by the constructor argument, so a null argument makes getCount
	 * throw.
	 */
	List<RGBStaticScene>   dbResult  = new ArrayList<RGBStaticScene>();
	Context context;

	public StaticSceneSindInfoAdapter(Context context,List<RGBStaticScene>   dbResult ){
		this.context = context;
		this.dbResult = dbResult;
	}
	
	@Override
	public int getCount() {
		return dbResult.size();
	}

	@Override
	public Object getItem(int position) {
		return dbResult.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		converView = LayoutInflater.from(context).inflate(R.layout.static_scene_send_item, null);
		ImageView sceneBack  = (ImageView) converView.findViewById(R.id.static_scene_item_back);
		CheckBox  clickFlag  = (CheckBox ) converView.findViewById(R.id.static_scene_item_checked_flag);
		RGBStaticScene bean  =   dbResult.get(position);
		// "".equalsIgnoreCase(null) is false, so a scene whose save state is null takes the colour
		// branch, not the drawable.
		if ("".equalsIgnoreCase(bean.getSaveState())) {
			sceneBack.setBackgroundResource(R.drawable.scene_single_color);
		}else {
			sceneBack.setBackgroundColor(Color.rgb(bean.getRedColorValue(), bean.getGreenColorValue(),bean.getBlueColorValue()));
		}
		// Visibility only needs hiding, never resetting, because every call inflates a new view
		// with the layout's default.
		if (!bean.isCheck()) {
			clickFlag.setVisibility(View.GONE);
		}
		return converView;
	}

}
