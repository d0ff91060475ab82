package com.velvonor.FInvsee.Inv;

public enum SI {
    HEAL,
    HUNGER,
    NONE;
}
