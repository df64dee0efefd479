/*
 * Builds the list of controllable devices, one row per entry of deviceList, each showing the
 * device name, a rename button and three lamp-type buttons. Choosing a lamp type sends a hex
 * command frame through the SinglePatternSendInfomation singleton and stores the lamp in a static
 * field of RGBEntityShare. It then saves the lamp as the last controlled device through
 * DeviceListOperator and starts the matching screen. The rename button opens
 * UserUpdataDeviceNameDialog with the adapter's Handler. The three lamp lists are read at the same
 * position as deviceList, so they must line up with it and be at least as long.
 */
package com.ixdabex.minicontrol.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixdabex.minicontrol.MainActivity;
import com.ixdabex.minicontrol.R;
import com.ixdabex.minicontrol.activity.DoubleColorLampActivity;
import com.ixdabex.minicontrol.activity.SingleColorActivity;
import com.ixdabex.minicontrol.bean.Device;
import com.ixdabex.minicontrol.bean.DoubleColorLamp;
import com.ixdabex.minicontrol.bean.RGBLamp;
import com.ixdabex.minicontrol.bean.SingleColorLamp;
import com.ixdabex.minicontrol.db.DeviceListOperator;
import com.ixdabex.minicontrol.dialog.UserUpdataDeviceNameDialog;
import com.ixdabex.minicontrol.sendinfo.SinglePatternSendInfomation;
import com.ixdabex.minicontrol.shareentiety.RGBEntityShare;
import com.ixdabex.minicontrol.util.IxdaBexConvertUtil;

import java.util.List;

public class DisplayAllDeviceAdapter extends BaseAdapter {
	Context context;
	Handler handler;
	List<Device> deviceList = null;
	/**
	 * These lamp lists are indexed by the row position of deviceList, not by their own order;
	 * choosing a lamp type on a row past the end of the matching list throws
	 * IndexOutOfBoundsException.
	 */
	List<RGBLamp> rgbLampList = null;
	List<DoubleColorLamp> doubleLampList = null;
	List<SingleColorLamp> singleColorLampList = null;

	/**
	 * Leaves every field null, so getCount throws NullPointerException on an adapter built this
	 * way; only the six-argument constructor fills the fields.
	 */
	public DisplayAllDeviceAdapter() {

	}

	/**
	 * Keeps the list references as given, so rows built later see whatever those lists hold at
	 * that time.
	 */
	public DisplayAllDeviceAdapter(Context context,Handler handler,List<Device> deviceList,  List<RGBLamp> rgbLampList,
			List<DoubleColorLamp> doubleLampList, List<SingleColorLamp> singleLampList) {
		this.context = context;
		this.handler = handler;
		this.deviceList = deviceList;
		this.rgbLampList = rgbLampList;
		this.doubleLampList = doubleLampList;
		this.singleColorLampList = singleLampList;
	}

	@Override
	public int getCount() {
		// The row count comes only from deviceList; the lamp lists do not affect it.
		return deviceList.size();
	}

