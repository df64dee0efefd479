/*
 * Builds one cell per static scene for the sixteen-colour save screen. A scene whose update flag
 * is set always shows its stored RGB colour. Other scenes show the default drawable when their
 * save state is empty and their colour otherwise. The list can be swapped through setScenes.
 */
package com.ixdabex.minicontrol.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixdabex.minicontrol.R;
import com.ixdabex.minicontrol.bean.RGBStaticScene;

import java.util.List;

public class StaticSixteenColorSaveAdapter extends BaseAdapter {
	Context context;
	// 声明list集合对象来装载数据
	List<RGBStaticScene> scenes;
	
	/**
	 * Overwritten on each getView, so it holds only the image of the most recently built cell.
	 */
	ImageView imageView;


	public StaticSixteenColorSaveAdapter(Context context,
			List<RGBStaticScene> scenes ) {
		this.context = context;
		this.scenes = scenes;
	}

	public List<RGBStaticScene> getScenes() {
		return scenes;
	}

	public void setScenes(List<RGBStaticScene> scenes) {
		this.scenes = scenes;
	}

	@Override
	public int getCount() {
		return scenes.size();
	}

	@Override
	public Object getItem(int position) {
		return scenes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every call inflates a new cell; convertView is ignored.
		convertView = LayoutInflater.from(context).inflate(R.layout.static_sixteen_color_iteam, null);	
		  imageView = (ImageView) convertView.findViewById(R.id.static_scene_item_save_back);
		// The update flag takes precedence, so an updated scene is painted from its RGB values
		// even with an empty save state.
		if (scenes.get(position).isUpdataFlag()) {
			imageView.setBackgroundColor(Color.rgb(scenes.get(position).getRedColorValue(), scenes.get(position).getGreenColorValue(), scenes.get(position).getBlueColorValue()));
		}else {
			  // A null save state is not equal to "", so it falls through to the colour branch.
			  if ("".equalsIgnoreCase(scenes.get(position).getSaveState())) {
				  imageView.setBackgroundResource(R.drawable.scene_single_color);
				}else {
					imageView.setBackgroundColor(Color.rgb(scenes.get(position).getRedColorValue(), scenes.get(position).getGreenColorValue(), scenes.get(position).getBlueColorValue()));
					// Writes the three channels to standard output, separated by spaces, each time
					// a saved colour is drawn.
					System.out.println("" +scenes.get(position).getRedColorValue() +" "+ scenes.get(position).getGreenColorValue() + " " + scenes.get(position).getBlueColorValue());
				}
		}
		
		return convertView;
	}

}
