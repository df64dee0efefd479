/*
 * Device subclass holding the state of a two-channel lamp. It keeps its own sequence, type, name
 * and on/off text, plus five integer progress values split into "double" and "single" groups. It
 * is serializable through Device, with its own serialVersionUID, so a saved instance also carries
 * the inherited Device fields. Nothing here keeps the two groups of progress values in step with
 * each other; callers set each one on its own.
 */
package com.ixdabex.minicontrol.bean;

public class DoubleColorLamp extends Device {

    /**
     * Separate from Device's UID, so this subclass's serialized form is versioned on its own.
     */
    private static final long serialVersionUID = -1641914515785655070L;
    /**
     * Distinct from the inherited deviceSequence, and neither field is copied into the other
     * anywhere in this class.
     */
    private String lampSequence;
    private String lampType;
    /**
     * Held as free text rather than a boolean, so the strings used for on and off are whatever the
     * callers agree on.
     */
    private String onOffState;
    private String lampName;
    /**
     * Every progress field defaults to 0 and is stored as given, with no range check.
     */
    private int doubleBrightProgress;
    private int doubleColdWarmProgress;
    private int singleColdProgress;
    private int singleWarmProgress;
    private int singleBrightProgress;

    public DoubleColorLamp(){

    }


    /**
     * Only lampSequence is set; the implicit super() call leaves the inherited deviceSequence,
     * deviceType and colorNumber null.
     */
    public DoubleColorLamp(String lampSequence) {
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

    public int getDoubleBrightProgress() {
        return doubleBrightProgress;
    }

    public void setDoubleBrightProgress(int doubleBrightProgress) {
        this.doubleBrightProgress = doubleBrightProgress;
    }

    public int getDoubleColdWarmProgress() {
        return doubleColdWarmProgress;
    }

    public void setDoubleColdWarmProgress(int doubleColdWarmProgress) {
        this.doubleColdWarmProgress = doubleColdWarmProgress;
    }

    public int getSingleColdProgress() {
        return singleColdProgress;
    }

    public void setSingleColdProgress(int singleColdProgress) {
        this.singleColdProgress = singleColdProgress;
    }

    public int getSingleWarmProgress() {
        return singleWarmProgress;
    }

    public void setSingleWarmProgress(int singleWarmProgress) {
        this.singleWarmProgress = singleWarmProgress;
    }

    public int getSingleBrightProgress() {
        return singleBrightProgress;
    }

    public void setSingleBrightProgress(int singleBrightProgress) {
        this.singleBrightProgress = singleBrightProgress;
    }
}
