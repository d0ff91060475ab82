/*
 * Writes and reads a named string tag on an item stack.
 */
package com.velvonor.FInvsee.ItemTag;

import org.bukkit.inventory.ItemStack;

public interface NmsVersion {
    ItemStack markItem(ItemStack item, String mark, String value);
    String retrieveMark(ItemStack item, String mark);
}
