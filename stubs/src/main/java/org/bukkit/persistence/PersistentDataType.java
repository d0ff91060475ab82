// Stand-in for the Bukkit API (1.14 and up): the type of a persistent value.
package org.bukkit.persistence;

public class PersistentDataType<Z> {

	public static final PersistentDataType<String> STRING = new PersistentDataType<>(String.class);

	final Class<Z> type;

	private PersistentDataType(Class<Z> type) {
		this.type = type;
	}
}
