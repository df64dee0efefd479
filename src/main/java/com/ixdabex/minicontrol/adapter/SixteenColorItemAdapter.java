/*
 * Fills a grid of color cells from RGBSixteenGrid entries, one cell per entry. A cell whose data
 * state is set is painted with its red, green and blue values; any other cell shows the
 * scene_single_color drawable. setGridList replaces the backing list, and the grid shows the new
 * entries once notifyDataSetChanged is called.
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
import com.ixdabex.minicontrol.bean.RGBSixteenGrid;

import java.util.ArrayList;
import java.util.List;

public class SixteenColorItemAdapter extends BaseAdapter {
	Context context;
	/**
	 * Starts as an empty list, but the constructor replaces it with the list passed in, so
	 * getCount throws if that list is null.
	 */
	List<RGBSixteenGrid> gridList = new ArrayList<RGBSixteenGrid>();

	public List<RGBSixteenGrid> getGridList() {
		return gridList;
	}

	public void setGridList(List<RGBSixteenGrid> gridList) {
		this.gridList = gridList;
	}

	public SixteenColorItemAdapter(Context context, List<RGBSixteenGrid> list) {
		this.context = context;
		this.gridList = list;
	}

	@Override
	public int getCount() {
		return gridList.size();
	}

	@Override
	public Object getItem(int index) {
		return gridList.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.dynamic_sixteen_color_iteam, null);
		ImageView itemView = (ImageView) view.findViewById(R.id.dynamic_sixteen_single_item_back);
		RGBSixteenGrid singleItemValue = gridList.get(position);
		if (singleItemValue.isDataState()) {
			// Color.rgb builds an opaque color from components in 0 to 255; for example 255, 128,
			// 0 gives 0xFFFF8000.
			itemView.setBackgroundColor(Color.rgb(singleItemValue.getRedValue(), singleItemValue.getGreenValue(), singleItemValue.getBlueValue()));
		} else {
			// Cells without data show this drawable instead of a color.
			itemView.setBackgroundResource(R.drawable.scene_single_color);
		}
		return view;
	}
}
