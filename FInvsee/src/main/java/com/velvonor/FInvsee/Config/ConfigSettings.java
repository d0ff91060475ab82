package com.velvonor.FInvsee.Config;

import com.tchristofferson.configupdater.ConfigUpdater;
import com.velvonor.FInvsee.FInvsee;
import com.velvonor.FInvsee.Inv.ItemUt;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * A helper class used for the configuration settings.
 */

public class ConfigSettings {

    private static String reloadConfig, noPermission, cmdUsage, cannotInvseeSelf, playerOffline,
            mainInventoryTitle, enderChestInventoryTitle, moveToEnderChestItemName, moveToMainInvItemName;
    private static boolean healthItemEnabled, hungerItemEnabled;
    private static Material healthItemMaterial, hungerItemMaterial;
    private static short healthItemMaterialData, hungerItemMaterialData;
    private static String healthItemName, hungerItemName;
    private static List<String> healthItemLore, hungerItemLore;
    private static boolean enableFillers;
    private static Material fillerMaterial;
    private static short fillerMaterialData;
    //Advanced options
    private static boolean enableEnderChest, compactMainInventory,
            compactEnderChestInventory, modifyHotbarInEnderChest;
    //which ints are corresponding to the starting slots in main and ender.
    private static int inventoryDefaultHotbar, inventoryDefaultMain, inventoryDefaultChange,
            inventoryDefaultArmour, inventoryEnderHotbar, inventoryEnderMain, inventoryEnderChange,
            inventoryEnderArmour, version;
    /**
     * Built by reloadConfig with the error details already filled in.
     */
    private static String invalidChangePositionConfiguration;
    //Result of the slot configuration check.
    private static PositionErrors canUse;
    // The eight starting slot settings, in the order checked by setCanUse.
    private static int[] startingSlots;

    /**
     * @return the reloadConfig string. Does not have placeholders.
     */
    public static String getReloadConfig() {
        return reloadConfig;
    }

    /**
     * @return the noPermission string. Does not have placeholders.
     */
    public static String getNoPermission() {
        return noPermission;
    }

    /**
     * @return the cmdUsage string. Does not have placeholders.
     */
    public static String getCmdUsage() {
        return cmdUsage;
    }

    /**
     * @return the cannotInvseeSelf string. Does not have placeholders.
     */
    public static String getCannotInvseeSelf() {
        return cannotInvseeSelf;
    }

    /**
     * @param name
     * @return the playerOffline string, where the {player} placeholder will be
     * replaced with the specified player's name.
     */
    public static String getPlayerOffline(String name) {
        return playerOffline.replace("{player}", name);
    }

    /**
     * @param name
     * @return the mainInventoryTitle string, where the {player} placeholder
     * will be replaced with the specified player's name.
     */
    public static String getMainInventoryTitle(String name) {
        return mainInventoryTitle.replace("{player}", name);
    }

    /**
     * @param name
     * @return the enderChestInventoryTitle string, where the {player}
     * placeholder will be replaced with the specified player's name.
     */
    public static String getEnderChestInventoryTitle(String name) {
        return enderChestInventoryTitle.replace("{player}", name);
    }

    /**
     * @param name
     * @return the moveToEnderChestItemName string, where the {player}
     * placeholder will be replaced with the specified player's name.
     */
    public static String getMoveToEnderChestItemName(String name) {
        return moveToEnderChestItemName.replace("{player}", name);
    }

    /**
     * @param name
     * @return the moveToMainInvItemName string, where the {player} placeholder
     * will be replaced with the specified player's name.
     */
    public static String getMoveToMainInvItemName(String name) {
        return moveToMainInvItemName.replace("{player}", name);
    }

    /**
     * @return true if the health item is enabled.
     */
    public static boolean isHealthItemEnabled() {
        return healthItemEnabled;
    }

    /**
     * @return the material used for the health item.
     */
    public static Material getHealthItemMaterial() {
        return healthItemMaterial;
    }

    /**
     * @return the used item data value used for the health item.
     */
    public static short getHealthItemMaterialData() {
        return healthItemMaterialData;
    }

    /**
     * @param name
     * @param health
     * @return the healthItemName string, where the {player} placeholder will be
     * replaced with the specified player's name and the {amount} placeholder
     * will be replaced with the specified player's health. Note that the
     * {player} placeholder is replaced first, so a name containing {amount}
     * will be replaced too.
     */
    public static String getHealthItemName(String name, double health) {
        return healthItemName.replace("{player}", name).replace("{amount}", String.valueOf(health));
    }

