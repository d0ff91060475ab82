// Stand-in for the Bukkit API: a player clicks a raw slot of the open view.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Keeps the click's slot, items and type as given. Unlike Bukkit's event, it has no
 * setCurrentItem.
 */
public class InventoryClickEvent extends InventoryInteractEvent {

	private final int rawSlot;
	private final ItemStack current;
	private final ItemStack cursor;
	private final ClickType click;

	public InventoryClickEvent(Player who, Inventory inventory, int rawSlot, ItemStack current, ItemStack cursor, ClickType click) {
		super(who, inventory);
		this.rawSlot = rawSlot;
		this.current = current;
		this.cursor = cursor;
		this.click = click;
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public ItemStack getCurrentItem() {
		return current;
	}

	public ItemStack getCursor() {
		return cursor;
	}

	public ClickType getClick() {
		return click;
	}
}
