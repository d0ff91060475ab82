// Stand-in for the Bukkit API (1.14 and up): a plug-in's own data on an item.
package org.bukkit.persistence;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer {

	private final Map<String, Object> values = new HashMap<>();

	public <Z> void set(NamespacedKey key, PersistentDataType<Z> type, Z value) {
		values.put(key.toString(), value);
	}

	public boolean has(NamespacedKey key, PersistentDataType<?> type) {
		return type.type.isInstance(values.get(key.toString()));
	}

	public <Z> Z get(NamespacedKey key, PersistentDataType<Z> type) {
		// A value of another type throws ClassCastException here, while Bukkit throws
		// IllegalArgumentException.
		return type.type.cast(values.get(key.toString()));
	}

	public PersistentDataContainer copy() {
		PersistentDataContainer copy = new PersistentDataContainer();
		copy.values.putAll(values);
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof PersistentDataContainer && values.equals(((PersistentDataContainer) o).values);
	}

	@Override
	public int hashCode() {
		return values.hashCode();
	}
}
