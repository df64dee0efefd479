/*
 * Stores user-defined sixteen-segment colour sequences for a device in two tables: one sixteen_pic
 * row per sequence (device sequence, custom name, mode number, saveState "YES" or "no") and one
 * sixteen_value row per segment, linked by six_line_id. Deleting only flips saveState to "no",
 * reading returns only "YES" rows with their segments, and saving reuses a row marked "no" before
 * it inserts a new one. Each write runs inside a single transaction that is marked successful only
 * after SixteenColourProduce.bySixteenColourAndModeNumberToBytes returns true, so a false result
 * or an exception rolls back every change made by that call. Each method assigns the shared sd
 * field and closes it before returning.
 */
package com.ixdabex.minicontrol.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixdabex.minicontrol.bean.DynamicSixteenMain;
import com.ixdabex.minicontrol.bean.RGBCustomSixteenColor;
import com.ixdabex.minicontrol.bean.RGBSixteenGrid;
import com.ixdabex.minicontrol.shareentiety.RGBEntityShare;
import com.ixdabex.minicontrol.util.SixteenColourProduce;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义16段颜色的表操作类 其include 修改数据、保存数据、删除数据、查询数据
 * 
 */
public class DynamicSixteenColorOperator extends MiniSQLiteBase {
	/**
	 * Handle shared by all methods; each method reopens it at its start and closes it at its end,
	 * so no handle is kept between calls.
	 */
	SQLiteDatabase sd;
	/**
	 * Kept from the constructor; none of the methods here read it.
	 */
	Context context;

