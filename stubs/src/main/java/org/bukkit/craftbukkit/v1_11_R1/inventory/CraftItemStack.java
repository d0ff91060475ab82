// Stand-in for CraftBukkit's CraftItemStack of server version v1_11_R1: copies between Bukkit and NMS items.
package org.bukkit.craftbukkit.v1_11_R1.inventory;

import net.minecraft.server.v1_11_R1.ItemStack;

public class CraftItemStack {

	public static ItemStack asNMSCopy(org.bukkit.inventory.ItemStack item) {
		return new ItemStack(item);
	}

	public static org.bukkit.inventory.ItemStack asBukkitCopy(ItemStack item) {
		return item.toBukkit();
	}
}
