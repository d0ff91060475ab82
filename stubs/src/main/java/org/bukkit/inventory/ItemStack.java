// Stand-in for the Bukkit API: an item, its amount, data value and meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private int amount;
	private final short data;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short data) {
		this.type = type;
		this.amount = amount;
		this.data = data;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	public ItemMeta getItemMeta() {
		return meta == null ? new ItemMeta() : meta.copy();
	}

	public void setItemMeta(ItemMeta meta) {
		// A null meta throws NullPointerException here, while Bukkit accepts null and clears the
		// meta.
		this.meta = meta.copy();
	}

	public boolean isSimilar(ItemStack other) {
		return other != null && type == other.type && data == other.data && getItemMeta().equals(other.getItemMeta());
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount, data);
		copy.meta = meta == null ? null : meta.copy();
		return copy;
	}

	@Override
	public String toString() {
		return type + (data == 0 ? "" : ":" + data) + " x" + amount + (meta == null ? "" : " " + meta);
	}
}