    /**
     * @return the healthItemLore List. The lines are already colored, but no
     * placeholders are replaced.
     */
    public static List<String> getHealthItemLore() {
        return healthItemLore;
    }

    /**
     * @return true if the hunger item is enabled.
     */
    public static boolean isHungerItemEnabled() {
        return hungerItemEnabled;
    }

    /**
     * @return the Material used for the specific hunger item.
     */
    public static Material getHungerItemMaterial() {
        return hungerItemMaterial;
    }

    /**
     * @return the data value used for the hunger item.
     */
    public static short getHungerItemMaterialData() {
        return hungerItemMaterialData;
    }

    /**
     * @param name
     * @param hunger
     * @return the hungerItemName string, where the {player} placeholder will be
     * replaced with the specified player's name and the {amount} placeholder
     * will be replaced with the specified player's hunger. Note that the
     * {player} placeholder is replaced first, so a name containing {amount}
     * will be replaced too.
     */
    public static String getHungerItemName(String name, int hunger) {
        return hungerItemName.replace("{player}", name).replace("{amount}", String.valueOf(hunger));
    }

    /**
     * @return the hungerItemLore List. The lines are already colored, but no
     * placeholders are replaced.
     */
    public static List<String> getHungerItemLore() {
        return hungerItemLore;
    }

    /**
     * @return the server version of the server minor version (1.X) as an
     * integer, if the string decoded from {@link Bukkit#getBukkitVersion()}
     * cannot be parsed it will return 0. Used for compatibility.
     */
    public static int getVersion() {
        return version;
    }

    /**
     * @return an enum describing what is needed to fix our custom inventory
     * configurations. On load this is set to the first error in the
     * configuration.
     */
    public static PositionErrors getCanUse() {
        return canUse;
    }

    ///////////////////////////////////////////
    /**
     * @return true if the filler option is enabled. Used for class
     * customization
     */
    public static boolean getEnableFillers() {
        return enableFillers;
    }

    /**
     * @return the used fillerMaterial, as a Material. Used for class
     * customization
     */
    public static Material getFillerMaterial() {
        return fillerMaterial;
    }

    /**
     * @return the used data value added for the material. Used for class
     * customization
     */
    public static short getFillerMaterialData() {
        return fillerMaterialData;
    }

    /**
     * @return boolean option if the Ender chest feature will be used. Used for
     * class customization
     */
    public static boolean getEnableEnderChest() {
        return enableEnderChest;
    }

    /**
     * @return boolean option if the main inventory uses the compact layout.
     * Used for class customization
     */
    public static boolean getCompactMainInventory() {
        return compactMainInventory;
    }

    /**
     * @return boolean option if the ender chest inventory uses the compact
     * layout. Used for class customization
     */
    public static boolean getCompactEnderChestInventory() {
        return compactEnderChestInventory;
    }

    /**
     * @return boolean option if the hotbar is shown in the ender chest
     * inventory. Used for class customization
     */
    public static boolean getModifyHotbarInEnderChest() {
        return modifyHotbarInEnderChest;
    }

    /**
     * @return the Default position of the hotbar inventory. Used for class
     * customization
     */
    public static int getInventoryDefaultHotbar() {
        return inventoryDefaultHotbar;
    }

    /**
     * @return the Default position of the main inventory. Used for class
     * customization
     */
    public static int getInventoryDefaultMain() {
        return inventoryDefaultMain;
    }

    /**
     * @return the Default position of the change item. The item the moves
     * between ender and main. Used for class customization
     */
    public static int getInventoryDefaultChange() {
        return inventoryDefaultChange;
    }

    /**
     * @return the Default position of the armour inventory. Used for class
     * customization
     */
    public static int getInventoryDefaultArmour() {
        return inventoryDefaultArmour;
    }

    /**
     * @return the Ender position of the hotbar inventory. Used for class
     * customization
     */
    public static int getInventoryEnderHotbar() {
        return inventoryEnderHotbar;
    }

    /**
     * @return the Ender position of the main inventory. Used for class
     * customization
     */
    public static int getInventoryEnderMain() {
        return inventoryEnderMain;
    }

    /**
     * @return the Ender position of the change item. The item that moves
     * between ender and main. Used for class customization
     */
    public static int getInventoryEnderChange() {
        return inventoryEnderChange;
    }

    /**
     * @return the Ender position of the armour inventory. Used for class
     * customization
     */
    public static int getInventoryEnderArmour() {
        return inventoryEnderArmour;
    }