	public DynamicSixteenColorOperator(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * 删除16段变色（只把保存状态标记为 no）
	 */
	public boolean deleteSixteenColorById(int id) {
		// Soft delete: the main row and its sixteen_value children stay in place, so
		// saveDynamicSixteenData can later reuse the same id. The result is true whenever update
		// throws nothing, including when no row has this id.
		boolean resultFlag = false;
		sd = this.getWritableDatabase();
		sd.beginTransaction();
		try {
			String tableName = "sixteen_pic";
			ContentValues values = new ContentValues();
			values.put("saveState", "no");
			sd.update(tableName, values, "id = ?",
					new String[] { id + "" });// TODO 此处是否要对updata进行判断?
			sd.setTransactionSuccessful();
			resultFlag = true;
		} catch (Exception e) {
			e.printStackTrace();
			resultFlag = false;
		} finally {
			sd.endTransaction();
			sd.close();
		}
		return resultFlag;
	}

	/********************************************************************************************************************************************
	 * 修改16段颜色：id 为模式编号，修改主表的自定义名称 custom_name 以及子表中的各段数据
	 */
	public boolean updataSixteenColorById(int id,
			List<RGBSixteenGrid> updataAfter, RGBCustomSixteenColor customColor) {
		// True only if the conversion succeeds and every update runs without an exception;
		// otherwise the transaction ends unmarked, and both the name change and the segment
		// changes are rolled back.
		boolean upDataFlag = false;
		sd = this.getWritableDatabase();
		sd.beginTransaction();
		try {
			ContentValues contenValues = new ContentValues();
			// A false result skips both the main-row and the segment updates and leaves the
			// transaction unmarked.
			boolean result = SixteenColourProduce
					.bySixteenColourAndModeNumberToBytes(id, updataAfter);
			if (result) {
				contenValues.put("custom_name",
						customColor.getCustomName());
				// The main row is matched by customColor.getId(). The id parameter is only passed to
				// the conversion as the mode number.
				sd.update("sixteen_pic",
						contenValues, "id = ?",
						new String[] { customColor.getId() + "" });
			}
			// 修改子表中的数据
			if (result) {
				// Each segment row is matched by the grid's own id, so the grids must carry ids
				// read back from sixteen_value; a grid whose id matches no row updates nothing,
				// and the call still returns true.
				for (RGBSixteenGrid gridValue : updataAfter) {
					// Cleared so that the custom_name put for the main row is not written into the
					// sixteen_value update.
					contenValues.clear();
					contenValues.put(
							"maintain_time",
							gridValue.getMaintainTime());
					contenValues.put(
							"gradually_time",
							gridValue.getGradullyTime());
					contenValues.put(
							"red_value",
							gridValue.getRedValue());
					contenValues.put(
							"green_value",
							gridValue.getGreenValue());
					contenValues.put(
							"blue_value",
							gridValue.getBlueValue());
					// Child rows store the flag as integer 1 or 0, while the main table uses the
					// strings "YES" and "no".
					if (gridValue.isDataState()) {
						contenValues.put(
								"save_state",
								1);
					} else {
						contenValues.put(
								"save_state",
								0);
					}
					sd.update("sixteen_value",
							contenValues, "id = ?", new String[] { gridValue.getId()
									+ "" });
				}
				upDataFlag = true;
				sd.setTransactionSuccessful();
			}
		} catch (Exception e) {
			upDataFlag = false;
			e.printStackTrace();
		} finally {
			sd.endTransaction();
			sd.close();
		}
		return upDataFlag;
	}

	/**
	 * 查询16段颜色，只需要设备的辨识号，不需要封装设备的辨识号
	 * 
	 * @param sequence 设备的辨识号
	 * @return 已保存的自定义颜色及其子数据
	 */
	public List<RGBCustomSixteenColor> bySequenceSearchDB(String sequence) {
		// Returns only main rows whose saveState equals "YES", ignoring case, each with all its
		// sixteen_value rows; an unknown sequence gives an empty list, not null.
		List<RGBCustomSixteenColor> color = new ArrayList<RGBCustomSixteenColor>();
		sd = this.getReadableDatabase();
		String[] columns = new String[] { "id",
				"l_sequence",
				"custom_name",
				"modeNumber",
				"saveState" };
		String[] secArg = new String[] { sequence };
		Cursor cursor = sd.query("sixteen_pic",
				columns, "l_sequence = ?",
				secArg, null, null, null);
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				RGBCustomSixteenColor sixteenMainColor = new RGBCustomSixteenColor();
				sixteenMainColor.setId(cursor.getInt(0));
				// Taken from the argument rather than from column 1, because the where clause
				// already forces the two to be equal.
				sixteenMainColor.setSequence(sequence);
				sixteenMainColor.setCustomName(cursor.getString(2));
				sixteenMainColor.setModeNumber(cursor.getInt(3));
				// Soft-deleted rows are read but dropped here; for example, three rows with states
				// YES, no and yes give a list of two.
				if ("YES".equalsIgnoreCase(cursor.getString(4))) {
					color.add(sixteenMainColor);
				}
			}
		}
		cursor.close();
		// 最多的循环次数为自定义颜色的个数
		if (color.size() > 0) {
			for (RGBCustomSixteenColor childColour : color) {
				// 获得该自定义主颜色对应的子数据
				List<RGBSixteenGrid> gridIteamList = new ArrayList<RGBSixteenGrid>();
				String[] sixteenGrid = new String[] {
						"id",
						"six_line_id",
						"maintain_time",
						"gradually_time",
						"red_value",
						"green_value",
						"blue_value",
						"save_state" };
				// Runs on the same readable handle, which is closed only after the loop, with one
				// query per returned main row.
				Cursor queryChildColour = sd.query(
						"sixteen_value", sixteenGrid,
						"six_line_id = ?",
						new String[] { "" + childColour.getId() }, null, null,
						null);
				if (queryChildColour.getCount() > 0) {
					while (queryChildColour.moveToNext()) {
						RGBSixteenGrid queryReslult = new RGBSixteenGrid();
						queryReslult.setId(queryChildColour.getInt(0));
						queryReslult.setSixteenLineId(queryChildColour.getInt(1));
						queryReslult.setMaintainTime(queryChildColour.getInt(2));
						queryReslult.setGradullyTime(queryChildColour.getInt(3));
						queryReslult.setRedValue(queryChildColour.getInt(4));
						queryReslult.setGreenValue(queryChildColour.getInt(5));
						queryReslult.setBlueValue(queryChildColour.getInt(6));
						// Any stored value other than 1 maps to false.
						if (1 == queryChildColour.getInt(7)) {
							queryReslult.setDataState(true);
						} else {
							queryReslult.setDataState(false);
						}
						gridIteamList.add(queryReslult);
					}
				}
				queryChildColour.close();
				// 设置相应主表的子数据
				childColour.setChildColorIteam(gridIteamList);
			}
		}
		sd.close();
		return color;
	}

	/**
	 * 保存一组16段颜色值
	 * 
	 * @param indexData 设备数据
	 * @param list 16个段数据集
	 */
	public boolean saveDynamicSixteenData(DynamicSixteenMain indexData,
			List<RGBSixteenGrid> list) {
		// Picks one of three cases, all in one transaction: the device has no main row yet, it has
		// a soft-deleted row that can be reused, or it needs a new row with the next mode number.
		// Returns true only when the chosen branch reaches setTransactionSuccessful.
		boolean saveFlag = false;
		sd = this.getWritableDatabase();
		sd.beginTransaction();
		try {
			// Reads all main rows for the device sequence held in RGBEntityShare.RGBLAMP; the row
			// count decides which branch runs.
			Cursor cursor = sd
					.query("sixteen_pic",
							new String[] { "id",
									"l_sequence",
									"custom_name",
									"modeNumber",
									"saveState" },
							"l_sequence = ?",
							new String[] { RGBEntityShare.RGBLAMP
									.getDeviceSequence() }, null, null, null);
			// 当前设备并没有数据
			if (cursor.getCount() == 0) {
				ContentValues contentValues = new ContentValues();
				contentValues.put("l_sequence",
						indexData.getDeviceSequence());
				contentValues.put("custom_name",
						indexData.getCustomName());
				// The first sequence saved for a device gets mode number 0, the same number that
				// is passed to the conversion below.
				contentValues.put("modeNumber", 0);
				contentValues.put("saveState",
						"YES");
				// id is left out so that SQLite assigns it, because id is the table's single
				// integer primary key.
				sd.insert("sixteen_pic", null,
						contentValues);
				contentValues.clear();
				cursor.close();
				// Reads the device's rows again and takes the last one as the new row; with no
				// earlier rows for this sequence, that is the row just inserted.
				Cursor queryCursor = sd
						.query("sixteen_pic",
								new String[] {
										"id",
										"l_sequence",
										"custom_name",
										"modeNumber",
										"saveState" },
								"l_sequence = ?",
								new String[] { RGBEntityShare.RGBLAMP
										.getDeviceSequence() }, null, null, null);
				RGBCustomSixteenColor justInsertSixteenValue = null;
				if (queryCursor.getCount() > 0) {
					if (queryCursor.moveToLast()) {
						justInsertSixteenValue = new RGBCustomSixteenColor();
						justInsertSixteenValue.setId(queryCursor.getInt(0));
					}
				}
				queryCursor.close();
				if (justInsertSixteenValue != null) {
					// The main row is already inserted at this point; if this returns false the
					// transaction is not marked, and that insert is rolled back as well.
					boolean result = SixteenColourProduce
							.bySixteenColourAndModeNumberToBytes(0, list);
					if (result) {
						ContentValues sixteenValues = new ContentValues();
						// One sixteen_value row is inserted per list entry. The same ContentValues
						// is reused without clearing, but every key is put again on each pass, so
						// each insert carries only the current segment.
						for (RGBSixteenGrid sixteenColor : list) {
							sixteenValues
									.put("six_line_id",
											justInsertSixteenValue.getId());
							sixteenValues
									.put("maintain_time",
											sixteenColor.getMaintainTime());
							sixteenValues
									.put("gradually_time",
											sixteenColor.getGradullyTime());
							sixteenValues.put(
									"red_value",
									sixteenColor.getRedValue());
							sixteenValues.put(
									"green_value",
									sixteenColor.getGreenValue());
							sixteenValues.put(
									"blue_value",
									sixteenColor.getBlueValue());
							if (sixteenColor.isDataState()) {
								sixteenValues
										.put("save_state",
												1);
							} else {
								sixteenValues
										.put("save_state",
												0);
							}
							sd.insert("sixteen_value", null,
									sixteenValues);
						}
						sd.setTransactionSuccessful();
						saveFlag = true;
					}
				}
				 
			}
			// 存储16段数据
			else {
				// 查找一条已被删除（saveState 为 no）的记录以便复用
				RGBCustomSixteenColor sixteenColor = null;
				// Takes the first row the cursor returns whose saveState is "no", ignoring case,
				// and stops there; rows marked "YES" are left untouched.
				while (cursor.moveToNext()) {
					String deleteState = cursor.getString(4);
					if ("no".equalsIgnoreCase(deleteState)) {
						sixteenColor = new RGBCustomSixteenColor();
						sixteenColor.setId(cursor.getInt(0));
						sixteenColor.setSequence(cursor.getString(1));
						sixteenColor.setCustomName(cursor.getString(2));
						sixteenColor.setModeNumber(cursor.getInt(3));
						sixteenColor
								.setSaveState("YES");
						break;
					}
				}
				cursor.close();
				// 复用已删除的记录，只做数据的更新即可
				if (sixteenColor != null) {
					ContentValues updataValues = new ContentValues();
					updataValues.put("saveState",
							sixteenColor.getSaveState());
					updataValues.put("custom_name",
							indexData.getCustomName());
					// Keeps the reused row's id and modeNumber and changes only its state back to
					// "YES" and its name.
					sd.update("sixteen_pic",
							updataValues,
							"id = ?",
							new String[] { sixteenColor.getId() + "" });
					Cursor queryUpdateRow = sd.query(
							"sixteen_value", new String[] {
									"id",
									"six_line_id" },
							"six_line_id = ?",
							new String[] { sixteenColor.getId() + "" }, null,
							null, null);
					List<RGBSixteenGrid> dataBaseList = new ArrayList<RGBSixteenGrid>();
					while (queryUpdateRow.moveToNext()) {
						RGBSixteenGrid currentSixteenColor = new RGBSixteenGrid();
						currentSixteenColor.setId(queryUpdateRow.getInt(0));
						currentSixteenColor
								.setSixteenLineId(queryUpdateRow.getInt(1));
						dataBaseList.add(currentSixteenColor);
					}
					queryUpdateRow.close();
					// The reused row keeps its old mode number, so that number, not a new one,
					// goes to the conversion.
					boolean result = SixteenColourProduce
							.bySixteenColourAndModeNumberToBytes(
									sixteenColor.getModeNumber(), list);
					if (result) {
						// Pairs existing child rows with list entries by position, so child row i
						// takes list.get(i). If list has fewer entries than there are child rows,
						// list.get throws, the catch returns false and everything rolls back; list
						// entries beyond the number of child rows are not written.
						for (int i = 0; i < dataBaseList.size(); i++) {
							ContentValues sixteenDetect = new ContentValues();
							sixteenDetect
									.put("six_line_id",
											sixteenColor.getId());
							sixteenDetect
									.put("maintain_time",
											list.get(i).getMaintainTime());
							sixteenDetect
									.put("gradually_time",
											list.get(i).getGradullyTime());
							sixteenDetect
									.put("red_value",
											list.get(i).getRedValue());
							sixteenDetect.put(
									"green_value",
									list.get(i).getGreenValue());
							sixteenDetect.put(
									"blue_value",
									list.get(i).getBlueValue());
							if (list.get(i).isDataState()) {
								sixteenDetect
										.put("save_state",
												1);
							} else {
								sixteenDetect
										.put("save_state",
												0);
							}
							sd.update(
									"sixteen_value",
									sixteenDetect,
									"id = ?",
									new String[] { dataBaseList.get(i).getId()
											+ "" });
						}
						saveFlag = true;
						sd.setTransactionSuccessful();
					}
				}
				// 对于此颜色属于新颜色
				else {
					// Reached when the device already has rows but none of them is marked "no".
					String[] columns = new String[] {
							"id",
							"modeNumber", };
					String[] selectionArgs = new String[] { indexData
							.getDeviceSequence() };
					Cursor beforeInsertCursor = sd.query(
							"sixteen_pic", columns,
							"l_sequence = ?",
							selectionArgs, null, null, null);
					// Stays -1 if the cursor has no row; otherwise the last row's modeNumber plus
					// one is used, so a last row with modeNumber 3 gives 4. No order is given, so
					// the last row is whichever one the query returns last.
					int queryLastModeNumber = -1;
					if (beforeInsertCursor.moveToLast()) {
						queryLastModeNumber = beforeInsertCursor.getInt(1);
					}
					beforeInsertCursor.close();
					if (-1 != queryLastModeNumber) {
						queryLastModeNumber++;
					}
					boolean result = SixteenColourProduce
							.bySixteenColourAndModeNumberToBytes(
									queryLastModeNumber, list);
					if (result) {
						ContentValues newInsertRow = new ContentValues();
						newInsertRow.put(
								"l_sequence",
								indexData.getDeviceSequence());
						newInsertRow.put(
								"custom_name",
								indexData.getCustomName());
						newInsertRow.put(
								"modeNumber",
								queryLastModeNumber);
						newInsertRow.put(
								"saveState",
								"YES");
						// Inserted before the child rows so that its generated id can be read back
						// and used as six_line_id.
						sd.insert("sixteen_pic",
								null, newInsertRow);
						String[] sixtColums = new String[] { "id", };
						Cursor justInsertSixteenMainId = sd
								.query("sixteen_pic",
										sixtColums,
										"l_sequence = ?",
										new String[] { indexData
												.getDeviceSequence() }, null,
										null, null);
						// As in the first branch, the last row for the sequence is taken to be the
						// one just inserted; if no row is found, the cursor is closed and nothing
						// is marked, so the main insert rolls back.
						if (justInsertSixteenMainId.moveToLast()) {
							int currentId = justInsertSixteenMainId.getInt(0);
							justInsertSixteenMainId.close();
							ContentValues sixteenGridValues = new ContentValues();
							for (RGBSixteenGrid grid : list) {
								sixteenGridValues
										.put("six_line_id",
												currentId);
								sixteenGridValues
										.put("maintain_time",
												grid.getMaintainTime());
								sixteenGridValues
										.put("gradually_time",
												grid.getGradullyTime());
								sixteenGridValues
										.put("red_value",
												grid.getRedValue());
								sixteenGridValues
										.put("green_value",
												grid.getGreenValue());
								sixteenGridValues
										.put("blue_value",
												grid.getBlueValue());
								if (grid.isDataState()) {
									sixteenGridValues
											.put("save_state",
													1);
								} else {
									sixteenGridValues
											.put("save_state",
													0);
								}
								sd.insert("sixteen_value",
										null, sixteenGridValues);
							}
							sd.setTransactionSuccessful();
							saveFlag = true;
						} else {
							justInsertSixteenMainId.close();
						}
					}
				}
			}
		} catch (Exception e) {
			// Any exception leaves saveFlag false, and endTransaction then rolls back because
			// setTransactionSuccessful was never reached.
			e.printStackTrace();
			saveFlag = false;
		} finally {
			sd.endTransaction();
			sd.close();
		}
		return saveFlag;
	}

}
