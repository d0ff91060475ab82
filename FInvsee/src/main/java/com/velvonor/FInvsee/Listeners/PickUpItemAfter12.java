/*
 * Calls updateInventories with the UUID of a player who picks up an item, using
 * EntityPickupItemEvent.
 */
package com.velvonor.FInvsee.Listeners;

import com.velvonor.FInvsee.Config.ConfigSettings;
import com.velvonor.FInvsee.Config.PositionErrors;
import com.velvonor.FInvsee.FInvsee;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;

@SuppressWarnings("deprecation")
public class PickUpItemAfter12 implements Listener {

	private FInvsee main;
	
	public PickUpItemAfter12(FInvsee main) {
		this.main = main;
	}
	
	@EventHandler
	public void onPickupItemAfter12(EntityPickupItemEvent ev) {
		
		if (ConfigSettings.getCanUse() != PositionErrors.NONE) {
			return;
		}
		
		// The event also fires for other entities that pick up items, so only players go on.
		if (ev.getEntityType() != EntityType.PLAYER) {
			return;
		}
		
		main.getManager().updateInventories(ev.getEntity().getUniqueId(), 1);
	}
}
