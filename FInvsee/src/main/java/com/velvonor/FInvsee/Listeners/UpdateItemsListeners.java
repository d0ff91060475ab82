/*
 * Keeps views of a player current by calling updateInventories after events that can change that
 * player's inventory: dropping, dying, respawning, right-clicking with an item, changing world and
 * running commands. Death also resets the health and hunger items to zero, and respawn sets them
 * to full health and food 20. Commands are handled on an async task with 3 instead of 1 as the
 * second argument, since a command may change the inventory of the sender or of any player it
 * names.
 */
package com.velvonor.FInvsee.Listeners;

import com.velvonor.FInvsee.Config.ConfigSettings;
import com.velvonor.FInvsee.Config.PositionErrors;
import com.velvonor.FInvsee.FInvsee;
import com.velvonor.FInvsee.Manager.InvseeManager;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class UpdateItemsListeners implements Listener {

	private FInvsee main;

	public UpdateItemsListeners(FInvsee main) {
		this.main = main;
	}

	@EventHandler
	public void onDropItem(PlayerDropItemEvent ev) {

		if (ConfigSettings.getCanUse() != PositionErrors.NONE) {
			return;
		}

		main.getManager().updateInventories(ev.getPlayer().getUniqueId(), 1);
	}

	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent ev) {

		if (ConfigSettings.getCanUse() != PositionErrors.NONE) {
			return;
		}

		Player player = ev.getEntity();

		main.getManager().updateInventories(player.getUniqueId(), 1);

		main.getInvManager().updateSpecialItems(player, 0, 0, false);
	}

	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent ev) {

		if (ConfigSettings.getCanUse() != PositionErrors.NONE) {
			return;
		}

		Player player = ev.getPlayer();

		main.getManager().updateInventories(player.getUniqueId(), 1);

		double healthmax = 0;
		// Version 9 or higher reads max health from the attribute, and older versions use
		// getMaxHealth.
		if (ConfigSettings.getVersion() >= 9) {
			healthmax = player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue();
		} else {
			healthmax = player.getMaxHealth();
		}
		
		main.getInvManager().updateSpecialItems(player, healthmax, 20, false);
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent ev) {

		if (ConfigSettings.getCanUse() != PositionErrors.NONE) {
			return;
		}

		if (ev.getItem() == null) {
			return;
		}

		// Only right-click actions count, so left clicks with an item are ignored.
		if (!(ev.getAction() == Action.RIGHT_CLICK_AIR || ev.getAction() == Action.RIGHT_CLICK_BLOCK)) {
			return;
		}

		main.getManager().updateInventories(ev.getPlayer().getUniqueId(), 1);
	}

	@EventHandler
	public void onPlayerChangeWorld(PlayerChangedWorldEvent ev) {

		if (ConfigSettings.getCanUse() != PositionErrors.NONE) {
			return;
		}

		main.getManager().updateInventories(ev.getPlayer().getUniqueId(), 1);
	}

	@EventHandler
	public void onPlayerCommand(PlayerCommandPreprocessEvent ev) {

		// Can Use is not checked in this listener

		new BukkitRunnable() {
			
			@Override
			public void run() {
		
				InvseeManager manager = main.getManager();
				
				UUID u = ev.getPlayer().getUniqueId();

				// The sender is refreshed only when isValid accepts their UUID.
				if (manager.isValid(u)) {
					main.getManager().updateInventories(u, 3);
				}

				// Any word of the command may be a player name
				String[] possiblePlayers = ev.getMessage().split("\\s+");

				// Each word, the command name included, is looked up as a player name. For /give
				// Steve diamond the lookups are /give, Steve and diamond, and only the UUIDs that
				// isValid accepts are refreshed.
				for (String s : possiblePlayers) {
					OfflinePlayer target = Bukkit.getServer().getOfflinePlayer(s);
					UUID uuid = target.getUniqueId();
					if (manager.isValid(uuid)) {
						main.getManager().updateInventories(uuid, 3);
					}
				}
			}
		}.runTaskAsynchronously(main);	
	}
}
