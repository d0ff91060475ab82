/*
 * Loads config.yml into static fields that the rest of the plugin reads through getters, and
 * checks that the configured slot layout fits. reloadConfig drives everything. checkIfOld and
 * updateConfig migrate a file whose configVersion is not 8.2: they save its top-level values,
 * regenerate the default file and write those values back. Every message, item and layout setting
 * is then read with color codes translated, and setCanUse validates the eight starting slots held
 * in startingSlots. Until reloadConfig has run, the string templates are null and any getter that
 * calls replace on them throws a NullPointerException.
 */
package com.velvonor.FInvsee.Config;

import com.velvonor.FInvsee.FInvsee;
import com.velvonor.FInvsee.Inv.ItemUt;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class ConfigSettings {

    /**
     * Message templates, colored on load. Those read through a getter that takes a name keep a
     * {player} placeholder, which the getter fills on each call without changing the stored
     * template.
     */
    private static String reloadConfig, noPermission, cmdUsage, cannotInvseeSelf, playerOffline, mainInventoryTitle,
            enderChestInventoryTitle, moveToEnderChestItemName, moveToMainInvItemName;

    private static boolean healthItemEnabled;
    private static Material healthItemMaterial;
    private static short healthItemMaterialData;
    private static String healthItemName;
    private static List<String> healthItemLore;
    private static boolean hungerItemEnabled;
    private static Material hungerItemMaterial;
    private static short hungerItemMaterialData;
    private static String hungerItemName;
    private static List<String> hungerItemLore;

    private static boolean enableFillers;
    private static Material fillerMaterial;
    private static short fillerMaterialData;

    private static boolean enableEnderChest, compactMainInventory, compactEnderChestInventory, modifyHotbarInEnderChest;

    private static int inventoryDefaultHotbar;
    private static int inventoryDefaultMain;
    private static int inventoryDefaultChange;
    private static int inventoryDefaultArmour;
    private static int inventoryEnderHotbar;
    private static int inventoryEnderMain;
    private static int inventoryEnderChange;
    private static int inventoryEnderArmour;

    private static int version;

    private static String invalidChangePositionConfiguration;

    public static String getReloadConfig() {
        return reloadConfig;
    }

    public static String getNoPermission() {
        return noPermission;
    }

    public static String getCmdUsage() {
        return cmdUsage;
    }

    public static String getCannotInvseeSelf() {
        return cannotInvseeSelf;
    }

    public static String getPlayerOffline(String otherPlayer) {
        return playerOffline.replace("{player}", otherPlayer);
    }

    public static String getMainInventoryTitle(String name) {
        return mainInventoryTitle.replace("{player}",name);
    }

    public static String getEnderChestInventoryTitle(String name) {
        return enderChestInventoryTitle.replace("{player}", name);
    }

    public static String getMoveToEnderChestItemName(String player) {
        return moveToEnderChestItemName.replace("{player}", player);
    }

    public static String getMoveToMainInvItemName(String player) {
        return moveToMainInvItemName.replace("{player}", player);
    }


    public static boolean isHealthItemEnabled() {
        return healthItemEnabled;
    }
    public static Material getHealthItemMaterial() {
        return healthItemMaterial;
    }
    public static short getHealthItemMaterialData() {
        return healthItemMaterialData;
    }
    /**
     * {amount} is written with String.valueOf(double), so 20 health shows as "20.0". The hunger
     * name below takes an int, so 20 shows as "20".
     */
    public static String getHealthItemName(String name, double amount) {
        return healthItemName.replace("{player}", name).replace("{amount}", String.valueOf(amount));
    }
    public static List<String> getHealthItemLore() {
        return healthItemLore;
    }

    public static boolean isHungerItemEnabled() {
        return hungerItemEnabled;
    }
    public static Material getHungerItemMaterial() {
        return hungerItemMaterial;
    }
    public static short getHungerItemMaterialData() {
        return hungerItemMaterialData;
    }
    public static String getHungerItemName(String name, int amount) {
        return hungerItemName.replace("{player}", name).replace("{amount}", String.valueOf(amount));
    }
    public static List<String> getHungerItemLore() {
        return hungerItemLore;
    }




    public static int getVersion() {
        return version;
    }

    /**
     * Result of the last setCanUse run, or PositionErrors.NONE when the layout passed every check.
     */
    public static PositionErrors getCanUse() {
        return canUse;
    }


    public static boolean getEnableFillers() {
        return enableFillers;
    }

    public static Material getFillerMaterial() {
        return fillerMaterial;
    }

    public static short getFillerMaterialData() {
        return fillerMaterialData;
    }


    public static boolean getEnableEnderChest() {
        return enableEnderChest;
    }

    public static boolean getCompactMainInventory() {
        return compactMainInventory;
    }

    public static boolean getCompactEnderChestInventory() {
        return compactEnderChestInventory;
    }

    public static boolean getModifyHotbarInEnderChest() {
        return modifyHotbarInEnderChest;
    }


    public static int getInventoryDefaultHotbar() {
        return inventoryDefaultHotbar;
    }

    public static int getInventoryDefaultMain() {
        return inventoryDefaultMain;
    }

    public static int getInventoryDefaultChange() {
        return inventoryDefaultChange;
    }

    public static int getInventoryDefaultArmour() {
        return inventoryDefaultArmour;
    }

    public static int getInventoryEnderHotbar() {
        return inventoryEnderHotbar;
    }

    public static int getInventoryEnderMain() {
        return inventoryEnderMain;
    }

    public static int getInventoryEnderChange() {
        return inventoryEnderChange;
    }

    public static int getInventoryEnderArmour() {
        return inventoryEnderArmour;
    }



    public static String getInvalidChangePositionConfiguration() {
        return invalidChangePositionConfiguration;
    }


    /**
     * Set at the end of reloadConfig, so it stays null until the first reload.
     */
    private static PositionErrors canUse;
    /**
     * Fixed order: 0 default hotbar, 1 default main, 2 default change, 3 default armour, and 4 to
     * 7 the same four for the ender chest view. setCanUse depends on this order, with indexes 1
     * and 5 being the two main blocks.
     */
    private static int[] startingSlots;


    public static void reloadConfig(FInvsee main) {
        HashMap<String, Object> keysValues = new HashMap<>();
        // Must run first, because it may delete and regenerate config.yml and leaves the old
        // top-level values in keysValues for updateConfig.
        boolean old = checkIfOld(main, keysValues);

        // A fresh array on each reload, filled by the same chained assignments that set the
        // inventory fields.
        startingSlots = new int[8];

        // Every online player's open inventory is closed before any setting changes under it.
        for (Player p : Bukkit.getServer().getOnlinePlayers()) {
            p.closeInventory();
        }

        // saveDefaultConfig only writes the bundled file when none exists, so the read after it
        // always has a file to load.
        main.reloadConfig();
        main.saveDefaultConfig();
        FileConfiguration config = updateConfig(old, main, keysValues);

        reloadConfig = color(config.getString("reloadConfig"));
        noPermission = color(config.getString("noPermission"));
        cmdUsage = color(config.getString("cmdUsage"));

        cannotInvseeSelf = color(config.getString("cannotInvseeSelf"));
        playerOffline = color(config.getString("playerOffline"));

        mainInventoryTitle = color(config.getString("mainInventoryTitle"));
        enderChestInventoryTitle = color(config.getString("enderChestInventoryTitle"));
        moveToEnderChestItemName = color(config.getString("moveToEnderChestItemName"));
        moveToMainInvItemName = color(config.getString("moveToMainInvItemName"));

        healthItemEnabled = config.getBoolean("healthItemEnabled");
        // Names are upper-cased before lookup. An unknown name gives null, which turns the item
        // off instead of leaving a null material in use.
        healthItemMaterial = Material.getMaterial(config.getString("healthItemMaterial").toUpperCase());
        if (healthItemMaterial == null) {
            healthItemEnabled = false;
        }
        // The int is narrowed to short, so values outside the short range wrap.
        healthItemMaterialData = (short) config.getInt("healthItemMaterialData");
        healthItemName = color(config.getString("healthItemName"));
        healthItemLore = color(config.getStringList("healthItemLore"));

        hungerItemEnabled = config.getBoolean("hungerItemEnabled");
        hungerItemMaterial = Material.getMaterial(config.getString("hungerItemMaterial").toUpperCase());
        if (hungerItemMaterial == null) {
            hungerItemEnabled = false;
        }
        hungerItemMaterialData = (short) config.getInt("hungerItemMaterialData");
        hungerItemName = color(config.getString("hungerItemName"));
        hungerItemLore = color(config.getStringList("hungerItemLore"));





        // For a Bukkit version such as "1.16.5-R0.1-SNAPSHOT", the text before "-" is "1.16.5" and
        // its second dotted part is "16". A non-numeric part gives 0.
        version = getInt(Bukkit.getServer().getBukkitVersion().split("-")[0].split("\\.")[1]);

        enableFillers = config.getBoolean("enableFillers");

        enableEnderChest = config.getBoolean("enableEnderChest");
        compactMainInventory = config.getBoolean("compactMainInventory");
        compactEnderChestInventory = config.getBoolean("compactEnderChestInventory");
        modifyHotbarInEnderChest = config.getBoolean("modifyHotbarInEnderChest");

        // Each value is stored twice: in its named field for the getters and in startingSlots for
        // the loop in setCanUse.
        inventoryDefaultHotbar = startingSlots[0] = config.getInt("inventoryDefaultHotbar");
        inventoryDefaultMain = startingSlots[1] = config.getInt("inventoryDefaultMain");
        inventoryDefaultChange = startingSlots[2] = config.getInt("inventoryDefaultChange");
        inventoryDefaultArmour = startingSlots[3] = config.getInt("inventoryDefaultArmour");
        inventoryEnderHotbar = startingSlots[4] = config.getInt("inventoryEnderHotbar");
        inventoryEnderMain = startingSlots[5] = config.getInt("inventoryEnderMain");
        inventoryEnderChange = startingSlots[6] = config.getInt("inventoryEnderChange");
        inventoryEnderArmour = startingSlots[7] = config.getInt("inventoryEnderArmour");

        // Must follow the version line, because addFiller picks its config keys by version.
        addFiller(config);

        // Runs only after all layout booleans and slots are set, since setCanUse reads them.
        ChangePositionError error = setCanUse();
        canUse = error.getError();

        // The placeholders are filled before color runs, so color codes inside the filled values
        // are translated too. {index} is -1 when no error was found.
        invalidChangePositionConfiguration = color(config.getString("invalidChangePositionConfiguration")
        .replace("{error}", canUse.toString()).replace("{index}", intToString(error.getIndex()))
        .replace("{defaultInvSize}", intToString(error.getMainInvSize())).replace("{enderInvSize}", intToString(error.getEnderInvSize())));
    }

    /**
     * Any unparsable text, such as "x", yields 0 rather than an exception.
     */
    public static int getInt(String input) {
        try {
            return Integer.parseInt(input);
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    private static String intToString(int arg) {
        return String.valueOf(arg);
    }


    /**
     * A missing key gives an empty string, so callers can call replace on the result.
     */
    private static String color(String arg) {
        if (arg == null) {
            return "";
        }
        
        return ChatColor.translateAlternateColorCodes('&', arg);
    }

    /**
     * A null or empty list becomes a new mutable empty list. Each element goes through the string
     * version, so a null element becomes "".
     */
    private static List<String> color(List<String> list) {
        if (list == null || list.isEmpty()) {
            return new ArrayList<>();
        }

        return list.stream().map(ConfigSettings::color).collect(Collectors.toList());

    }


    /**
     * Sets the filler material for the current server version and falls back to GLASS when the
     * name is unknown.
     */
    private static void addFiller(FileConfiguration config) {
        if (version >= 13) {
            // Unlike the health and hunger materials, this name is looked up exactly as written,
            // without upper-casing.
            fillerMaterial = Material.getMaterial(config.getString("fillerItemMaterial"));
        } else {
            fillerMaterial = Material.getMaterial(config.getString("fillerItemMaterialPre1.13"));
            // The data value is read only on pre-1.13 servers. On 13 and later, fillerMaterialData
            // keeps whatever value it already held.
            fillerMaterialData = (short) config.getInt("fillerItemMeterialDataPre1.13");
        }

        if (fillerMaterial == null) {
            fillerMaterial = Material.GLASS;
        }

        // Negative data values are raised to 0, so 0 is the lower bound.
        if (fillerMaterialData < 0) {
            fillerMaterialData = 0;
        }
    }

    /**
     * Checks the layout in order and returns at the first problem, recording a PositionErrors code
     * and the startingSlots index involved. When every check passes, it returns NONE with index
     * -1.
     */
    private static ChangePositionError setCanUse() {
        // Both views start at 45 slots. The compact flags below shrink them, and the final sizes
        // are copied into the error so the message can report them.
        int mainInvSize = 45, enderInvSize = 45;
        ChangePositionError error = new ChangePositionError(mainInvSize, enderInvSize);
        if (compactMainInventory) {
            mainInvSize = 36;
            error.changeMainInvSize(mainInvSize);
            // Compact main view: size 36, main start at most 18. Otherwise the main start may be
            // at most 27. Both errors point at index 1.
            if (inventoryDefaultMain > 18) {
                return error.setError(PositionErrors.ERROR1, 1);
            }
        } else {
            if (inventoryDefaultMain > 27) {
                return error.setError(PositionErrors.ERROR2, 1);
            }
        }
        if (compactEnderChestInventory) {
            enderInvSize = 36;
            error.changeEnderInvSize(enderInvSize);
            // Compact ender view: size 36, or 27 when the hotbar is not shown, with the ender main
            // start capped at 18 or 9. A non-compact ender view caps it at 27. All three errors
            // point at index 5.
            if (!modifyHotbarInEnderChest) {
                enderInvSize = 27;
                error.changeEnderInvSize(enderInvSize);
                if (inventoryEnderMain > 9) {
                    return error.setError(PositionErrors.ERROR3, 5);
                }
            } else {
                if (inventoryEnderMain > 18) {
                    return error.setError(PositionErrors.ERROR4, 5);
                }
            }
        } else {
            if (inventoryEnderMain > 27) {
                return error.setError(PositionErrors.ERROR5, 5);
            }
        }

        // Every slot must first pass ItemUt.isCorrectStartingSlot. Only the non-main slots then
        // get the size, overlap and duplicate checks.
        for (int i = 0; i < startingSlots.length; ++i) {
            int val = startingSlots[i];
            if (!ItemUt.isCorrectStartingSlot(val)) {
                return error.setError(PositionErrors.ERROR0, i);
            }

            if (i == 1 || i == 5) {
                continue;
            }
            if (i >= 0 && i < 4) {
                // The test is greater than, so a slot equal to the view size passes. For example,
                // 36 passes in a compact main view.
                if (val > mainInvSize) {
                    return error.setError(PositionErrors.ERROR6, i);
                }
            }
            if (i > 3) {
                if (val > enderInvSize) {
                    return error.setError(PositionErrors.ERROR7, i);
                }
            }


            if (i < 4) {
                // The main block is treated as 27 slots long. With main at 9, any other default
                // slot from 9 to 35 fails with ERROR8.
                if (val >= inventoryDefaultMain && val <= (inventoryDefaultMain + 26)) {
                    return error.setError(PositionErrors.ERROR8, i);
                }
                // Compares this slot with the other default slots, skipping main and itself. In a
                // compact main view the loop breaks as soon as i or j is 2. The change slot is
                // then never compared, and slot 3 is compared only with slot 0.
                for (int j = 0; j < 4; ++j) {
                    if (i == 2 || j == 2) {
                        if (compactMainInventory) {
                            break;
                        }
                    }
                    if (j == 1 || j == i) {
                        continue;
                    }
                    if (startingSlots[j] == val) {
                        return error.setError(PositionErrors.ERROR10, i);
                    }
                }
            }
            if (i >= 4) {
                if (val >= inventoryEnderMain && val <= (inventoryEnderMain + 26)) {
                    return error.setError(PositionErrors.ERROR9, i);
                }
                // Same rules for the ender group: index 5 is the main block, index 6 is the change
                // slot, and compactEnderChestInventory ends the comparison at 6.
                for (int j = 4; j < 8; ++j) {
                    if (i == 6 || j == 6) {
                        if (compactEnderChestInventory) {
                            break;
                        }
                    }
                    if (j == 5 || j == i) {
                        continue;
                    }
                    if (startingSlots[j] == val) {
                        return error.setError(PositionErrors.ERROR11, i);
                    }
                }
            }
        }
        return error.setError(PositionErrors.NONE, -1);
        
    }

    /**
     * Returns false when the file is already at configVersion 8.2. Otherwise it saves every
     * top-level value, deletes config.yml and regenerates the default file, returning true.
     */
    private static boolean checkIfOld(FInvsee main, HashMap<String, Object> keysValues) {
        main.reloadConfig();
        main.saveDefaultConfig();
        FileConfiguration config = main.getConfig();
        double curVersion = config.getDouble("configVersion");
        // An exact double comparison, so a configVersion of 8.20 read as 8.2 matches, but any
        // other number starts a migration.
        if (curVersion == 8.2) {
            return false;
        }

        for (String string : config.getKeys(false)) {
            // Only top-level keys are copied, and nested sections come across as whole values.
            // configVersion is stored as 8.2 so the written-back file counts as current on the
            // next reload.
            keysValues.put(string, string.equals("configVersion") ? 8.2 : config.get(string));
        }

        new File(main.getDataFolder(), "config.yml").delete();
        main.reloadConfig();
        main.saveDefaultConfig();

        return true;
    }

    /**
     * For an old file, it writes the saved values over the regenerated defaults, saves, then runs
     * ConfigUpdater with an empty ignore list. A current file is returned as is.
     */
    private static FileConfiguration updateConfig(boolean old, FInvsee main, HashMap<String, Object> keysValues) {
        FileConfiguration config = main.getConfig();

        if (!old) {
            return config;
        }


        for (Map.Entry<String, Object> entry : keysValues.entrySet()) {
            String key = entry.getKey();
            Object val = entry.getValue();
            // Keys or values that are null are skipped rather than written as removals.
            if (key == null || val == null) {
                continue;
            }
            config.set(key, val);
        }

        main.saveConfig();
        try {
            // An IOException from the updater is only printed, so the reload goes on with whatever
            // file is on disk.
            ConfigUpdater.update(main, "config.yml", new File(main.getDataFolder(), "config.yml"), Collections.emptyList());
        } catch (IOException e) {
            e.printStackTrace();
        }

        main.reloadConfig();
        return config;
    }


}
