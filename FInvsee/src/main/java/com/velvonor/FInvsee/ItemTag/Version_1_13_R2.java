/*
 * Writes and reads a string tag on an item through the v1_13_R2 server item NBT. markItem converts
 * the stack to a server item and sets the key on its existing tag, or on a new compound if it has
 * none. It then returns a fresh Bukkit stack, so callers must use that return value. retrieveMark
 * returns null for null input, a failed conversion or an absent key.
 */
package com.velvonor.FInvsee.ItemTag;

import net.minecraft.server.v1_13_R2.NBTTagCompound;

import org.bukkit.craftbukkit.v1_13_R2.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

public class Version_1_13_R2 implements NmsVersion {

    @Override
    public ItemStack markItem(ItemStack item, String mark, String value) {
        net.minecraft.server.v1_13_R2.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);

        NBTTagCompound tag = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();

        tag.setString(mark, value);

        nmsItem.setTag(tag);

        return CraftItemStack.asBukkitCopy(nmsItem);
    }

    @Override
    public String retrieveMark(ItemStack item, String mark) {
        if (item == null || mark == null) {
            return null;
        }

        net.minecraft.server.v1_13_R2.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);

        if (nmsItem == null) {
            return null;
        }

        // An untagged item gets an empty compound here, so the key check fails and null is
        // returned.
        NBTTagCompound tag = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();

        if (!tag.hasKey(mark)) {
            return null;
        }

        return tag.getString(mark);
    }
}
