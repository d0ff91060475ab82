// Stand-in for the Bukkit API: a key of a plug-in's persistent data.
package org.bukkit;

import org.bukkit.plugin.Plugin;

public class NamespacedKey {

	private final String key;

	public NamespacedKey(Plugin plugin, String key) {
		this.key = plugin.getName().toLowerCase() + ":" + key.toLowerCase();
	}

	@Override
	public String toString() {
		return key;
	}
}
