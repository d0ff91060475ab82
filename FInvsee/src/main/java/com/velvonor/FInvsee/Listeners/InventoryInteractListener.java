/*
 * After a click or drag that no earlier handler cancelled, refreshes the views tied to the acting
 * player. When that player edited one of the plugin's views with finvsee.modify, it also passes
 * the edited inventory and the watched UUID to InvseeManager.updateInventory. Both events go
 * through updateInvs.
 */
package com.velvonor.FInvsee.Listeners;

import com.velvonor.FInvsee.Config.ConfigSettings;
import com.velvonor.FInvsee.Config.PositionErrors;
import com.velvonor.FInvsee.FInvsee;
import com.velvonor.FInvsee.Inv.ItemUt;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;

public class InventoryInteractListener implements Listener {

	private FInvsee main;

	public InventoryInteractListener(FInvsee main) {
		this.main = main;
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent ev) {

		updateInvs(ev.isCancelled(), (Player) ev.getWhoClicked(), ev.getInventory());
	}

	@EventHandler
	public void onInventoryDrag(InventoryDragEvent ev) {

		updateInvs(ev.isCancelled(), (Player) ev.getWhoClicked(), ev.getInventory());
	}

	private void updateInvs(boolean cancelled, Player player, Inventory inv) {
		if (cancelled) {
			return;
		}

		if (ConfigSettings.getCanUse() != PositionErrors.NONE) {
			return;
		}
	
		final UUID uuid = player.getUniqueId();

		// This runs before the plugin-view check, so it covers every uncancelled click or drag,
		// ordinary inventories included.
		main.getManager().updateInventories(uuid, 1);

		if (ItemUt.getInventoryId(main, inv, player) == null) {
			return;
		}

		if (!player.hasPermission("finvsee.modify")) {
			return;
		}

		main.getManager().updateInventory(inv, main.getManager().getWatch().get(uuid));

	}

}
