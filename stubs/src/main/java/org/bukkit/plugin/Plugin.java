// Stand-in for the Bukkit API: a plug-in, as ConfigUpdater and NamespacedKey see it.
package org.bukkit.plugin;

import java.io.InputStream;

public interface Plugin {

	InputStream getResource(String filename);

	String getName();
}
