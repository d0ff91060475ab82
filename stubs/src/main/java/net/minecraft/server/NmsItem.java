// Stand-in for the NMS ItemStack of 1.8-1.13 servers: a copy of a Bukkit item and its NBT tag; each version's ItemStack extends it.
package net.minecraft.server;

import java.util.HashMap;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class NmsItem<T extends NmsTag> {

	private final ItemStack item;
	private T tag;

	// emptyTag: a new tag of the version, filled from the item's tag if it has one
	protected NmsItem(ItemStack item, T emptyTag) {
		this.item = item.clone();
		if (!item.getItemMeta().tag.isEmpty()) {
			emptyTag.values.putAll(item.getItemMeta().tag);
			this.tag = emptyTag;
		}
	}

	public boolean hasTag() {
		return tag != null;
	}

	public T getTag() {
		return tag;
	}

	public void setTag(T tag) {
		this.tag = tag;
	}

	public ItemStack toBukkit() {
		ItemStack copy = item.clone();
		ItemMeta meta = copy.getItemMeta();
		meta.tag = tag == null ? new HashMap<>() : new HashMap<>(tag.values);
		copy.setItemMeta(meta);
		return copy;
	}
}
