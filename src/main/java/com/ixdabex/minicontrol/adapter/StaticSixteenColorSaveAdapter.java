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
	List<RGBStaticScene> rgbLamp;
	
	ImageView imageView;


	public StaticSixteenColorSaveAdapter(Context context,
			List<RGBStaticScene> rgbLamp ) {
		this.context = context;
		this.rgbLamp = rgbLamp;
	}

	public List<RGBStaticScene> getRgbLamp() {
		return rgbLamp;
	}

	public void setRgbLamp(List<RGBStaticScene> rgbLamp) {
		this.rgbLamp = rgbLamp;
	}

	@Override
	public int getCount() {
		return rgbLamp.size();
	}

	@Override
	public Object getItem(int position) {
		return rgbLamp.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(context).inflate(R.layout.static_sixteen_color_iteam, null);	
		  imageView = (ImageView) convertView.findViewById(R.id.static_scene_item_save_back);
		if (rgbLamp.get(position).isUpdataFlag()) {
			imageView.setBackgroundColor(Color.rgb(rgbLamp.get(position).getRedColorValue(), rgbLamp.get(position).getGreenColorValue(), rgbLamp.get(position).getBlueColorValue()));
		}else {
			  if ("".equalsIgnoreCase(rgbLamp.get(position).getSaveState())) {
				  imageView.setBackgroundResource(R.drawable.scene_single_color);
				}else {
					imageView.setBackgroundColor(Color.rgb(rgbLamp.get(position).getRedColorValue(), rgbLamp.get(position).getGreenColorValue(), rgbLamp.get(position).getBlueColorValue()));
					System.out.println("" +rgbLamp.get(position).getRedColorValue() +" "+ rgbLamp.get(position).getGreenColorValue() + " " + rgbLamp.get(position).getBlueColorValue());
				}
		}
		
		return convertView;
	}

}
