/*
 * Supplies grid cells for a list of static scenes. Each cell is inflated once and painted with the
 * same fixed background colour, whatever its scene holds. The list and the inflater are both set
 * in setList, which has to run before the grid asks for counts or views.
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

public class StaticSceneAdapter extends BaseAdapter {

	private Context context;
	private List<RGBStaticScene>   list;
	private int     red  = 0;
	private int     green = 0;
	private int     blue  = 0;
	private LayoutInflater inflater;
	private int     checkTemp = -1;
	
	public void setColor(int r,int g,int b){
		red  = r ;
		green = g ;
		blue = b;
	}
	
	public int getCheckTemp() {
		return checkTemp;
	}

	public void setCheckTemp(int checkTemp) {
		this.checkTemp = checkTemp;
	}

	public List<RGBStaticScene> getList() {
		return list;
	}

	public void setList(List<RGBStaticScene> list) {
		this.list = list;
		// The inflater is only obtained here, so getView throws if setList was never called.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	
	public StaticSceneAdapter(Context c){
		context = c ;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressWarnings("deprecation")
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled cells are returned untouched, so a cell keeps whatever it was given when first
		// inflated.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.static_scene_grid_item, null);
			ImageView imageItem = (ImageView) convertView.findViewById(R.id.static_scene_grid_image_item);
			convertView.setBackgroundColor(Color.rgb(123, 221, 88));
		}
		return convertView;
	}

}
