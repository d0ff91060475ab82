// Stand-in for the Bukkit API: a player's 36 slots (0-8 the hotbar), armour [boots, leggings, chestplate, helmet] and off hand.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {

	// armour in 0-3, the off hand in 4
	private final Inventory equipment = new Inventory(5, null, InventoryType.PLAYER);

	public PlayerInventory() {
		super(36, "Inventory", InventoryType.PLAYER);
	}

	public ItemStack[] getArmorContents() {
		return Arrays.copyOf(equipment.getContents(), 4);
	}

	public void setArmorContents(ItemStack[] items) {
		for (int i = 0; i < 4; i++) {
			equipment.setItem(i, items[i]);
		}
	}

	public ItemStack getItemInOffHand() {
		return equipment.getItem(4);
	}

	public void setItemInOffHand(ItemStack item) {
		equipment.setItem(4, item);
	}

	@Override
	public void clear() {
		super.clear();
		equipment.clear();
	}
}
