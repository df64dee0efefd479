/*
 * Serializable record of one stored colour scene for a device. It holds a device sequence and
 * type, separate red, green and blue integers, a save-state string and two boolean flags. It does
 * not extend Device, so its sequence and type fields are its own. No constructor is declared, and
 * both flags start as false.
 */
package com.ixdabex.minicontrol.bean;

import java.io.Serializable;

public class RGBStaticScene implements Serializable{

    /**
     * Kept separate from Device's UID, since this class is serialized on its own.
     */
    private static final long serialVersionUID = -4342078073849153057L;
    private int id;
    private String deviceSequence;
    private String deviceType;
    /**
     * The colour values are stored as given, with no clamping or range check.
     */
    private int redColorValue;
    private int greenColorValue;
    private int blueColorValue;
    private String saveState;
    /**
     * Both booleans are set only through their setters, and are otherwise false.
     */
    private boolean check;
    private boolean updataFlag;

    public boolean isUpdataFlag() {
        return updataFlag;
    }

    public void setUpdataFlag(boolean updataFlag) {
        this.updataFlag = updataFlag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDeviceSequence() {
        return deviceSequence;
    }

    public void setDeviceSequence(String deviceSequence) {
        this.deviceSequence = deviceSequence;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }


    public int getRedColorValue() {
        return redColorValue;
    }

    public void setRedColorValue(int redColorValue) {
        this.redColorValue = redColorValue;
    }

    public int getGreenColorValue() {
        return greenColorValue;
    }

    public void setGreenColorValue(int greenColorValue) {
        this.greenColorValue = greenColorValue;
    }

    public int getBlueColorValue() {
        return blueColorValue;
    }

    public void setBlueColorValue(int blueColorValue) {
        this.blueColorValue = blueColorValue;
    }

    public String getSaveState() {
        return saveState;
    }

    public void setSaveState(String saveState) {
        this.saveState = saveState;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

}
