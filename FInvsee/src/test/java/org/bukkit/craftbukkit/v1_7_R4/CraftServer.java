// Stand-in for the CraftBukkit server of 1.7.10, a version FInvsee has no item-mark adapter for.
package org.bukkit.craftbukkit.v1_7_R4;

import java.io.File;

import org.bukkit.Server;

public class CraftServer extends Server {

	public CraftServer(File root) {
		// getMinorVersion parses 7 from the second dot-separated field.
		super("1.7.10-R0.1-SNAPSHOT", root);
	}
}
