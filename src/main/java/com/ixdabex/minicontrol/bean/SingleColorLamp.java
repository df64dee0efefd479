/*
 * Device subclass holding the state of a one-channel lamp. It has a name, a type, an on/off text
 * and one integer progress value. It also has its own lampSequence, which the one-argument
 * constructor fills while the inherited Device fields stay null.
 */
package com.ixdabex.minicontrol.bean;

public class SingleColorLamp extends Device{

    private static final long serialVersionUID = -6598911634310784157L;
    /**
     * Separate from the inherited deviceSequence; this class copies neither field into the other.
     */
    private String lampSequence;
    private String lampType;
    private String lampName;
    private String onOffState;
    /**
     * Defaults to 0 and is stored without any range check.
     */
    private int progressValue;

    public SingleColorLamp(){

    }

    public SingleColorLamp(String lampSequence) {
        this.lampSequence = lampSequence;
    }

    public String getLampSequence() {
        return lampSequence;
    }

    public void setLampSequence(String lampSequence) {
        this.lampSequence = lampSequence;
    }

    public String getLampType() {
        return lampType;
    }

    public void setLampType(String lampType) {
        this.lampType = lampType;
    }

    public String getLampName() {
        return lampName;
    }

    public void setLampName(String lampName) {
        this.lampName = lampName;
    }

    public String getOnOffState() {
        return onOffState;
    }

    public void setOnOffState(String onOffState) {
        this.onOffState = onOffState;
    }

    public int getProgressValue() {
        return progressValue;
    }

    public void setProgressValue(int progressValue) {
        this.progressValue = progressValue;
    }
}
