// Stand-in for the Bukkit API (1.12 and up): an entity is about to pick up an item.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class EntityPickupItemEvent extends EntityEvent {

	/**
	 * No item is carried, unlike Bukkit's event, which has getItem.
	 */
	public EntityPickupItemEvent(Player entity) {
		super(entity);
	}
}
