// Stand-in for the NMS ItemStack of server version v1_8_R1.
package net.minecraft.server.v1_8_R1;

public class ItemStack extends net.minecraft.server.NmsItem<NBTTagCompound> {

	public ItemStack(org.bukkit.inventory.ItemStack item) {
		super(item, new NBTTagCompound());
	}
}
