/*
 * Builds and recognises the items of a chest view of another player's inventory. It creates named
 * items with optional lore and a legacy data value, and keeps one filler item built from config
 * when the class loads. getInventoryId reads a tag from control items at up to four configured
 * slots. It returns that tag only when the viewing player has a watch entry whose target has a
 * registered inventory. isSlot then uses the tag, either "main" or anything else, to choose which
 * configured rows count as protected slots.
 */
package com.velvonor.FInvsee.Inv;

import com.velvonor.FInvsee.Config.ConfigSettings;
import com.velvonor.FInvsee.FInvsee;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemUt {

    /**
     * Built once in the static block, so config must already be loaded when this class is first
     * touched; getItemId also compares view items against it with isSimilar.
     */
    private static ItemStack filler;
    /**
     * The first slot of each row in a six-row chest of nine slots per row.
     */
    private static int[] correctSlots = {0, 9, 18, 27, 36, 45};

    static {
        filler = createItem(ConfigSettings.getFillerMaterial(), " ", null, ConfigSettings.getFillerMaterialData());
    }

    public static ItemStack getFiller() {
        return filler;
    }

    public static boolean isCorrectStartingSlot(int i) {
        return Arrays.stream(correctSlots).anyMatch(j -> j == i);
    }

    public static ItemStack createItem(Material mat, String name, List<String> lore, short data) {
        ItemStack item;
        // A data value is applied only below version 13 and only when it is 1 or more; otherwise
        // the result is a plain one-item stack of the material.
        if (ConfigSettings.getVersion() < 13 && data >= 1) {
            item = new ItemStack(mat, 1, data);
        } else {
            item = new ItemStack(mat);
        }
        ItemMeta meta = item.getItemMeta();
        if (name != null) {
            meta.setDisplayName(name);
        }
        if (lore != null) {
            meta.setLore(lore);
        }
        item.setItemMeta(meta);
        return item;
    }

    public static String getInventoryId(FInvsee main, Inventory inv, Player player) {
        if (inv == null) {
            return null;
        }
        // Only chest views are examined; any other inventory type returns null before any slot is
        // read.
        if (inv.getType() != InventoryType.CHEST) {
            return null;
        }
        String id = getId(main, inv);
        if (id == null) {
            return null;
        }
        UUID uuid = player.getUniqueId();
        // The watch map is keyed by the viewer's UUID and gives the UUID of the watched player; a
        // missing entry means this viewer is not inspecting anyone.
        UUID watched = main.getManager().getWatch().get(uuid);
        if (watched == null) {
            return null;
        }
        if (main.getInvManager().getInv(watched) == null) {
            return null;
        }
        return id;
    }

    public static String getId(FInvsee main, Inventory inv) {
        String id = null;

        // Each config value is the first slot of a row, and the control items sit at fixed offsets
        // within it; for example, a row base of 45 gives a change slot of 49 and an armour slot of
        // 51.
        int defaultChangeSlot = ConfigSettings.getInventoryDefaultChange() + 4;
        int defaultArmourSlot = ConfigSettings.getInventoryDefaultArmour() + 6;
        int enderChangeSlot = ConfigSettings.getInventoryEnderChange() + 4;
        int enderArmourSlot = ConfigSettings.getInventoryEnderArmour() + 6;

        int size = inv.getSize();

        // Tries the four candidate slots in a fixed order and returns the first non-null tag. Any
        // candidate at or past the inventory size is skipped, so smaller chests do not cause
        // out-of-range reads.
        for (int i = 0; i < 4; i ++) {
            switch (i) {
                case 0:
                    if (defaultChangeSlot >= size) {
                        break;
                    }
                    id = getItemId(main, inv.getItem(defaultChangeSlot));
                    break;
                case 1:
                    if (defaultArmourSlot >= size) {
                        break;
                    }
                    id = getItemId(main, inv.getItem(defaultArmourSlot));
                    break;
                case 2:
                    if (enderChangeSlot >= size) {
                        break;
                    }
                    id = getItemId(main, inv.getItem(enderChangeSlot));
                    break;
                case 3:
                    if (enderArmourSlot >= size) {
                        break;
                    }
                    id = getItemId(main, inv.getItem(enderArmourSlot));
                    break;
            }
            if (id != null) {
                return id;
            }
        }

        return id;
    }

    public static boolean isSlot(String id, int slot) {
        if (id == null) {
            return false;
        }
        // For the "main" view the armour slots always count. With a compact main inventory, the
        // change row is not protected.
        if (id.equals("main")) {
            if (isSlot(slot, ConfigSettings.getInventoryDefaultArmour())) {
                return true;
            }
            if (ConfigSettings.getCompactMainInventory()) {
                return false;
            }
            if (isRowSlot(slot, ConfigSettings.getInventoryDefaultChange())) {
                return true;
            }
        } else {
            if (isSlot(slot, ConfigSettings.getInventoryEnderArmour())) {
                return true;
            }
            // The ender hotbar row counts only while hotbar edits in the ender chest are turned
            // off in config.
            if (!ConfigSettings.getModifyHotbarInEnderChest() && isRowSlot(slot, ConfigSettings.getInventoryEnderHotbar())) {
                return true;
            }
            if (isRowSlot(slot, ConfigSettings.getInventoryEnderChange())) {
                return true;
            }
        }
        return false;
    }

    private static boolean isSlot(int slot, int base) {
        // Checks offsets 4 to 8 from the base. For example, base 45 matches slots 49 to 53, but
        // from version 9 on it matches only 50 to 53.
        for (int i = 4; i < 9; i ++) {
            // on version 9 and above the slot at offset 4 does not count
            if (i == 4 && ConfigSettings.getVersion() >= 9) {
                if (slot == (base + i)) {
                    continue;
                }
            }
            if (slot == (base + i)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isRowSlot(int slot, int base) {
        // Matches any of the nine slots from base to base plus 8.
        for (int i = 0; i < 9; i ++) {
            if (slot == (base + i)) {
                return true;
            }
        }
        return false;
    }

    private static String getItemId(FInvsee main, ItemStack item) {
        if (item == null) {
            return null;
        }
        // Only chests, ender chests and filler-like items are asked for the tag, so ordinary items
        // in the view are never read.
        if (item.getType() == Material.ENDER_CHEST || item.getType() == Material.CHEST || item.isSimilar(filler)) {
            return main.getVersion().retrieveMark(item, "FInvseeInspct");
        }
        return null;
    }
}
