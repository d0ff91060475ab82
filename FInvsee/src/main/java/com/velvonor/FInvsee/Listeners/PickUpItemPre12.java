/*
 * Does the same pickup refresh as PickUpItemAfter12, but through the older player-only
 * PlayerPickupItemEvent. That event needs no entity-type check, and its deprecation warning is
 * suppressed on the handler.
 */
package com.velvonor.FInvsee.Listeners;

import com.velvonor.FInvsee.Config.ConfigSettings;
import com.velvonor.FInvsee.Config.PositionErrors;
import com.velvonor.FInvsee.FInvsee;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class PickUpItemPre12 implements Listener {
	
	private FInvsee main;
	
	public PickUpItemPre12(FInvsee main) {
		this.main = main;
	}
	
	@EventHandler
	@SuppressWarnings("deprecation")
	public void onPickupItemPre12(PlayerPickupItemEvent ev) {
		
		if (ConfigSettings.getCanUse() != PositionErrors.NONE) {
			return;
		}
		
		main.getManager().updateInventories(ev.getPlayer().getUniqueId(), 1);
	}
}
