// Stand-in for the NMS ItemStack of server version v1_13_R2.
package net.minecraft.server.v1_13_R2;

public class ItemStack extends net.minecraft.server.NmsItem<NBTTagCompound> {

	public ItemStack(org.bukkit.inventory.ItemStack item) {
		super(item, new NBTTagCompound());
	}
}
