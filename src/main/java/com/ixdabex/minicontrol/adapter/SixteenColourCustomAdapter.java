/*
 * Shows one row per custom sixteen-colour entry: a 4x4 grid of colour squares, the entry's name
 * and an edit icon. getView reads the entry at its position, paints each square whose child colour
 * is flagged, and attaches a small popup to the edit icon. The popup's update button opens a
 * SixteenColorDialog for that entry. Its delete button removes the entry's record by id through
 * DynamicSixteenColorOperator and, on success, posts a "result"/"success" message to the handler
 * given to the constructor. The context, list and handler are shared by the listeners of every
 * row.
 */
package com.ixdabex.minicontrol.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixdabex.minicontrol.R;
import com.ixdabex.minicontrol.bean.RGBCustomSixteenColor;
import com.ixdabex.minicontrol.db.DynamicSixteenColorOperator;
import com.ixdabex.minicontrol.test.SixteenColorDialog;

import java.util.List;

public class SixteenColourCustomAdapter extends BaseAdapter {
	Context context;
	// 声明list集合对象来装载数据
	List<RGBCustomSixteenColor> customeList;
	/**
	 * Receives the success message after a delete and is also passed to SixteenColorDialog, so it
	 * must be non-null before any delete succeeds.
	 */
	Handler handler;

	public SixteenColourCustomAdapter(Context context,
			List<RGBCustomSixteenColor> customeList, Handler handle) {
		this.context = context;
		this.customeList = customeList;
		this.handler = handle;
	}

	public List<RGBCustomSixteenColor> getCustomeList() {
		return customeList;
	}

	/**
	 * Only swaps the reference; notifyDataSetChanged is not called here, so the owner has to call
	 * it for the rows to change.
	 */
	public void setCustomeList(List<RGBCustomSixteenColor> customeList) {
		this.customeList = customeList;
	}

	@Override
	public int getCount() {
		return customeList.size();
	}

	@Override
	public Object getItem(int position) {
		return customeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it shifts when earlier entries go; the delete handler reads
		// the record id from the entry itself.
		return position;
	}

