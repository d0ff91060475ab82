// Stand-in for the NMS NBTTagCompound of server version v1_13_R1.
package net.minecraft.server.v1_13_R1;

public class NBTTagCompound extends net.minecraft.server.NmsTag {
}
