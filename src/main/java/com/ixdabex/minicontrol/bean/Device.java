/*
 * Serializable data holder for one controllable device. It keeps an identifying sequence string, a
 * type, a display name, a colour number and a selection flag. Its three argument constructors fill
 * the first three of these in increasing order; every field can also be set afterwards through its
 * setter. The lamp subclasses add their own state on top of these fields.
 */
package com.ixdabex.minicontrol.bean;

import java.io.Serializable;

public class Device implements Serializable {

    /**
     * Fixed so that serialized instances stay readable while the class changes only in compatible
     * ways.
     */
    private static final long serialVersionUID = -4342078073849153056L;
    /**
     * No constructor sets this flag, so it starts as false until setChecked is called.
     */
    private boolean checked;
    private String deviceSequence;
    private String deviceType;
    private String deviceName;
    /**
     * Only the three-argument constructor or the setter fills this field; the other constructors
     * leave it null.
     */
    private String colorNumber;

    public Device(){

    }


    public Device(String deviceSequence) {
        this.deviceSequence = deviceSequence;
    }

    public Device(String deviceSequence, String deviceType) {
        this.deviceSequence = deviceSequence;
        this.deviceType = deviceType;
    }

    public Device(String deviceSequence, String deviceType, String colorNumber) {
        this.deviceSequence = deviceSequence;
        this.deviceType = deviceType;
        this.colorNumber = colorNumber;
    }


    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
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

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getColorNumber() {
        return colorNumber;
    }

    public void setColorNumber(String colorNumber) {
        this.colorNumber = colorNumber;
    }
}
