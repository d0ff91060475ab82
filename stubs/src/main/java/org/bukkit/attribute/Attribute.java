// Stand-in for the Bukkit API: a player's attributes.
package org.bukkit.attribute;

public enum Attribute {
	GENERIC_MAX_HEALTH
}
