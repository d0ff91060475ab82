// Stand-in for the Bukkit API: a player's food level is about to change.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class FoodLevelChangeEvent extends EntityEvent {

	private final int level;

	public FoodLevelChangeEvent(Player entity, int level) {
		super(entity);
		this.level = level;
	}

	public int getFoodLevel() {
		return level;
	}
}
