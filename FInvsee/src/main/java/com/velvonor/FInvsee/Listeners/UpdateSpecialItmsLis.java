/*
 * Refreshes the health and hunger items when a player's health or food changes. The handlers run
 * at HIGH priority and skip cancelled events. Because these events fire before the change is
 * applied, each one passes the expected new value rather than the current one.
 */
package com.velvonor.FInvsee.Listeners;

import com.velvonor.FInvsee.Config.ConfigSettings;
import com.velvonor.FInvsee.Config.PositionErrors;
import com.velvonor.FInvsee.FInvsee;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class UpdateSpecialItmsLis implements Listener {

	private FInvsee main;
	
	public UpdateSpecialItmsLis(FInvsee main) {
		this.main = main;
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onHealthRegen(EntityRegainHealthEvent ev) {
		
		if (ev.isCancelled()) {
			return;
		}
		
		if (ConfigSettings.getCanUse() != PositionErrors.NONE) {
			return;
		}
		
		if (ev.getEntityType() != EntityType.PLAYER) {
			return;
		}
		
		Player player = (Player) ev.getEntity();
		
		// Health after regen is current health plus the amount, so 18 + 2 gives 20; the sum is not
		// capped at max health.
		main.getInvManager().updateSpecialItems(player, player.getHealth() + ev.getAmount(), player.getFoodLevel(), false);
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onDamage(EntityDamageEvent ev) {
		
		if (ev.isCancelled()) {
			return;
		}
		
		if (ConfigSettings.getCanUse() != PositionErrors.NONE) {
			return;
		}
		
		if (ev.getEntityType() != EntityType.PLAYER) {
			return;
		}
		
		Player player = (Player) ev.getEntity();
		
		// Here health is current health minus the damage, so 3 - 5 passes -2 as it is.
		main.getInvManager().updateSpecialItems(player, player.getHealth() - ev.getDamage(), player.getFoodLevel(), false);
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onFoodLevelChange(FoodLevelChangeEvent ev) {
		
		if (ev.isCancelled()) {
			return;
		}
		
		if (ConfigSettings.getCanUse() != PositionErrors.NONE) {
			return;
		}
		
		Player player = (Player) ev.getEntity();
		
		// The event's getFoodLevel is the level about to be set, and health is passed unchanged.
		main.getInvManager().updateSpecialItems(player, player.getHealth(), ev.getFoodLevel(), false);
	}
}