	/**
	 * dip2px
	 */
	public static int dp2px(Context context, float dpValue) {
		// Converts density-independent pixels to real pixels, rounding to the nearest whole pixel
		// by adding 0.5 before truncating: 90 dp at density 1.5 gives 135.5, which becomes 135.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is never reused, so no state from
		// an earlier row can leak in. With a null root, the layout_ attributes on the item's root
		// element are not applied.
		convertView = LayoutInflater.from(context).inflate(
				R.layout.three_colour_custom_item, null);
		
		// The sixteen squares are laid out in row-major order: child index = (row - 1) * 4 +
		// (column - 1), so index 6 is row 2, column 3.
		ImageView threeColor_square_11 = (ImageView) convertView
				.findViewById(R.id.three_addcustom_ll_row1_column1);
		ImageView threeColor_square_12 = (ImageView) convertView
				.findViewById(R.id.three_addcustom_ll_row1_column2);
		ImageView threeColor_square_13 = (ImageView) convertView
				.findViewById(R.id.three_addcustom_ll_row1_column3);
		ImageView threeColor_square_14 = (ImageView) convertView
				.findViewById(R.id.three_addcustom_ll_row1_column4);
		
		ImageView threeColor_square_21 = (ImageView) convertView
				.findViewById(R.id.three_addcustom_ll_row2_column1);
		ImageView threeColor_square_22 = (ImageView) convertView
				.findViewById(R.id.three_addcustom_ll_row2_column2);
		ImageView threeColor_square_23 = (ImageView) convertView
				.findViewById(R.id.three_addcustom_ll_row2_column3);
		ImageView threeColor_square_24 = (ImageView) convertView
				.findViewById(R.id.three_addcustom_ll_row2_column4);
		
		ImageView threeColor_square_31 = (ImageView) convertView
				.findViewById(R.id.three_addcustom_ll_row3_column1);
		ImageView threeColor_square_32 = (ImageView) convertView
				.findViewById(R.id.three_addcustom_ll_row3_column2);
		ImageView threeColor_square_33 = (ImageView) convertView
				.findViewById(R.id.three_addcustom_ll_row3_column3);
		ImageView threeColor_square_34 = (ImageView) convertView
				.findViewById(R.id.three_addcustom_ll_row3_column4);
		
		ImageView threeColor_square_41 = (ImageView) convertView
				.findViewById(R.id.three_addcustom_ll_row4_column1);
		ImageView threeColor_square_42 = (ImageView) convertView
				.findViewById(R.id.three_addcustom_ll_row4_column2);
		ImageView threeColor_square_43 = (ImageView) convertView
				.findViewById(R.id.three_addcustom_ll_row4_column3);
		ImageView threeColor_square_44 = (ImageView) convertView
				.findViewById(R.id.three_addcustom_ll_row4_column4);
		TextView threeColor_txt_name = (TextView) convertView
				.findViewById(R.id.three_custom_item_txt_name);
		final ImageView image_edit = (ImageView) convertView
				.findViewById(R.id.three_custom_edit);
		
		// Each entry must hold at least 16 child colours, or get(i) throws. A square is painted
		// only when its child's data state is true; otherwise it keeps the background from the
		// layout. Channels go straight into Color.rgb, which packs each value as a 0–255 byte.
		if (customeList.get(position).getChildColorIteam().get(0).isDataState()) {
			threeColor_square_11.setBackgroundColor(Color.rgb(customeList.get(position)
					.getChildColorIteam().get(0).getRedValue(), customeList
					.get(position).getChildColorIteam().get(0).getGreenValue(),
					customeList.get(position).getChildColorIteam().get(0)
							.getBlueValue()));
		}
		if (customeList.get(position).getChildColorIteam().get(1).isDataState()) {
			threeColor_square_12.setBackgroundColor(Color.rgb(customeList.get(position)
					.getChildColorIteam().get(1).getRedValue(), customeList
					.get(position).getChildColorIteam().get(1).getGreenValue(),
					customeList.get(position).getChildColorIteam().get(1)
							.getBlueValue()));
		}
		if (customeList.get(position).getChildColorIteam().get(2).isDataState()) {
			threeColor_square_13.setBackgroundColor(Color.rgb(customeList.get(position)
					.getChildColorIteam().get(2).getRedValue(), customeList
					.get(position).getChildColorIteam().get(2).getGreenValue(),
					customeList.get(position).getChildColorIteam().get(2)
							.getBlueValue()));
		}
		if (customeList.get(position).getChildColorIteam().get(3).isDataState()) {
			threeColor_square_14.setBackgroundColor(Color.rgb(customeList.get(position)
					.getChildColorIteam().get(3).getRedValue(), customeList
					.get(position).getChildColorIteam().get(3).getGreenValue(),
					customeList.get(position).getChildColorIteam().get(3)
							.getBlueValue()));
		}
		if (customeList.get(position).getChildColorIteam().get(4).isDataState()) {
			threeColor_square_21.setBackgroundColor(Color.rgb(customeList.get(position)
					.getChildColorIteam().get(4).getRedValue(), customeList
					.get(position).getChildColorIteam().get(4).getGreenValue(),
					customeList.get(position).getChildColorIteam().get(4)
							.getBlueValue()));
		}
		if (customeList.get(position).getChildColorIteam().get(5).isDataState()) {
			threeColor_square_22.setBackgroundColor(Color.rgb(customeList.get(position)
					.getChildColorIteam().get(5).getRedValue(), customeList
					.get(position).getChildColorIteam().get(5).getGreenValue(),
					customeList.get(position).getChildColorIteam().get(5)
							.getBlueValue()));
		}
		if (customeList.get(position).getChildColorIteam().get(6).isDataState()) {
			threeColor_square_23.setBackgroundColor(Color.rgb(customeList.get(position)
					.getChildColorIteam().get(6).getRedValue(), customeList
					.get(position).getChildColorIteam().get(6).getGreenValue(),
					customeList.get(position).getChildColorIteam().get(6)
							.getBlueValue()));
		}
		if (customeList.get(position).getChildColorIteam().get(7).isDataState()) {
			threeColor_square_24.setBackgroundColor(Color.rgb(customeList.get(position)
					.getChildColorIteam().get(7).getRedValue(), customeList
					.get(position).getChildColorIteam().get(7).getGreenValue(),
					customeList.get(position).getChildColorIteam().get(7)
							.getBlueValue()));
		}
		if (customeList.get(position).getChildColorIteam().get(8).isDataState()) {
			threeColor_square_31.setBackgroundColor(Color.rgb(customeList.get(position)
					.getChildColorIteam().get(8).getRedValue(), customeList
					.get(position).getChildColorIteam().get(8).getGreenValue(),
					customeList.get(position).getChildColorIteam().get(8)
							.getBlueValue()));
		}
		if (customeList.get(position).getChildColorIteam().get(9).isDataState()) {
			threeColor_square_32.setBackgroundColor(Color.rgb(customeList.get(position)
					.getChildColorIteam().get(9).getRedValue(), customeList
					.get(position).getChildColorIteam().get(9).getGreenValue(),
					customeList.get(position).getChildColorIteam().get(9)
							.getBlueValue()));
		}
		if (customeList.get(position).getChildColorIteam().get(10)
				.isDataState()) {
			threeColor_square_33
					.setBackgroundColor(Color.rgb(customeList.get(position)
							.getChildColorIteam().get(10).getRedValue(),
							customeList.get(position).getChildColorIteam()
									.get(10).getGreenValue(), customeList
									.get(position).getChildColorIteam().get(10)
									.getBlueValue()));
		}
		if (customeList.get(position).getChildColorIteam().get(11)
				.isDataState()) {
			threeColor_square_34
					.setBackgroundColor(Color.rgb(customeList.get(position)
							.getChildColorIteam().get(11).getRedValue(),
							customeList.get(position).getChildColorIteam()
									.get(11).getGreenValue(), customeList
									.get(position).getChildColorIteam().get(11)
									.getBlueValue()));
		}
		if (customeList.get(position).getChildColorIteam().get(12)
				.isDataState()) {
			threeColor_square_41
					.setBackgroundColor(Color.rgb(customeList.get(position)
							.getChildColorIteam().get(12).getRedValue(),
							customeList.get(position).getChildColorIteam()
									.get(12).getGreenValue(), customeList
									.get(position).getChildColorIteam().get(12)
									.getBlueValue()));
		}
		if (customeList.get(position).getChildColorIteam().get(13)
				.isDataState()) {
			threeColor_square_42
					.setBackgroundColor(Color.rgb(customeList.get(position)
							.getChildColorIteam().get(13).getRedValue(),
							customeList.get(position).getChildColorIteam()
									.get(13).getGreenValue(), customeList
									.get(position).getChildColorIteam().get(13)
									.getBlueValue()));
		}
		if (customeList.get(position).getChildColorIteam().get(14)
				.isDataState()) {
			threeColor_square_43
					.setBackgroundColor(Color.rgb(customeList.get(position)
							.getChildColorIteam().get(14).getRedValue(),
							customeList.get(position).getChildColorIteam()
									.get(14).getGreenValue(), customeList
									.get(position).getChildColorIteam().get(14)
									.getBlueValue()));
		}
		if (customeList.get(position).getChildColorIteam().get(15)
				.isDataState()) {
			threeColor_square_44
					.setBackgroundColor(Color.rgb(customeList.get(position)
							.getChildColorIteam().get(15).getRedValue(),
							customeList.get(position).getChildColorIteam()
									.get(15).getGreenValue(), customeList
									.get(position).getChildColorIteam().get(15)
									.getBlueValue()));
		}

		// Appending "" turns a null name into the text "null" instead of throwing.
		threeColor_txt_name
				.setText(customeList.get(position).getCustomName() + "");

		// The position is captured, but customeList is read when the button is clicked. If the
		// list is replaced in the meantime, the same position indexes the new list.
		image_edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 加载popWindows布局文件
				final View view = LayoutInflater.from(context).inflate(
						R.layout.custom_edit, null);
				// 初始化popWindows窗体
				final PopupWindow pw = new PopupWindow(view,
						SixteenColourCustomAdapter.dp2px(context, 90), 180);
				// The popup is 90 dp wide but 180 raw pixels tall. Focusable lets it take key
				// input and be dismissed by the back key.
				pw.setFocusable(true);
				pw.setOutsideTouchable(true);
				// A non-null background is needed on older platforms for touches outside the popup
				// to dismiss it.
				pw.setBackgroundDrawable(new BitmapDrawable());
				pw.setAnimationStyle(android.R.style.Animation_Toast);
				if (!pw.isShowing()) {
					// The offsets are raw pixels, shifting the popup left of and above the icon's
					// bottom-left corner.
					pw.showAsDropDown(image_edit, -110, -140);
				}
				// These buttons belong to the popup's own layout, so they are looked up in view,
				// not in the row.
				Button updata = (Button) view.findViewById(R.id.custom_sixteen_updata);
				Button delete = (Button) view.findViewById(R.id.custom_sixteen_delete);
				updata.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The dialog gets the entry's mode number, the shared handler, a true flag
						// and the entry object itself.
						SixteenColorDialog dialog = new SixteenColorDialog(
								context, customeList.get(position).getModeNumber(),
								handler, true, customeList.get(position));
						dialog.show();
						// The popup is closed after the dialog is shown, so only the dialog stays
						// on screen.
						pw.dismiss();
					}
				});
				delete.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Deletes only the database record; customeList is not changed here, so
						// the row stays until the list is replaced.
						DynamicSixteenColorOperator  cbo = new DynamicSixteenColorOperator(context);
						boolean flag = cbo.deleteSixteenColorById(customeList.get(position).getId());
						if (flag) {
							// The message carries just the bundle with "result" set to "success";
							// what and arg fields stay at their defaults.
							Message msg = new Message();
							Bundle data = new Bundle();
							data.putString("result", "success");
							msg.setData(data);
							handler.sendMessage(msg);
						}
						// The popup closes whether or not the delete succeeded; on failure nothing
						// is sent to the handler.
						pw.dismiss();
					}
				});
			}
		});

		// The returned row is always the freshly inflated one.
		return convertView;
	}

}
