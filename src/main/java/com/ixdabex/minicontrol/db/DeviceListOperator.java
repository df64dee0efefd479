/*
 * Keeps lamp devices in a local SQLite database: saveDevices registers new lamps in the lamps
 * table and in per-kind state tables, the list methods read those tables back into bean objects,
 * and a one-row table remembers the last lamp controlled. Every method works through the shared
 * handle sd, opened as writable when the object is built. updataDeviceNameBySequence,
 * saveLastControllDevice and saveDevices close it after writing, saveDevices only when it inserted
 * something, while getDeviceListLamp replaces it with a readable handle.
 */
package com.ixdabex.minicontrol.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixdabex.minicontrol.bean.Device;
import com.ixdabex.minicontrol.bean.DoubleColorLamp;
import com.ixdabex.minicontrol.bean.RGBLamp;
import com.ixdabex.minicontrol.bean.SingleColorLamp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class DeviceListOperator extends MiniSQLiteBase {

	/**
	 * Holds the result of searchLastControllDevice and keeps it between calls on the same
	 * instance, so a later search on an empty table returns the earlier device, or null if none
	 * was ever found.
	 */
	Device device = null;
	/**
	 * Field initialisers run after the MiniSQLiteBase constructor, so the helper already has its
	 * context when this writable database is opened for every method to share.
	 */
	SQLiteDatabase sd = getWritableDatabase();
	
	public DeviceListOperator(Context context) {
		super(context);
	}

	
	public List<RGBLamp> getRGBLampDevice() {
		return null;
	}
	
	/**
	 * 通过序列号修改设备名
	 * @param device
	 * @return
	 */
	public int updataDeviceNameBySequence(Device device) {
		String TABLE = "lamps";
		ContentValues values = new ContentValues();
		values.put("l_name",device.getDeviceName());
		// Rows are matched by sequence and only l_name is rewritten; the returned count is 0 when
		// no lamp has that sequence.
		int i = sd.update(TABLE, values, "l_sequence = ?",new String[]{device.getDeviceSequence()});
		sd.close();
		return i;
	}
	
	/**
	 * 保存上次控制的设备(灯)
	 * @param device
	 * @return
	 */
	public long saveLastControllDevice(Device device) {
		
		String TABLE = "next_time_control_device";
		String colums[] = {"id","l_sequence","color_number"};
		// Any existing row is treated as stale and every row is deleted before the new insert, so
		// after a call the table holds just this device.
		Cursor cursor = sd.query(TABLE, colums, null, null, null, null, null);
		if (cursor.moveToNext()) {
			sd.delete(TABLE, null, null);
		}
		cursor.close();
		
		String table = "next_time_control_device";
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		// The time is stored as fixed-width text in this pattern, so comparing the strings gives
		// the same order as the times.
		String nextControlTime = sdf.format(date);
		ContentValues next_time_control_device = new ContentValues();
		next_time_control_device.put("l_sequence", device.getDeviceSequence());
		System.out.println(""+device.getDeviceSequence());
		next_time_control_device.put("color_number", device.getColorNumber());
		next_time_control_device.put("next_control_time",nextControlTime);
		// Returns the new row id, or -1 if SQLite rejects the insert.
		long rowId = sd.insert(table, null, next_time_control_device);
		sd.close();
		return rowId;
	}
	
	/**
	 * 搜索上次使用过的设备
	 * @return
	 */
	public Device searchLastControllDevice() {
		
		String table = "next_time_control_device";
		String colums[] = {"l_sequence","color_number"};
		Cursor cursor = sd.query(table, colums, null, null, null, null, null);
		// moveToLast takes the final row of an unordered query; after saveLastControllDevice that
		// is the single row it left.
		if (cursor.moveToLast()) {
			device = new Device();
			System.out.println(""+cursor.getString(0));
			System.out.println(""+cursor.getString(1));
			// Column 0 is l_sequence and column 1 is color_number, following the order of colums.
			device.setDeviceSequence(cursor.getString(0));
			device.setColorNumber(cursor.getString(1));
		}
		cursor.close();
		return device;
	}
	
	/**
	 * 保存灯设备到数据库中
	 * 
	 * 保存之前检测设备是否存在，已存在的设备不再添加
	 * @param list
	 */
	public void saveDevices(List<Device> list) {
		
		// Set once any device is inserted, and it decides whether the handle is closed at the end.
		boolean inserted = false;
		for(int i = 0;i < list.size();i++){
			
			String table = "lamps";
			String[] colum = {"l_sequence"};
				
			String selection = "l_sequence = ?";
			String[] selectionArgs = {list.get(i).getDeviceSequence()};
			// Existence is checked for each device just before its inserts, so a sequence repeated
			// in the list is stored once: for [A, A], the first A finds no row and is inserted,
			// and the second finds that row and is skipped.
			Cursor c = sd.query(table, colum, selection, selectionArgs, null, null, null);
			boolean flag = c.moveToNext();
			c.close();
			
			if (flag == false) {

				// 基本属性(共同的)
				ContentValues values = new ContentValues();
				values.put("l_sequence", list.get(i).getDeviceSequence());
				
				String defaultName = "Living room";
				
				//判断传过来的灯设备是否有名称
				if(list.get(i).getDeviceName() == null){
					// Writes the default name back into the caller's Device, so the list passed in
					// is changed, and the same name goes into every table below.
					list.get(i).setDeviceName(defaultName);
				}
				values.put("l_name", list.get(i).getDeviceName());
				values.put("l_type", list.get(i).getDeviceType());
				values.put("color_number", list.get(i).getColorNumber());
				sd.insert(table, null, values);	
			
	
				// 单色灯表--存储单色灯
				String singleColorTable = "single_color_lamps";
																	
					// Each new device gets a row in the single, double and three colour tables
					// whatever its l_type; here only sequence, type and name are written, so the
					// other columns take the table defaults.
					ContentValues single_color_lamps = new ContentValues();
					single_color_lamps.put("l_sequence", list.get(i).getDeviceSequence());
					single_color_lamps.put("l_type", list.get(i).getDeviceType());
					single_color_lamps.put("lamp_name", list.get(i).getDeviceName());
					sd.insert(singleColorTable, null, single_color_lamps);
					System.out.println("");
					String doubleColorTable = "double_color_lamps";
					ContentValues double_color_lamps = new ContentValues();
					double_color_lamps.put("l_sequence", list.get(i).getDeviceSequence());
					double_color_lamps.put("l_type", list.get(i).getDeviceType());
					double_color_lamps.put("on_off_state", "");
					double_color_lamps.put("lamp_name", list.get(i).getDeviceName());
					// A double colour lamp starts with brightness and the single channels at 99
					// and the cold/warm mix at the midpoint 50.
					double_color_lamps.put("double_bright_progress", 99);
					double_color_lamps.put("double_cold_warm_progress", 50);
					double_color_lamps.put("single_cold_progress", 99);
					double_color_lamps.put("single_warm_progress", 99);
					double_color_lamps.put("single_bright_progress", 99);
					sd.insert(doubleColorTable, null, double_color_lamps);
					System.out.println("");

					String threeColorTable = "three_color_lamps";
					ContentValues threecolor_lamps = new ContentValues();
					threecolor_lamps.put("l_sequence", list.get(i).getDeviceSequence());
					threecolor_lamps.put("l_type", list.get(i).getDeviceType());
					threecolor_lamps.put("on_off_state", "");
					// A three colour lamp starts with each plate value at 254 and each progress
					// value at 100.
					threecolor_lamps.put("red_color_desk", 254);
					threecolor_lamps.put("green_color_desk", 254);
					threecolor_lamps.put("blue_colr_desk", 254);
					threecolor_lamps.put("red_progress", 100);
					threecolor_lamps.put("green_progress", 100);
					threecolor_lamps.put("blue_progress", 100);
					threecolor_lamps.put("lamp_name", list.get(i).getDeviceName());
					sd.insert(threeColorTable, null, threecolor_lamps);
					System.out.println("");

					String staticSceneTable = "three_color_static";
					// Creates 16 blank static scene slots per device, each with zero RGB, an empty
					// save_state and the fixed type WF102ThreeColor instead of the device's own
					// type.
					for (int j = 0; j < 16; j++) {
						ContentValues color_lamps = new ContentValues();
						color_lamps.put("l_sequence", list.get(i).getDeviceSequence());
						color_lamps.put("l_type", "WF102ThreeColor");
						color_lamps.put("red_value", 0);
						color_lamps.put("green_value", 0);
						color_lamps.put("blue_value", 0);
						color_lamps.put("save_state", "");
						sd.insert(staticSceneTable, null, color_lamps);
						System.out.println("");
				}
				inserted = true;

			}
		}
		// 所有设备处理完后再关闭数据库
		if (inserted) {
			sd.close();
		}
	}

	/**
	 * 从数据库中查找灯设备
	 * 
	 * @return
	 */
	public List<Device> getDeviceListLamp() {

		List<Device> lamps = new ArrayList<Device>();
		// Replaces the shared handle with a readable one, and later methods on this instance use
		// it.
		sd = getReadableDatabase();
		// 开始查询  l_sequence l_name l_type
		String[] colums = { "l_sequence", "l_name", "l_type"};
		Cursor cursor = sd.query("lamps", colums, null, null, null, null, null);
		
		// Returns an empty list when the lamps table has no rows.
		while (cursor.moveToNext()) {
			Device device = new Device();
			device.setDeviceSequence(cursor.getString(0));
			device.setDeviceName(cursor.getString(1));
			device.setDeviceType(cursor.getString(2));
			lamps.add(device);
		}
		
		cursor.close();
		return lamps;
	}

	
	/**
	 * 查询单色灯
	 * @return
	 */
	public List<SingleColorLamp> getSingleColorListLamp() {
		
		List<SingleColorLamp>  columLamps = new ArrayList<SingleColorLamp>();
		String[] colums = {"l_sequence","l_type","on_off_state","progress_value"};
		// saveDevices writes neither on_off_state nor progress_value for this table, so the rows
		// it creates carry whatever the schema supplies there.
		Cursor cursor = sd.query("single_color_lamps", colums, null, null, null, null, null);
		while (cursor.moveToNext()) {
			
			SingleColorLamp singleLamp = new SingleColorLamp();
			singleLamp.setDeviceSequence(cursor.getString(0));
			singleLamp.setDeviceType(cursor.getString(1));
			singleLamp.setOnOffState(cursor.getString(2));
			singleLamp.setProgressValue(cursor.getInt(3));
			columLamps.add(singleLamp);
		}
		cursor.close();
		return columLamps;
	}
	
	public List<DoubleColorLamp> getDoubleColorLampList() {
		
		List<DoubleColorLamp> doubleColor_Lamps = new ArrayList<DoubleColorLamp>();
		
		String[] colums = {"l_sequence","l_type","on_off_state","lamp_name",
				"double_bright_progress","double_cold_warm_progress","single_cold_progress",
				"single_warm_progress","single_bright_progress"};
		
		// Cursor indices follow colums: 0 to 3 are text fields, and 4 to 8 are the five progress
		// values in the order saveDevices writes them.
		Cursor cursor = sd.query("double_color_lamps", colums, null, null, null, null, null);
		while (cursor.moveToNext()) {
			DoubleColorLamp doubleColor_Lamp = new DoubleColorLamp();
			doubleColor_Lamp.setDeviceSequence(cursor.getString(0));
			doubleColor_Lamp.setDeviceType(cursor.getString(1));
			doubleColor_Lamp.setOnOffState(cursor.getString(2));
			doubleColor_Lamp.setDeviceName(cursor.getString(3));
			doubleColor_Lamp.setDoubleBrightProgress(cursor.getInt(4));
			doubleColor_Lamp.setDoubleColdWarmProgress(cursor.getInt(5));
			doubleColor_Lamp.setSingleColdProgress(cursor.getInt(6));
			doubleColor_Lamp.setSingleWarmProgress(cursor.getInt(7));
			doubleColor_Lamp.setSingleBrightProgress(cursor.getInt(8));
			doubleColor_Lamps.add(doubleColor_Lamp);
		}
		cursor.close();
		return doubleColor_Lamps;
	}
	
	/**
	 * 从数据库中查询三色灯
	 * 
	 * @return
	 */
	public List<RGBLamp> getThreeColorLampList() {

		List<RGBLamp> rgbLamps = new ArrayList<RGBLamp>();
		String[] colums = { "l_sequence", "l_type", "on_off_state",
				"red_color_desk", "green_color_desk", "blue_colr_desk",
				"red_progress", "green_progress", "blue_progress", "lamp_name" };
		Cursor cursor = sd.query("three_color_lamps", colums, null, null, null,
				null, null);
		
		while (cursor.moveToNext()) {
			RGBLamp rgbLamp = new RGBLamp();
			
			rgbLamp.setDeviceSequence(cursor.getString(0));
			rgbLamp.setDeviceType(cursor.getString(1));
			rgbLamp.setOnOffState(cursor.getString(2));
			// Indices follow colums, not the order of the setters: 3 to 5 are the plate values, 6
			// to 8 the progress values and 9 the name.
			rgbLamp.setPlateRValue(cursor.getInt(3));
			rgbLamp.setPlateGValue(cursor.getInt(4));
			rgbLamp.setPlateBValue(cursor.getInt(5));
			
			rgbLamp.setDeviceName(cursor.getString(9));
			rgbLamp.setProgressRValue(cursor.getInt(6));
			rgbLamp.setProgressGValue(cursor.getInt(7));
			rgbLamp.setProgressBValue(cursor.getInt(8));
			rgbLamps.add(rgbLamp);
		}
		cursor.close();
		return rgbLamps;
	}
}
