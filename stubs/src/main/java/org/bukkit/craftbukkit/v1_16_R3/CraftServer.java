// Stand-in for the CraftBukkit server of 1.16.5: its package names the version, as FInvsee reads it.
package org.bukkit.craftbukkit.v1_16_R3;

import java.io.File;

import org.bukkit.Server;

public class CraftServer extends Server {

	public CraftServer(File root) {
		super("1.16.5-R0.1-SNAPSHOT", root);
	}
}
