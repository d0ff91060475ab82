// Stand-in for the Bukkit API: an entity is about to take damage.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class EntityDamageEvent extends EntityEvent {

	private final double damage;

	public EntityDamageEvent(Player entity, double damage) {
		super(entity);
		this.damage = damage;
	}

	public double getDamage() {
		return damage;
	}
}
