/*
 * The kinds of special item: heal, hunger, or none.
 */
package com.velvonor.FInvsee.Inv;

public enum SpecialItem {
    HEAL,
    HUNGER,
    NONE;
}
