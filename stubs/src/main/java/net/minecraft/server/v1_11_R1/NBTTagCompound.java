// Stand-in for the NMS NBTTagCompound of server version v1_11_R1.
package net.minecraft.server.v1_11_R1;

public class NBTTagCompound extends net.minecraft.server.NmsTag {
}
