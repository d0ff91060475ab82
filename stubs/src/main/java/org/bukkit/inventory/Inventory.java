// Stand-in for the Bukkit API: an inventory; it keeps copies of the items put in it (AIR or null is empty).
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class Inventory {

	private final ItemStack[] items;
	private final String title;
	private final InventoryType type;

	public Inventory(int size, String title, InventoryType type) {
		this.items = new ItemStack[size];
		this.title = title;
		this.type = type;
	}

	public InventoryType getType() {
		return type;
	}

	public int getSize() {
		return items.length;
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item == null || item.getType() == Material.AIR ? null : item.clone();
	}

	public ItemStack[] getContents() {
		return items.clone();
	}

	public int firstEmpty() {
		for (int i = 0; i < items.length; i++) {
			if (items[i] == null) {
				return i;
			}
		}
		return -1;
	}

	public void clear() {
		java.util.Arrays.fill(items, null);
	}
}
