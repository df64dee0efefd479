package com.ixdabex.minicontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixdabex.minicontrol.R;
import com.ixdabex.minicontrol.bean.Device;

import java.util.List;

/**
 * 搜索到的设备列表：序列号和选中框
 */
public class DisplaySearchDeviceAdapter extends BaseAdapter {
	List<Device> list;
	Context context;

	public DisplaySearchDeviceAdapter(List<Device> list, Context context) {
		this.list = list;
		this.context = context;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.console_divece_display, null);
		TextView sequence = (TextView) view.findViewById(R.id.consol_device_sequence);
		CheckBox check = (CheckBox) view.findViewById(R.id.consol_divece_check);
		final Device device = list.get(position);
		sequence.setText(device.getDeviceSequence());
		check.setChecked(device.isChecked());
		check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				device.setChecked(isChecked);
			}
		});
		return view;
	}
}
