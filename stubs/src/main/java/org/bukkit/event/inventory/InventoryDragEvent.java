// Stand-in for the Bukkit API: a player drags the cursor's item over raw slots of the open view.
package org.bukkit.event.inventory;

import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class InventoryDragEvent extends InventoryInteractEvent {

	private final Set<Integer> rawSlots;

	public InventoryDragEvent(Player who, Inventory inventory, Set<Integer> rawSlots) {
		super(who, inventory);
		this.rawSlots = rawSlots;
	}

	public Set<Integer> getRawSlots() {
		return rawSlots;
	}
}
