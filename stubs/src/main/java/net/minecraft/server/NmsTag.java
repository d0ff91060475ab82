// Stand-in for the NMS NBTTagCompound of 1.8-1.13 servers: string values by key; each version's NBTTagCompound extends it.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

public class NmsTag {

	/**
	 * Holds strings only, unlike the real compound, which holds any NBT type.
	 */
	final Map<String, String> values = new HashMap<>();

	public void setString(String key, String value) {
		values.put(key, value);
	}

	public boolean hasKey(String key) {
		return values.containsKey(key);
	}

	public String getString(String key) {
		return values.getOrDefault(key, "");
	}
}
