// Stand-in for the CraftBukkit server of 1.11.2: runs FInvsee as on a 1.11 server.
package org.bukkit.craftbukkit.v1_11_R1;

import java.io.File;

import org.bukkit.Server;

public class CraftServer extends Server {

	public CraftServer(File root) {
		// getMinorVersion reads 11 from the second dot-separated field.
		super("1.11.2-R0.1-SNAPSHOT", root);
	}
}
