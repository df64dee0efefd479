/*
 * Device subclass holding the state of a colour lamp. It keeps an on/off text and a name, two sets
 * of red, green and blue integers ("plate" and "progress") and a list of static scenes. It
 * redeclares deviceSequence and overrides its accessors, so every read or write made through
 * either type reaches this subclass's own field.
 */
package com.ixdabex.minicontrol.bean;

import java.io.Serializable;
import java.util.List;

public class RGBLamp extends Device implements Serializable{

    private static final long serialVersionUID = -3237481864697766289L;
    /**
     * Hides Device's private deviceSequence, which stays null because no constructor here passes a
     * value up to Device.
     */
    private String deviceSequence;
    private String onOffState;
    private String lampName;
    /**
     * The plate and progress triples are stored separately; no method copies one into the other or
     * limits their range.
     */
    private int plateRValue,plateGValue,plateBValue;
    private int progressRValue,progressGValue,progressBValue;
    /**
     * Held by reference; the setter stores the caller's list as is, and it is null until set.
     */
    private List<RGBStaticScene> scenes;

    public RGBLamp(){

    }

    /**
     * Sets only this class's field; the implicit super() call leaves the inherited Device fields
     * null.
     */
    public RGBLamp(String deviceSequence) {
        this.deviceSequence = deviceSequence;
    }

    /**
     * Because of dynamic dispatch, code that calls getDeviceSequence through a Device reference
     * also gets this field, not Device's own.
     */
    @Override
    public String getDeviceSequence() {
        return deviceSequence;
    }

    @Override
    public void setDeviceSequence(String deviceSequence) {
        this.deviceSequence = deviceSequence;
    }

    public String getOnOffState() {
        return onOffState;
    }

    public void setOnOffState(String onOffState) {
        this.onOffState = onOffState;
    }

    public String getLampName() {
        return lampName;
    }

    public void setLampName(String lampName) {
        this.lampName = lampName;
    }

    public int getPlateRValue() {
        return plateRValue;
    }

    public void setPlateRValue(int plateRValue) {
        this.plateRValue = plateRValue;
    }

    public int getPlateGValue() {
        return plateGValue;
    }

    public void setPlateGValue(int plateGValue) {
        this.plateGValue = plateGValue;
    }

    public int getPlateBValue() {
        return plateBValue;
    }

    public void setPlateBValue(int plateBValue) {
        this.plateBValue = plateBValue;
    }

    public int getProgressRValue() {
        return progressRValue;
    }

    public void setProgressRValue(int progressRValue) {
        this.progressRValue = progressRValue;
    }

    public int getProgressGValue() {
        return progressGValue;
    }

    public void setProgressGValue(int progressGValue) {
        this.progressGValue = progressGValue;
    }

    public int getProgressBValue() {
        return progressBValue;
    }

    public void setProgressBValue(int progressBValue) {
        this.progressBValue = progressBValue;
    }

    public List<RGBStaticScene> getScenes() {
        return scenes;
    }

    public void setScenes(List<RGBStaticScene> scenes) {
        this.scenes = scenes;
    }
}
