/*
 * Writes and reads a string tag through the item meta's persistent data container. The key is a
 * NamespacedKey built from the plugin instance and the mark name. markItem sets the value on the
 * passed item's meta, writes the meta back to that item, and returns the same item.
 */
package com.velvonor.FInvsee.ItemTag;

import com.velvonor.FInvsee.FInvsee;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class Version_1_14_Up implements NmsVersion {

    private FInvsee main;

    public Version_1_14_Up(FInvsee main) {
        this.main = main;
    }

    @Override
    public ItemStack markItem(ItemStack item, String mark, String value) {
        // Because the key is namespaced to this plugin, a value can be read back only with the
        // same plugin and mark name.
        NamespacedKey nKey = new NamespacedKey(this.main, mark);

        ItemMeta itemMeta = item.getItemMeta();

        itemMeta.getPersistentDataContainer().set(nKey, PersistentDataType.STRING, value);

        item.setItemMeta(itemMeta);

        return item;
    }

    @Override
    public String retrieveMark(ItemStack item, String mark) {
        // An item without meta cannot hold the key, so it returns null before any meta is fetched.
        if (item == null || mark == null || !item.hasItemMeta()) {
            return null;
        }

        NamespacedKey nKey = new NamespacedKey(this.main, mark);

        ItemMeta itemMeta = item.getItemMeta();

        PersistentDataContainer container = itemMeta.getPersistentDataContainer();

        if (!container.has(nKey, PersistentDataType.STRING)) {
            return null;
        }

        return container.get(nKey, PersistentDataType.STRING);
    }
}
