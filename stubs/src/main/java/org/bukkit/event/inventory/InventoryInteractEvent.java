// Stand-in for the Bukkit API: a player acts in an open view; getInventory is the view's top inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryInteractEvent extends Event {

	private final Player who;
	private final Inventory inventory;

	public InventoryInteractEvent(Player who, Inventory inventory) {
		this.who = who;
		this.inventory = inventory;
	}

	public Player getWhoClicked() {
		return who;
	}

	public Inventory getInventory() {
		return inventory;
	}
}
