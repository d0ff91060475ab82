// Stand-in for the NMS NBTTagCompound of server version v1_8_R2.
package net.minecraft.server.v1_8_R2;

public class NBTTagCompound extends net.minecraft.server.NmsTag {
}
