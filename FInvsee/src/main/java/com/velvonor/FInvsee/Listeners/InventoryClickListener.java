/*
 * Guards the plugin's inspection views against edits and turns clicks on two special slots into
 * changes to the watched player's health and hunger. Each click is first resolved to a view id
 * through ItemUt.getInventoryId. It then cancels filler clicks, handles the marked button that
 * swaps between the main and ender views, and blocks or allows the click by whether ItemUt.isSlot
 * protects the slot and whether the viewer has finvsee.modify. Both handlers run at LOW priority,
 * so a cancel here is already set when InventoryInteractListener runs at NORMAL priority and skips
 * its sync.
 */
package com.velvonor.FInvsee.Listeners;

import com.velvonor.FInvsee.Config.ConfigSettings;
import com.velvonor.FInvsee.Config.PositionErrors;
import com.velvonor.FInvsee.FInvsee;
import com.velvonor.FInvsee.Inv.InvseeInventory;
import com.velvonor.FInvsee.Inv.ItemUt;
import com.velvonor.FInvsee.Inv.SpecialItem;
import com.velvonor.FInvsee.Manager.InventoryManager;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Difficulty;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickListener implements Listener {

	private FInvsee main;

	public InventoryClickListener(FInvsee main) {
		this.main = main;
	}

	@EventHandler(priority = EventPriority.LOW)
	public void onInventoryClick(InventoryClickEvent ev) {
		
		// Nothing here acts unless ConfigSettings.getCanUse reports no position error.
		if (ConfigSettings.getCanUse() != PositionErrors.NONE) {
			return;
		}

		final Inventory inv = ev.getInventory();

		final Player player = (Player) ev.getWhoClicked();

		final String invId = ItemUt.getInventoryId(main, inv, player);

		// A null id means the open inventory is not one of the plugin's views, so ordinary
		// inventories are left alone.
		if (invId == null) {
			return;
		}

		final int slot = ev.getRawSlot();
		
		final ItemStack item = ev.getCurrentItem();
		
		if (item != null && item.isSimilar(ItemUt.getFiller())) {
			ev.setCancelled(true);
			return;
		}
		
		final UUID uuid = player.getUniqueId();

		// The UUID this viewer is watching, looked up by the viewer's own UUID.
		final UUID watched = main.getManager().getWatch().get(uuid);

		final String mark = main.getVersion().retrieveMark(item, "FInvseeInspct");

		if (mark != null) {
			ev.setCancelled(true);

			final InvseeInventory fInv = main.getInvManager().getInv(watched);

			if (fInv == null) {
				return;
			}

			// The button toggles views: the mark main opens the ender view and ender opens the
			// main view. Adding the viewer to changingInv first lets PlayerQuitCloseInvListener
			// skip the close that the switch fires, so the watch is kept.
			if (mark.equals("main")) {
				main.getManager().getChangingInv().add(uuid);
				player.openInventory(fInv.getEnderChestInventory());
			} else if (mark.equals("ender")) {
				main.getManager().getChangingInv().add(uuid);
				player.openInventory(fInv.getMainInventory());
			}
			return;
		}

		final boolean perm = player.hasPermission("finvsee.modify");
		
		// Outside protected slots, such as the viewer's own inventory, the click goes through only
		// for holders of finvsee.modify.
		if (!ItemUt.isSlot(invId, slot)) {
			if (!perm) {
				ev.setCancelled(true);
			}
			return;
		}

		// Protected slots are always cancelled, and they are only acted on when they hold the
		// health or hunger item.
		ev.setCancelled(true);

		if (!perm) {
			return;
		}
		
		ClickType click = ev.getClick();
		
		ItemStack cursor = ev.getCursor();
		
		SpecialItem special = SpecialItem.NONE;
		if (ConfigSettings.isHealthItemEnabled()) {
			// The health item sits 7 past the configured armour offset and the hunger item 8 past
			// it, so an offset of 36 gives slots 43 and 44. Each item has its own check so either
			// can be disabled.
			if (invId.equals("main") && slot == ConfigSettings.getInventoryDefaultArmour() + 7) {
				special = SpecialItem.HEAL;
			} else if (invId.equals("ender") && slot == ConfigSettings.getInventoryEnderArmour() + 7) {
				special = SpecialItem.HEAL;
			}
		}
		if (ConfigSettings.isHungerItemEnabled()) {
			if (invId.equals("main") && slot == ConfigSettings.getInventoryDefaultArmour() + 8) {
				special = SpecialItem.HUNGER;
			} else if (invId.equals("ender") && slot == ConfigSettings.getInventoryEnderArmour() + 8) {
				special = SpecialItem.HUNGER;
			}
		}
		
		if (special == SpecialItem.NONE) {
			return;
		}
		
		if (item != null && (cursor == null || cursor.getType() == Material.AIR) && (click == ClickType.LEFT || click == ClickType.SHIFT_LEFT) && special == SpecialItem.NONE) {
			return;
		}
		
		final Player vic = Bukkit.getServer().getPlayer(watched);
		
		// Changes need the watched player online, because getPlayer returns null for an offline
		// player.
		if (vic == null) {
			return;
		}
		
		final double health = vic.getHealth();
		
		// Max health comes from the attribute API when the configured version is 9 or higher,
		// otherwise from getMaxHealth.
		final double maxHealth = ConfigSettings.getVersion() >= 9 ? vic.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue() : vic.getMaxHealth();
		
		final Difficulty difficulty = vic.getWorld().getDifficulty();
		
		final InventoryManager invs = main.getInvManager();
		
		switch(click) {
			case LEFT:
				if (special == SpecialItem.HUNGER) {
					// Food is never changed in peaceful difficulty; the break leaves the switch
					// with nothing done.
					if (difficulty == Difficulty.PEACEFUL) {
						break;
					}
					// Left click lowers food by one, clamped at 0: a level of 0 gives -1, which
					// becomes 0.
					int toStarve = vic.getFoodLevel() - 1;
					int i = toStarve < 0 ? 0 : toStarve;
					vic.setFoodLevel(i);
					invs.updateSpecialItems(vic, health, i, false);
				} else {
					// Left click on the health item deals 1 damage, and only to a living player.
					if (!vic.isDead()) {
						vic.damage(1);
					}
				}
				break;
			case SHIFT_LEFT:
				if (special == SpecialItem.HUNGER) {
					if (difficulty == Difficulty.PEACEFUL) {
						break;
					}
					vic.setFoodLevel(0);
					invs.updateSpecialItems(vic, health, 0, false);
				} else {
					if (!vic.isDead()) {
						// Shift-left sets health to zero, and the resulting death is refreshed by
						// UpdateItemsListeners.onPlayerDeath.
						vic.setHealth(0);
					}
				}
				break;
			case RIGHT: {
					if (special == SpecialItem.HUNGER) {
						if (difficulty == Difficulty.PEACEFUL) {
							break;
						}
						// Right click raises food by one, capped at 20: a level of 20 gives 21,
						// which becomes 20.
						int toFeed = vic.getFoodLevel() + 1;
						int i = toFeed > 20 ? 20 : toFeed;
						vic.setFoodLevel(i);
						invs.updateSpecialItems(vic, health, i, false);
					} else {
						// Right click heals one point, capped at max health: 19.5 of 20 gives
						// 20.5, which becomes 20. The display is refreshed from the value actually
						// set.
						double toHeal = health + 1;
						vic.setHealth(toHeal > maxHealth ? maxHealth : toHeal);
						invs.updateSpecialItems(vic, vic.getHealth(), vic.getFoodLevel(), false);
					}
				}
				break;
			case SHIFT_RIGHT:
				if (special == SpecialItem.HUNGER) {
					if (difficulty == Difficulty.PEACEFUL) {
						break;
					}
					// Shift-right fills food to 20, or health to max on the health item.
					vic.setFoodLevel(20);
					invs.updateSpecialItems(vic, health, 20, false);
				} else {
					vic.setHealth(maxHealth);
					invs.updateSpecialItems(vic, maxHealth, vic.getFoodLevel(), false);
				}
				break;
			default:
				break;
		}
	}

	@EventHandler(priority = EventPriority.LOW)
	public void onDrag(InventoryDragEvent ev) {

		if (ConfigSettings.getCanUse() != PositionErrors.NONE) {
			return;
		}
		
		String invId = ItemUt.getInventoryId(main, ev.getInventory(), (Player) ev.getWhoClicked());

		if (invId == null) {
			return;
		}

		// A drag touching any protected slot is cancelled as a whole, whatever the viewer's
		// permission.
		for (int slot : ev.getRawSlots()) {
			if (ItemUt.isSlot(invId, slot)) {
				ev.setCancelled(true);
				return;
			}
		}
	}

}
