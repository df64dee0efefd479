package com.ixdabex.minicontrol.bean;

import java.io.Serializable;

/**
 * 自定义16段颜色中的一段：保持时间、渐变时间、颜色、亮度，以及是否已设置
 */
public class RGBSixteenGrid implements Serializable {

	private static final long serialVersionUID = 1L;
	private int id;
	private int sixteenLineId;
	private int maintainTime;
	private int gradullyTime;
	private int redValue;
	private int greenValue;
	private int blueValue;
	private int brightValue;
	private boolean dataState;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setSixteenLineId(int sixteenLineId) {
		this.sixteenLineId = sixteenLineId;
	}

	public int getMaintainTime() {
		return maintainTime;
	}

	public void setMaintainTime(int maintainTime) {
		this.maintainTime = maintainTime;
	}

	public int getGradullyTime() {
		return gradullyTime;
	}

	public void setGradullyTime(int gradullyTime) {
		this.gradullyTime = gradullyTime;
	}

	public int getRedValue() {
		return redValue;
	}

	public void setRedValue(int redValue) {
		this.redValue = redValue;
	}

	public int getGreenValue() {
		return greenValue;
	}

	public void setGreenValue(int greenValue) {
		this.greenValue = greenValue;
	}

	public int getBlueValue() {
		return blueValue;
	}

	public void setBlueValue(int blueValue) {
		this.blueValue = blueValue;
	}

	public int getBrightValue() {
		return brightValue;
	}

	public void setBrightValue(int brightValue) {
		this.brightValue = brightValue;
	}

	public boolean isDataState() {
		return dataState;
	}

	public void setDataState(boolean dataState) {
		this.dataState = dataState;
	}
}
