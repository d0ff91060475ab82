package com.velvonor.FInvsee.Config;

/**
 * Will help return an error instance when we are checking if the slot
 * configuration is correct. The errors contain multiple information and
 * identification as we have to give a detailed error if a configuration slot
 * is one of the invalid types.
 * @see ConfigSettings
 */
public class ChangePositionError {

    /**
     * Stays null until setError is called, so getError can return null rather than NONE.
     */
    private PositionErrors error;
    /**
     * Holds 0 until setError is called, the same value used for inventoryDefaultHotbar.
     */
    private int index;
    private int mainInvSize;
    private int enderInvSize;

    public ChangePositionError(int mainInvSize, int enderInvSize) {
        this.mainInvSize = mainInvSize;
        this.enderInvSize = enderInvSize;
    }

    /**
     * Changing a size leaves any stored error and index untouched.
     */
    public void changeMainInvSize(int mainInvSize) {
        this.mainInvSize = mainInvSize;
    }

    public void changeEnderInvSize(int enderInvSize) {
        this.enderInvSize = enderInvSize;
    }

    /**
     * Sets the error instance and index.
     *
     * @param error the error type
     * @param index the index of the slot setting that caused the error
     * @return this instance.
     * @see PositionErrors
     */
    public ChangePositionError setError(PositionErrors error, int index) {
        // Each call overwrites the previous error and index; returning this lets a caller set and
        // return the error in one expression.
        this.error = error;
        this.index = index;
        return this;
    }

    /**
     * @return the instance of the error.
     * @see PositionErrors
     */
    public PositionErrors getError() {
        return this.error;
    }

    /**
     * @return the index of the error including the following array
     * [0]inventoryDefaultHotbar,[1]inventoryDefaultMain,[2]inventoryDefaultChange,[3]inventoryDefaultArmour,[4]inventoryEnderHotbar,[5]inventoryEnderMain,
     * [6]inventoryEnderChange,[7]inventoryEnderArmour.
     */
    public int getIndex() {
        return this.index;
    }

    /**
     * @return the size of the main inventory (36 or 45).
     */
    public int getMainInvSize() {
        return this.mainInvSize;
    }

    /**
     * @return the size of the ender inventory (27, 36, or 45).
     */
    public int getEnderInvSize() {
        return this.enderInvSize;
    }
}
