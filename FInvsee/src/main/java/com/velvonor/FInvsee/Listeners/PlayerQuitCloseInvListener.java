/*
 * Ends a viewer's watch when they quit or close a view, and tells the inventory manager that a
 * quitting player left. A close caused by the main/ender switch in InventoryClickListener is
 * recognised by the viewer's entry in changingInv. The entry is removed there, so only that one
 * close is skipped.
 */
package com.velvonor.FInvsee.Listeners;

import com.velvonor.FInvsee.FInvsee;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuitCloseInvListener implements Listener {

	private FInvsee main;
	
	public PlayerQuitCloseInvListener(FInvsee main) {
		this.main = main;
	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent ev) {
		
		main.getManager().removeWatch(ev.getPlayer());
		
		main.getInvManager().playerLeave(ev.getPlayer().getUniqueId());
	}
	
	@EventHandler
	public void onCloseInv(InventoryCloseEvent ev) {
		
		Player player = (Player) ev.getPlayer();
		
		UUID uuid = player.getUniqueId();
		
		if (main.getManager().getChangingInv().contains(uuid)) {
			main.getManager().getChangingInv().remove(uuid);
			return;
		}
		
		main.getManager().removeWatch(player);
	}
}
