/*
 * Shows a list of RGBLamp entries, one row per lamp with its device sequence as text, in the same
 * display_lamp_row layout that DoubleColorLampAdapter uses.
 */
package com.ixdabex.minicontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdabex.minicontrol.R;
import com.ixdabex.minicontrol.bean.DoubleColorLamp;
import com.ixdabex.minicontrol.bean.RGBLamp;
import com.ixdabex.minicontrol.bean.SingleColorLamp;

import java.util.List;

public class LightThreeColorAdapter extends BaseAdapter {
	Context context;
	List<DoubleColorLamp> listDoubleColor = null;
	List<RGBLamp> listRGB = null;
	List<SingleColorLamp> listSingleColor = null;
	int colorRowFlag;

	/**
	 * Only the context and the RGB list are set; every count, item and row comes from listRGB, so
	 * a null list makes getCount throw.
	 */
	public LightThreeColorAdapter(Context context, List<RGBLamp> listRGB) {
		this.context = context;
		this.listRGB = listRGB;
	}

	@Override
	public int getCount() {
		return listRGB.size();
	}

	@Override
	public Object getItem(int index) {
		return listRGB.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.display_lamp_row, null);
		TextView text = (TextView) view.findViewById(R.id.device_sequence);
		// Concatenating with the empty string turns the sequence into text whatever its type.
		text.setText(listRGB.get(position).getDeviceSequence() + "");
		return view;
	}
}
