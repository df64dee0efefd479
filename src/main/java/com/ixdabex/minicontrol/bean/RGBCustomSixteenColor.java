/*
 * Serializable record of a named custom colour set for a sequence. It holds an id, a mode number,
 * a save-state string and a list of child grid entries. Its constructors fill id, sequence and
 * custom name in increasing order; modeNumber, saveState and the child list can only be set
 * through their setters.
 */
package com.ixdabex.minicontrol.bean;

import java.io.Serializable;
import java.util.List;

public class RGBCustomSixteenColor implements Serializable {
    private static final long serialVersionUID = 1759533115042429330L;
    private int id;
    private String sequence;
    private String customName;
    private int modeNumber;
    private String saveState;
    /**
     * Serialization succeeds only if the list and each element in it are serializable at runtime.
     */
    private List<RGBSixteenGrid> childColorIteam;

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


    public List<RGBSixteenGrid> getChildColorIteam() {
        return childColorIteam;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through the getter.
     */
    public void setChildColorIteam(List<RGBSixteenGrid> childColorIteam) {
        this.childColorIteam = childColorIteam;
    }

    /**
     * Leaves the list null, so callers must check for null or set a list before iterating.
     */
    public RGBCustomSixteenColor() {
    }

    public RGBCustomSixteenColor(int id) {
        this.id = id;
    }

    public RGBCustomSixteenColor(int id, String sequence) {
        this.id = id;
        this.sequence = sequence;
    }

    public RGBCustomSixteenColor(int id, String sequence, String customName) {
        this.id = id;
        this.sequence = sequence;
        this.customName = customName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }
}
