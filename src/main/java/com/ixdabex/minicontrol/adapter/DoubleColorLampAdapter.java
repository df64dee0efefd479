/*
 * Shows a list of DoubleColorLamp entries, one row per lamp with only its device sequence as text,
 * using the display_lamp_row layout.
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

import java.util.List;

public class DoubleColorLampAdapter extends BaseAdapter {
	Context context;
	List<DoubleColorLamp> listLamp = null;

	public DoubleColorLampAdapter(Context context, List<DoubleColorLamp> listLamp) {
		this.context = context;
		this.listLamp = listLamp;
	}

	@Override
	public int getCount() {
		return listLamp.size();
	}

	@Override
	public Object getItem(int index) {
		// getItem logs the index and the lamp's device sequence before returning it; an
		// out-of-range index throws on the second log line, before the return.
		System.out.println(""+index);
		System.out.println(""+listLamp.get(index).getDeviceSequence());
		return listLamp.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated per call; convertView is ignored.
		View view = LayoutInflater.from(context).inflate(R.layout.display_lamp_row, null);
		TextView text = (TextView) view.findViewById(R.id.device_sequence);
		text.setText(listLamp.get(position).getDeviceSequence() + "");
		return view;
	}

}
