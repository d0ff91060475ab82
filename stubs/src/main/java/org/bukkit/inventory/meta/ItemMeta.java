// Stand-in for the Bukkit API: an item's name, lore, persistent data and, on 1.8-1.13, its NMS tag.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.persistence.PersistentDataContainer;

public class ItemMeta {

	private String displayName;
	private List<String> lore;
	private PersistentDataContainer data = new PersistentDataContainer();
	// the NBT tag that the NMS stand-ins read and write
	public Map<String, String> tag = new HashMap<>();

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public List<String> getLore() {
		return lore == null ? null : new ArrayList<>(lore);
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<>(lore);
	}

	public PersistentDataContainer getPersistentDataContainer() {
		return data;
	}

	public ItemMeta copy() {
		ItemMeta copy = new ItemMeta();
		copy.displayName = displayName;
		copy.setLore(lore);
		copy.data = data.copy();
		copy.tag = new HashMap<>(tag);
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ItemMeta)) {
			return false;
		}
		ItemMeta other = (ItemMeta) o;
		return Objects.equals(displayName, other.displayName) && Objects.equals(lore, other.lore)
				&& data.equals(other.data) && tag.equals(other.tag);
	}

	@Override
	public int hashCode() {
		return Objects.hash(displayName, lore, tag);
	}

	@Override
	public String toString() {
		return "\"" + ChatColor.stripColor(displayName) + "\"" + (lore == null ? "" : " " + ChatColor.stripColor(lore.toString()));
	}
}
