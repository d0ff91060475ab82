package com.velvonor.FInvsee.Config;

/**
 * An enum used to help decode the error when trying to make the inventory.
 * Set by the slot configuration check in {@link ConfigSettings}.
 *
 */
public enum PositionErrors {
    //Position Errors.
    NONE, ERROR0, ERROR1, ERROR2, ERROR3,ERROR4,ERROR5,
    /**
     * Constant order fixes the ordinals, with NONE at 0 and ERROR11 at 12.
     */
    ERROR6,ERROR7,ERROR8,ERROR9,ERROR10,ERROR11;

}