    /**
     * @return the error message given if the setCanUse method found an error.
     * Used for class customization
     */
    public static String getInvalidChangePositionConfiguration() {
        return invalidChangePositionConfiguration;
    }
    ///////////////////////////////////////////

    /**
     * Static method that pulls and reloads the configurations settings for this
     * plugin. Also closes all the inventories. An old configuration file is
     * migrated to the current format.
     *
     * @param main the {@link FInvsee} instance used to help with reloading the
     * config.
     */
    public static void reloadConfig(FInvsee main) {
        // Must run before main.reloadConfig. It reads config.yml directly, keeps any values
        // present in the static fields and deletes the file, so that saveDefaultConfig below
        // writes a fresh default.
        checkOldConfig(main);
        // Reallocated on every reload before the slot values are read into it.
        startingSlots = new int[8];
        for (Player player : Bukkit.getServer().getOnlinePlayers()) {
            player.closeInventory();
        }
        main.reloadConfig(); //Reload the configuration from disk.
        // Writes the bundled file only when none exists, which includes the case where
        // checkOldConfig has just deleted it.
        main.saveDefaultConfig();
        // This reference is used for every read below, including the values written into it by
        // loadIfOld.
        FileConfiguration config = main.getConfig();
        try {
            // Puts any kept values back into config. An IOException from the updater is printed,
            // and loading continues with the values already in memory.
            loadIfOld(config, main);
        } catch (IOException e) {
            e.printStackTrace();
        }
        //Pull messages.
        reloadConfig = ConfigSettings.color(config.getString("reloadConfig"));
        noPermission = ConfigSettings.color(config.getString("noPermission"));
        cmdUsage = ConfigSettings.color(config.getString("cmdUsage"));
        cannotInvseeSelf = ConfigSettings.color(config.getString("cannotInvseeSelf"));
        playerOffline = ConfigSettings.color(config.getString("playerOffline"));
        mainInventoryTitle = ConfigSettings.color(config.getString("mainInventoryTitle"));
        enderChestInventoryTitle = ConfigSettings.color(config.getString("enderChestInventoryTitle"));
        moveToEnderChestItemName = ConfigSettings.color(config.getString("moveToEnderChestItemName"));
        moveToMainInvItemName = ConfigSettings.color(config.getString("moveToMainInvItemName"));
        //Health item
        healthItemEnabled = config.getBoolean("healthItemEnabled");
        // The material name is upper-cased before lookup, so "apple" finds APPLE. An unknown name
        // turns the item off instead of failing.
        healthItemMaterial = Material.getMaterial(config.getString("healthItemMaterial").toUpperCase());
        if (healthItemMaterial == null) {
            healthItemEnabled = false;
        }
        // The cast to short drops the high bits of values outside the short range.
        healthItemMaterialData = (short) config.getInt("healthItemMaterialData");
        healthItemName = color(config.getString("healthItemName"));
        healthItemLore = color(config.getStringList("healthItemLore"));
        //Hunger item
        hungerItemEnabled = config.getBoolean("hungerItemEnabled");
        hungerItemMaterial = Material.getMaterial(config.getString("hungerItemMaterial").toUpperCase());
        if (hungerItemMaterial == null) {
            hungerItemEnabled = false;
        }
        hungerItemMaterialData = (short) config.getInt("hungerItemMaterialData");
        hungerItemName = color(config.getString("hungerItemName"));
        hungerItemLore = color(config.getStringList("hungerItemLore"));
        //Version
        version = getInt(Bukkit.getServer().getBukkitVersion().split("-")[0].split("\\.")[1]);
        //Pull advanced
        enableFillers = config.getBoolean("enableFillers");
        enableEnderChest = config.getBoolean("enableEnderChest");
        compactMainInventory = config.getBoolean("compactMainInventory");
        compactEnderChestInventory = config.getBoolean("compactEnderChestInventory");
        modifyHotbarInEnderChest = config.getBoolean("modifyHotbarInEnderChest");
        // Each value is written to its own field and to its fixed index in startingSlots, so
        // setCanUse checks exactly what the getters return.
        inventoryDefaultHotbar = startingSlots[0] = config.getInt("inventoryDefaultHotbar");
        inventoryDefaultMain = startingSlots[1] = config.getInt("inventoryDefaultMain");
        inventoryDefaultChange = startingSlots[2] = config.getInt("inventoryDefaultChange");
        inventoryDefaultArmour = startingSlots[3] = config.getInt("inventoryDefaultArmour");
        inventoryEnderHotbar = startingSlots[4] = config.getInt("inventoryEnderHotbar");
        inventoryEnderMain = startingSlots[5] = config.getInt("inventoryEnderMain");
        inventoryEnderChange = startingSlots[6] = config.getInt("inventoryEnderChange");
        inventoryEnderArmour = startingSlots[7] = config.getInt("inventoryEnderArmour");
        // addFiller reads version, so this call must come after version is set. For example,
        // "1.12.2-R0.1-SNAPSHOT" gives 12, which selects the pre-1.13 keys.
        addFiller(config);
        //Assign set can use. Used for inventory customization.
        ChangePositionError error = setCanUse();
        canUse = error.getError();
        // The message is built even when there is no error. In that case {error} becomes NONE and
        // {index} becomes -1.
        invalidChangePositionConfiguration = color(config.getString("invalidChangePositionConfiguration")
                .replace("{error}", canUse.toString()).replace("{index}", intText(error.getIndex())).replace("{defaultInvSize}", intText(error.getMainInvSize())).replace("{enderInvSize}", intText(error.getEnderInvSize())));
    }

