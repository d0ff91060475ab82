// Stand-in for the Bukkit API: the kind of an entity; players are the only entities of the stand-in server.
package org.bukkit.entity;

public enum EntityType {
	PLAYER
}
