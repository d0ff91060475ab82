/*
 * Plugin entry point. On enable it loads the configuration first, then picks the item-tag
 * implementation that matches the server's package version. If no implementation matches, it
 * disables itself. Only after a match does it build the two managers and register the command and
 * the listeners, so the getters return null until then. Which pickup listener gets registered
 * depends on the minor version that ConfigSettings parsed.
 */
package com.velvonor.FInvsee;

import com.velvonor.FInvsee.Commands.FInvseeCommand;
import com.velvonor.FInvsee.Config.ConfigSettings;
import com.velvonor.FInvsee.ItemTag.NmsVersion;
import com.velvonor.FInvsee.ItemTag.Version_1_10_R1;
import com.velvonor.FInvsee.ItemTag.Version_1_11_R1;
import com.velvonor.FInvsee.ItemTag.Version_1_12_R1;
import com.velvonor.FInvsee.ItemTag.Version_1_13_R1;
import com.velvonor.FInvsee.ItemTag.Version_1_13_R2;
import com.velvonor.FInvsee.ItemTag.Version_1_14_Up;
import com.velvonor.FInvsee.ItemTag.Version_1_8_R1;
import com.velvonor.FInvsee.ItemTag.Version_1_8_R2;
import com.velvonor.FInvsee.ItemTag.Version_1_8_R3;
import com.velvonor.FInvsee.ItemTag.Version_1_9_R1;
import com.velvonor.FInvsee.ItemTag.Version_1_9_R2;
import com.velvonor.FInvsee.Listeners.InventoryClickListener;
import com.velvonor.FInvsee.Listeners.InventoryInteractListener;
import com.velvonor.FInvsee.Listeners.PickUpItemAfter12;
import com.velvonor.FInvsee.Listeners.PickUpItemPre12;
import com.velvonor.FInvsee.Listeners.PlayerQuitCloseInvListener;
import com.velvonor.FInvsee.Listeners.UpdateItemsListeners;
import com.velvonor.FInvsee.Listeners.UpdateSpecialItmsLis;
import com.velvonor.FInvsee.Manager.InventoryManager;
import com.velvonor.FInvsee.Manager.InvseeManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class FInvsee extends JavaPlugin {

    private InvseeManager manager;
    private InventoryManager invManager;
    /**
     * Assigned only inside setupVersion, and always before it returns true, so it is set whenever
     * onEnable goes on past the check.
     */
    private NmsVersion version;

    @Override
    public void onEnable() {
        // Must come first, because registerLisCmds reads ConfigSettings.getVersion(), which is
        // filled in by reloadConfig.
        ConfigSettings.reloadConfig(this);
        // On no match the plugin is disabled and the method returns, so the managers, command and
        // listeners are never created.
        if (!setupVersion()) {
            Bukkit.getServer().getPluginManager().disablePlugin(this);
            return;
        }
        this.manager = new InvseeManager(this);
        this.invManager = new InventoryManager(this);
        registerLisCmds();
    }

    private void registerLisCmds() {
        getCommand("finvsee").setExecutor(new FInvseeCommand(this));
        PluginManager pm = Bukkit.getServer().getPluginManager();
        pm.registerEvents(new InventoryClickListener(this), this);
        pm.registerEvents(new InventoryInteractListener(this), this);
        pm.registerEvents(new PlayerQuitCloseInvListener(this), this);
        pm.registerEvents(new UpdateItemsListeners(this), this);
        pm.registerEvents(new UpdateSpecialItmsLis(this), this);
        // The value is the minor number from the Bukkit version string, e.g.
        // "1.12.2-R0.1-SNAPSHOT" gives 12. An unparsable value gives 0, which selects the pre-12
        // listener.
        if (ConfigSettings.getVersion() >= 12) {
            pm.registerEvents(new PickUpItemAfter12(this), this);
        } else {
            pm.registerEvents(new PickUpItemPre12(this), this);
        }
    }

    public InvseeManager getManager() {
        return this.manager;
    }

    public InventoryManager getInvManager() {
        return this.invManager;
    }

    public NmsVersion getVersion() {
        return this.version;
    }

    private boolean setupVersion() {
        // Takes the fourth dot-separated segment of the server class's package, e.g.
        // org.bukkit.craftbukkit.v1_8_R3 gives v1_8_R3.
        String versionName = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
        // 1.14 and newer share one implementation
        if (is114OrUp(versionName)) {
            this.version = new Version_1_14_Up(this);
            return true;
        }
        switch (versionName) {
            case "v1_8_R1": {
                this.version = new Version_1_8_R1();
                return true;
            }
            case "v1_8_R2": {
                this.version = new Version_1_8_R2();
                return true;
            }
            case "v1_8_R3": {
                this.version = new Version_1_8_R3();
                return true;
            }
            case "v1_9_R1": {
                this.version = new Version_1_9_R1();
                return true;
            }
            case "v1_9_R2": {
                this.version = new Version_1_9_R2();
                return true;
            }
            case "v1_10_R1": {
                this.version = new Version_1_10_R1();
                return true;
            }
            case "v1_11_R1": {
                this.version = new Version_1_11_R1();
                return true;
            }
            case "v1_12_R1": {
                this.version = new Version_1_12_R1();
                return true;
            }
            case "v1_13_R1": {
                this.version = new Version_1_13_R1();
                return true;
            }
            case "v1_13_R2": {
                this.version = new Version_1_13_R2();
                return true;
            }
            // Any version below 1.14 that is not listed returns false, which makes onEnable
            // disable the plugin.
            default:
                return false;
        }
    }

    /**
     * @param versionString the server package version, e.g. v1_14_R1
     * @return if the string parsed specifies that the version it will be attuned to is 1.14 or higher.
     */
    private boolean is114OrUp(String versionString) {
        // A string with fewer than three underscore-separated parts never counts as 1.14 or newer.
        if (versionString.split("_").length < 3) {
            return false;
        }
        // For example, v1_16_R3 splits into [v1, 16, R3], and 16 >= 14 gives true. A minor part
        // that is not a number parses to 0 and gives false.
        String minor = versionString.split("_")[1];
        if (ConfigSettings.getInt(minor) >= 14) {
            return true;
        }
        return false;
    }
}