    private static String intText(int value) {
        return String.valueOf(value);
    }

    /**
     * Text that cannot be parsed gives 0 instead of throwing.
     */
    public static int getInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * @param text
     * @return the text with '&' color codes translated, or an empty string if
     * the text is null.
     */
    private static String color(String text) {
        if (text == null) {
            return "";
        }
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    /**
     * Used to color the lore option.
     *
     * @param list
     * @return colored version of the list provided.
     */
    private static List<String> color(List<String> list) {
        if (list == null || list.isEmpty()) {
            return new ArrayList<>();
        }
        return list.stream().map(ConfigSettings::color).collect(Collectors.toList());
    }

    /**
     * From 1.13 on the filler is read by name only, and fillerMaterialData is not set here, so it
     * stays 0. An unknown name falls back to GLASS, and a negative data value is raised to 0.
     */
    private static void addFiller(FileConfiguration config) {
        if (version >= 13) {
            fillerMaterial = Material.getMaterial(config.getString("fillerItemMaterial"));
        } else {
            fillerMaterial = Material.getMaterial(config.getString("fillerItemMaterialPre1.13"));
            fillerMaterialData = (short) config.getInt("fillerItemMeterialDataPre1.13");
        }
        if (fillerMaterial == null) {
            fillerMaterial = Material.GLASS;
        }
        if (fillerMaterialData < 0) {
            fillerMaterialData = 0;
        }
    }

    /**
     * This is used to check that the current configuration of the slot numbers
     * is legal (where there are no conflicts). If it isn't it will return a
     * PositionErrors value that is used for the error message.<br>
     * Slots are using the following array
     * [0]inventoryDefaultHotbar,[1]inventoryDefaultMain,[2]inventoryDefaultChange,[3]inventoryDefaultArmour,[4]inventoryEnderHotbar,[5]inventoryEnderMain,
     * [6]inventoryEnderChange,[7]inventoryEnderArmour.
     *
     * @return ChangePositionError instance describing the first error found,
     * or {@link PositionErrors#NONE} from {@link ChangePositionError#getError()}
     * if the configuration is valid.
     * @see PositionErrors
     * @see ChangePositionError
     */
    private static ChangePositionError setCanUse() {
        // Both views start at 45 slots. Each compact view is 36, and a compact ender view without
        // the hotbar is 27. The sizes stored in error are the ones the message reports.
        int mainInvSize = 45;
        int enderInvSize = 45;
        ChangePositionError error = new ChangePositionError(mainInvSize, enderInvSize);
        if (compactMainInventory) {
            mainInvSize = 27 + 9;
            error.changeMainInvSize(mainInvSize);
            // Errors about the main section report index 1 for the default view and index 5 for
            // the ender view, matching startingSlots.
            if (inventoryDefaultMain > 9 * 2) {
                return error.setError(PositionErrors.ERROR1, 1);
            }
        } else if (inventoryDefaultMain > 9 * 3) {
            return error.setError(PositionErrors.ERROR2, 1);
        }
        if (compactEnderChestInventory) {
            enderInvSize = 27 + 9;
            error.changeEnderInvSize(enderInvSize);
            if (modifyHotbarInEnderChest) {
                if (inventoryEnderMain > 9 * 2) {
                    return error.setError(PositionErrors.ERROR4, 5);
                }
            } else {
                //Without the hotbar the ender inventory is one row smaller.
                enderInvSize = 27;
                error.changeEnderInvSize(enderInvSize);
                if (inventoryEnderMain > 9) {
                    return error.setError(PositionErrors.ERROR3, 5);
                }
            }
        } else if (inventoryEnderMain > 9 * 3) {
            return error.setError(PositionErrors.ERROR5, 5);
        }
        //Check every starting slot for validity and overlaps.
        for (int i = 0; i < startingSlots.length; i++) {
            int val = startingSlots[i];
            if (!ItemUt.isCorrectStartingSlot(val)) {
                return error.setError(PositionErrors.ERROR0, i);
            }
            // The main sections were already checked above.
            if (i == 1 || i == 5) {
                continue;
            }
            // Main inventory slots must fit in the main inventory.
            if (i >= 0 && i < 4 && val > mainInvSize) {
                return error.setError(PositionErrors.ERROR6, i);
            } // Ender inventory slots must fit in the ender inventory.
            if (i > 3 && val > enderInvSize) {
                return error.setError(PositionErrors.ERROR7, i);
            }
            if (i < 4) {
                // Must not overlap the main section.
                if (val >= inventoryDefaultMain && val <= inventoryDefaultMain + 26) {
                    return error.setError(PositionErrors.ERROR8, i);
                }
                // Only indexes 0, 2 and 3 can be compared here. In a compact main view this leaves
                // just slot 3 against slot 0.
                for (int j = 0; j < 4; j++) {
                    // In the compact layout the check stops at the change item.
                    if ((i == 2 || j == 2) && compactMainInventory) {
                        break;
                    }
                    // Skip the main section and the slot itself.
                    if (j == 1 || j == i) {
                        continue;
                    } else if (startingSlots[j] == val) {
                        return error.setError(PositionErrors.ERROR10, i);
                    }
                }
            }
            if (i >= 4) {
                // Must not overlap the ender main section.
                if (val >= inventoryEnderMain && val <= inventoryEnderMain + 26) {
                    return error.setError(PositionErrors.ERROR9, i);
                }
                // In a compact ender view only slot 7 is compared, against slot 4.
                for (int j = 4; j < 8; j++) {
                    // In the compact layout the check stops at the change item.
                    if ((i == 6 || j == 6) && compactEnderChestInventory) {
                        break;
                    }
                    // Skip the ender main section and the slot itself.
                    if (j == 5 || j == i) {
                        continue;
                    } else if (startingSlots[j] == val) {
                        return error.setError(PositionErrors.ERROR11, i);
                    }
                }
            }
        }
        // NONE is reported with index -1.
        return error.setError(PositionErrors.NONE, -1);
    }

    /**
     * Set by checkOldConfig and cleared by loadIfOld, so the migration carries across the reload
     * that happens between them.
     */
    private static boolean old = false;

    /**
     * configVersion 8 counts as current. A missing file also fails the version check, but exists()
     * then skips it and nothing is kept. For an old file, each key that is present is copied into
     * its field already colored, and the file is deleted.
     */
    private static void checkOldConfig(FInvsee main) {
        File file = new File(main.getDataFolder(), "config.yml");
        FileConfiguration config = YamlConfiguration.loadConfiguration(file);
        if (config.getDouble("configVersion") == 8) {
            return;
        }
        if (file != null && file.exists() && config != null) {
            old = true;
            if (config.contains("reloadConfig")) {
                reloadConfig = ConfigSettings.color(config.getString("reloadConfig"));
            }
            if (config.contains("noPermission")) {
                noPermission = ConfigSettings.color(config.getString("noPermission"));
            }
            if (config.contains("cmdUsage")) {
                cmdUsage = ConfigSettings.color(config.getString("cmdUsage"));
            }
            if (config.contains("cannotInvseeSelf")) {
                cannotInvseeSelf = ConfigSettings.color(config.getString("cannotInvseeSelf"));
            }
            if (config.contains("playerOffline")) {
                playerOffline = ConfigSettings.color(config.getString("playerOffline"));
            }
            if (config.contains("mainInventoryTitle")) {
                mainInventoryTitle = ConfigSettings.color(config.getString("mainInventoryTitle"));
            }
            if (config.contains("enderChestInventoryTitle")) {
                enderChestInventoryTitle = ConfigSettings.color(config.getString("enderChestInventoryTitle"));
            }
            if (config.contains("moveToEnderChestItemName")) {
                moveToEnderChestItemName = ConfigSettings.color(config.getString("moveToEnderChestItemName"));
            }
            if (config.contains("moveToMainInvItemName")) {
                moveToMainInvItemName = ConfigSettings.color(config.getString("moveToMainInvItemName"));
            }
            //Health item
            if (config.contains("healthItemEnabled")) {
                healthItemEnabled = config.getBoolean("healthItemEnabled");
            }
            if (config.contains("healthItemMaterial")) {
                healthItemMaterial = Material.getMaterial(config.getString("healthItemMaterial").toUpperCase());
            }
            // This runs even when the key is absent, so a missing or unknown material turns the
            // item off.
            if (healthItemMaterial == null) {
                healthItemEnabled = false;
            }
            if (config.contains("healthItemMaterialData")) {
                healthItemMaterialData = (short) config.getInt("healthItemMaterialData");
            }
            if (config.contains("healthItemName")) {
                healthItemName = ConfigSettings.color(config.getString("healthItemName"));
            }
            if (config.contains("healthItemLore")) {
                healthItemLore = ConfigSettings.color(config.getStringList("healthItemLore"));
            }
            //Hunger item
            if (config.contains("hungerItemEnabled")) {
                hungerItemEnabled = config.getBoolean("hungerItemEnabled");
            }
            if (config.contains("hungerItemMaterial")) {
                hungerItemMaterial = Material.getMaterial(config.getString("hungerItemMaterial").toUpperCase());
            }
            if (hungerItemMaterial == null) {
                hungerItemEnabled = false;
            }
            if (config.contains("hungerItemMaterialData")) {
                hungerItemMaterialData = (short) config.getInt("hungerItemMaterialData");
            }
            if (config.contains("hungerItemName")) {
                hungerItemName = ConfigSettings.color(config.getString("hungerItemName"));
            }
            if (config.contains("hungerItemLore")) {
                hungerItemLore = ConfigSettings.color(config.getStringList("hungerItemLore"));
            }
            // The file is deleted only after every value has been read, so the fresh default
            // written next replaces it.
            file.delete();
        }
    }

    /**
     * Runs once after a migration. Clearing old first makes later reloads skip it. The kept
     * values, stored already colored, are written over the fresh defaults before the save.
     */
    private static void loadIfOld(FileConfiguration config, FInvsee main) throws IOException {
        if (!old) {
            return;
        }
        old = false;
        // Set messages.
        if (reloadConfig != null)
            config.set("reloadConfig", reloadConfig);
        if (noPermission != null)
            config.set("noPermission", noPermission);
        if (cmdUsage != null)
            config.set("cmdUsage", cmdUsage);
        if (cannotInvseeSelf != null)
            config.set("cannotInvseeSelf", cannotInvseeSelf);
        if (playerOffline != null)
            config.set("playerOffline", playerOffline);
        if (mainInventoryTitle != null)
            config.set("mainInventoryTitle", mainInventoryTitle);
        if (enderChestInventoryTitle != null)
            config.set("enderChestInventoryTitle", enderChestInventoryTitle);
        if (moveToEnderChestItemName != null)
            config.set("moveToEnderChestItemName", moveToEnderChestItemName);
        if (moveToMainInvItemName != null)
            config.set("moveToMainInvItemName", moveToMainInvItemName);
        // Health item
        config.set("healthItemEnabled", healthItemEnabled);
        if (healthItemMaterial != null)
            config.set("healthItemMaterial", healthItemMaterial.toString());
        // No material
        else
            healthItemEnabled = false;
        // Always written. An old file without the key gives 0.
        config.set("healthItemMaterialData", healthItemMaterialData);
        if (healthItemName != null)
            config.set("healthItemName", healthItemName);
        if (healthItemLore != null)
            config.set("healthItemLore", healthItemLore);
        // Hunger item
        config.set("hungerItemEnabled", hungerItemEnabled);
        if (hungerItemMaterial != null)
            config.set("hungerItemMaterial", hungerItemMaterial.toString());
        // No material
        else
            hungerItemEnabled = false;
        config.set("hungerItemMaterialData", hungerItemMaterialData);
        if (hungerItemName != null)
            config.set("hungerItemName", hungerItemName);
        if (hungerItemLore != null)
            config.set("hungerItemLore", hungerItemLore);
        // Save loaded.
        main.saveConfig();
        // Applies the bundled config.yml layout to the saved file with no sections ignored. The
        // reload after it does not affect the config reference that the caller keeps reading.
        ConfigUpdater.update(main, "config.yml", new File(main.getDataFolder(), "config.yml"), Collections.emptyList());
        main.reloadConfig();
    }

}
