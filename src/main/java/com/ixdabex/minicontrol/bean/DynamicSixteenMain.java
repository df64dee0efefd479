/*
 * Serializable record of one named mode entry linked to a device by its sequence string. It holds
 * a numeric id, a custom name, a mode number and a save-state string. No constructor is declared,
 * so the default one builds an empty record that the setters then fill.
 */
package com.ixdabex.minicontrol.bean;

import java.io.Serializable;

public class DynamicSixteenMain implements Serializable {

    private static final long serialVersionUID = -7463972300180493310L;
    /**
     * Defaults to 0 until setId is called.
     */
    private int id;
    private String deviceSequence;
    private String customName;
    private int modeNumber;
    /**
     * Kept as text; this class gives the string no meaning of its own.
     */
    private String saveState;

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

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public int getModeNumber() {
        return modeNumber;
    }

    public void setModeNumber(int modeNumber) {
        this.modeNumber = modeNumber;
    }

    public String getSaveState() {
        return saveState;
    }

    public void setSaveState(String saveState) {
        this.saveState = saveState;
    }
}
