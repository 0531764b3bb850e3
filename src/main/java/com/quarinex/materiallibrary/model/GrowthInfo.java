/*
 * Holds a growth value and level as plain ints, both 0 until set.
 */
package com.quarinex.materiallibrary.model;

/**
 * 成长值数据
 */

public class GrowthInfo {
    private int growthVal;
    private int growthLevel;

    public int getGrowthVal() {
        return growthVal;
    }

    public int getGrowthLevel() {
        return growthLevel;
    }

    public void setGrowthVal(int growthVal) {
        this.growthVal = growthVal;
    }

    public void setGrowthLevel(int growthLevel) {
        this.growthLevel = growthLevel;
    }
}
