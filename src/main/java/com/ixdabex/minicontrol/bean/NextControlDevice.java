/*
 * Serializable record tying a device sequence and colour number to a time value kept as a string.
 * It holds an id as well, which defaults to 0. No constructor is declared, and this class does no
 * parsing or checking of the time text.
 */
package com.ixdabex.minicontrol.bean;

import java.io.Serializable;

public class NextControlDevice implements Serializable {

    private static final long serialVersionUID = 548875364848452876L;
    private int id;
    private String deviceSequence;
    private String colorNumber;
    /**
     * Stored exactly as given; any time format is up to the callers.
     */
    private String nextControlTime;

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

    public String getColorNumber() {
        return colorNumber;
    }

    public void setColorNumber(String colorNumber) {
        this.colorNumber = colorNumber;
    }

    public String getNextControlTime() {
        return nextControlTime;
    }

    public void setNextControlTime(String nextControlTime) {
        this.nextControlTime = nextControlTime;
    }
}