	@Override
	public Object getItem(int index) {
		return deviceList.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused, so the listeners
		// below are always bound to this position.
		View view = LayoutInflater.from(context).inflate(R.layout.control_device_iteam, null);
		TextView display_device_name = (TextView) view.findViewById(R.id.display_device_name);
		Button updata_name = (Button) view.findViewById(R.id.updata_device_name_button);
		
		RadioButton three_color_lamp = (RadioButton) view.findViewById(R.id.three_color_lamp);
		RadioButton doublr_color_lamp = (RadioButton) view.findViewById(R.id.two_color_lamp);
		RadioButton single_color_lamp = (RadioButton) view.findViewById(R.id.single_color_lamp);
		// Concatenating with the empty string turns a null name into the text null instead of
		// throwing.
		display_device_name.setText(deviceList.get(position).getDeviceName()+"");
		updata_name.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The device is looked up at click time, so the dialog gets whatever deviceList
				// holds at this position then.
				Device device = deviceList.get(position);
				UserUpdataDeviceNameDialog updataDialog = new UserUpdataDeviceNameDialog(context, device,handler);
				updataDialog.show();
			}
		});
		three_color_lamp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Static slot on RGBEntityShare holding the selected RGB lamp; it is set here and
				// again after the send with the same lamp.
				RGBEntityShare.RGBLAMP = rgbLampList.get(position);
				RGBLamp temporary_rap = rgbLampList.get(position);
				// Command frame: the hex of the text setlt, then 00, then the hex of the device
				// sequence, then the color count 3 in hex, then ff; HexString2Bytes turns the
				// whole string into the bytes handed to the sender thread.
				String sendInfo = IxdaBexConvertUtil.toHexString("setlt") + "00" + IxdaBexConvertUtil.toHexString(temporary_rap.getDeviceSequence())
						+ IxdaBexConvertUtil.integer2HexString(3) + "ff";
				SinglePatternSendInfomation target = SinglePatternSendInfomation.getSendInfoTarget();
				target.sendInfoThread(IxdaBexConvertUtil.HexString2Bytes(sendInfo));
				RGBEntityShare.RGBLAMP = temporary_rap;

				// Saved with color number three, matching the count 3 in the frame, so the last
				// controlled device records both its sequence and its lamp type.
				DeviceListOperator operator = new DeviceListOperator(context);
				Device device = new Device();
				device.setDeviceSequence(temporary_rap.getDeviceSequence());
				device.setColorNumber("three");
				System.out.println("" + operator.saveLastControllDevice(device));
				Intent intent = new Intent();
				intent.setClass(context, MainActivity.class);
				Bundle bundle = new Bundle();
				// The lamp travels to MainActivity as a Serializable extra under the key
				// rgbColorLamp.
				bundle.putSerializable("rgbColorLamp", temporary_rap);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		doublr_color_lamp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same frame layout as the RGB case, with color count 2; the matching saved color
				// number is two.
				DoubleColorLamp temporary_double = doubleLampList.get(position);
				String sedInfo = IxdaBexConvertUtil.toHexString("setlt") + "00" + IxdaBexConvertUtil.toHexString(temporary_double.getDeviceSequence())
						+ IxdaBexConvertUtil.integer2HexString(2) + "ff";
				SinglePatternSendInfomation infomation = SinglePatternSendInfomation.getSendInfoTarget();
				infomation.sendInfoThread(IxdaBexConvertUtil.HexString2Bytes(sedInfo));
				RGBEntityShare.DOUBLECOLORLAMP = temporary_double;

				DeviceListOperator operator = new DeviceListOperator(context);
				Device device = new Device();
				device.setDeviceSequence(temporary_double.getDeviceSequence());
				device.setColorNumber("two");
				operator.saveLastControllDevice(device);
				// The intent to DoubleColorLampActivity carries an empty bundle; the lamp was
				// placed in RGBEntityShare.DOUBLECOLORLAMP above.
				Intent intent = new Intent();
				intent.setClass(context, DoubleColorLampActivity.class);
				Bundle bundle = new Bundle();
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		single_color_lamp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same frame layout with color count 1 and saved color number one; the lamp also
				// goes to SingleColorActivity as a Serializable extra under singleColorLamp.
				SingleColorLamp temporary_single = singleColorLampList.get(position); 
				String sendInfo = IxdaBexConvertUtil.toHexString("setlt") + "00" + IxdaBexConvertUtil.toHexString(temporary_single.getDeviceSequence())
						+ IxdaBexConvertUtil.integer2HexString(1) + "ff";
				SinglePatternSendInfomation infomation = SinglePatternSendInfomation.getSendInfoTarget();
				infomation.sendInfoThread(IxdaBexConvertUtil.HexString2Bytes(sendInfo));
				RGBEntityShare.SINGLECOLORLAMP = temporary_single;

				Device device = new Device();
				device.setDeviceSequence(temporary_single.getDeviceSequence());
				device.setColorNumber("one");
				DeviceListOperator operator = new DeviceListOperator(context);
				operator.saveLastControllDevice(device);
				Intent intent = new Intent();
				intent.setClass(context, SingleColorActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("singleColorLamp", temporary_single);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		return view;
	}
}
