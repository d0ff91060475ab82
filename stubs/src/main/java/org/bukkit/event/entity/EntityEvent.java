// Stand-in for the Bukkit API: an event about an entity (a player: the stand-in server has no other entities).
package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class EntityEvent extends Event {

	private final Player entity;

	public EntityEvent(Player entity) {
		this.entity = entity;
	}

	public Player getEntity() {
		return entity;
	}

	public EntityType getEntityType() {
		// Fixed here; Bukkit returns the entity's own type.
		return EntityType.PLAYER;
	}
}
