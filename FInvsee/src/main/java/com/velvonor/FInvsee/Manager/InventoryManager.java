/*
 * Builds and keeps a pair of chest menus for each watched player, one mirroring the main inventory
 * and one the ender chest, keyed by that player's UUID. createInventory sizes both menus from
 * config, lays out fillers and a marked switch item, and stores the pair. It then asks
 * InvseeManager to copy the player's items in and fills the health and hunger slots.
 * updateSpecialItems has to run once with first set to true so the lore cached on InvseeInventory
 * exists before later refreshes. The menus are dropped when the player leaves, or through
 * InvseeManager.removeWatch once no watcher is left.
 */
package com.velvonor.FInvsee.Manager;

import com.velvonor.FInvsee.Config.ConfigSettings;
import com.velvonor.FInvsee.FInvsee;
import com.velvonor.FInvsee.Inv.InvseeInventory;
import com.velvonor.FInvsee.Inv.ItemUt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryManager {
	
	private FInvsee main;
	/**
	 * Menus per watched player's UUID; an absent key means no menu has been built for that player
	 * or it was discarded.
	 */
	private HashMap<UUID, InvseeInventory> inventories;

	public InventoryManager(FInvsee main) {
		this.main = main;
		this.inventories = new HashMap<>();
	}
	
	public void createInventory(Player vic) {
		String name = vic.getName();
		UUID uuid = vic.getUniqueId();
		
		// A compact main menu drops one 9-slot row, going from 54 to 45 slots.
		int mainSlots = ConfigSettings.getCompactMainInventory() ? 45 : 54;
		int enderSlots = 54;
		
		// A compact ender menu loses one row when hotbar editing in it is on (54 to 45) and two
		// rows when it is off (54 to 36).
		if(ConfigSettings.getCompactEnderChestInventory()) {
			if(ConfigSettings.getModifyHotbarInEnderChest()) {
				enderSlots -= 9;
			} else {
				enderSlots -= 18;
			}
		}
		
		Inventory inv = Bukkit.getServer().createInventory(null, mainSlots, ConfigSettings.getMainInventoryTitle(name));
		Inventory ender = Bukkit.getServer().createInventory(null, enderSlots, ConfigSettings.getEnderChestInventoryTitle(name));
		ItemStack filler = ItemUt.getFiller();
		
		addFiller(inv, ender, filler);
		
		ItemStack moveToEnderChest = ItemUt.createItem(Material.ENDER_CHEST, ConfigSettings.getMoveToEnderChestItemName(name), null, (short)0);
		ItemStack moveToMainInv = ItemUt.createItem(Material.CHEST, ConfigSettings.getMoveToMainInvItemName(name), null, (short)0);
		
		// With the ender chest disabled, the switch item is replaced by a filler, which is still
		// marked below.
		if(!ConfigSettings.getEnableEnderChest()) {
			moveToEnderChest = ItemUt.getFiller();
		}
		
		// Both switch items carry the FInvseeInspct tag naming their menu, and InvseeManager reads
		// it through ItemUt.getId to tell which menu a change came from. Compact menus place it at
		// the armour row plus 6, full ones at the change row plus 4.
		inv.setItem(ConfigSettings.getCompactMainInventory() ? ConfigSettings.getInventoryDefaultArmour() + 6 : ConfigSettings.getInventoryDefaultChange() + 4, main.getVersion().markItem(moveToEnderChest, "FInvseeInspct", "main"));
		ender.setItem(ConfigSettings.getCompactEnderChestInventory() ? ConfigSettings.getInventoryEnderArmour() + 6 : ConfigSettings.getInventoryEnderChange() + 4, main.getVersion().markItem(moveToMainInv, "FInvseeInspct", "ender"));
		
		// Stored before the copy because updateInventories looks the pair up by UUID and returns
		// early if it is absent.
		inventories.put(uuid, new InvseeInventory(inv, ender));
		main.getManager().updateInventories(uuid);
		updateSpecialItems(vic, vic.getHealth(), vic.getFoodLevel(), true);
		
	}
	
	public void playerLeave(UUID vic) {
		InvseeManager manager = main.getManager();
		// The early return also skips removeInventory, so an unwatched player's menus are left in
		// place here.
		if(!manager.getWatch().containsValue(vic)) return;
		List<UUID> toRemove = new ArrayList<>();
		// Watchers are gathered into a list first, and each one's entry is removed before its view
		// is closed.
		for(UUID w : manager.getWatch().keySet()) {
			if(manager.getWatch().get(w).equals(vic)) {
				toRemove.add(w);
			}
		}
		// Closing fires InventoryCloseEvent, which removes from the watch map: close after the loop
		toRemove.forEach((uuid) -> {
			manager.getWatch().remove(uuid);
			Player target = Bukkit.getServer().getPlayer(uuid);
			if(target == null) return;
			target.closeInventory();
		});
		toRemove.clear();
		removeInventory(vic);
	}
	
	public void removeInventory(UUID vic) {
		if(inventories.containsKey(vic)) {
			inventories.remove(vic);
		}
	}
	
	/**
	 * Item names are built from the health and hunger arguments; only the player's name is taken
	 * from vic.
	 */
	public void updateSpecialItems(Player vic, double health, int hunger, boolean first) {
		UUID id = vic.getUniqueId();
		if(!inventories.containsKey(id)) return;
		InvseeInventory invs = inventories.get(id);
		if(invs == null) return;
		String name = vic.getName();
		ItemStack healthItem = null;
		ItemStack hungerItem = null;
		
		if(ConfigSettings.isHealthItemEnabled()) {
			// Lore is resolved once, with {player} replaced by the name, and cached on the pair;
			// later calls reuse it and only rebuild the name, which carries the current value.
			if(first) {
				invs.setHealthLore(new ArrayList<>(ConfigSettings.getHealthItemLore()).stream()
					.map((lore) -> {
						return lore.replace("{player}", name);
					}).collect(Collectors.toList()));
			}
			healthItem = ItemUt.createItem(ConfigSettings.getHealthItemMaterial(), ConfigSettings.getHealthItemName(name, health), invs.getHealthLore(), ConfigSettings.getHealthItemMaterialData());
		} else {
			// A disabled item leaves a filler, or air when fillers are off, so the slot never
			// keeps an earlier item.
			healthItem = ConfigSettings.getEnableFillers() ? ItemUt.getFiller() : new ItemStack(Material.AIR);
		}
		
		if(ConfigSettings.isHungerItemEnabled()) {
			if(first) {
				invs.setHungerLore(new ArrayList<>(ConfigSettings.getHungerItemLore()).stream()
					.map((lore) -> {
						return lore.replace("{player}", name);
					}).collect(Collectors.toList()));
			}
			hungerItem = ItemUt.createItem(ConfigSettings.getHungerItemMaterial(), ConfigSettings.getHungerItemName(name, hunger), invs.getHungerLore(), ConfigSettings.getHungerItemMaterialData());
		} else {
			hungerItem = ConfigSettings.getEnableFillers() ? ItemUt.getFiller() : new ItemStack(Material.AIR);
		}
		
		// Both menus show the same items at the armour row plus 7 (health) and plus 8 (hunger).
		invs.getMainInventory().setItem(ConfigSettings.getInventoryDefaultArmour() + 7, healthItem);
		invs.getEnderChestInventory().setItem(ConfigSettings.getInventoryEnderArmour() + 7, healthItem);
		
		invs.getMainInventory().setItem(ConfigSettings.getInventoryDefaultArmour() + 8, hungerItem);
		invs.getEnderChestInventory().setItem(ConfigSettings.getInventoryEnderArmour() + 8, hungerItem);
		
	}
	
	public InvseeInventory getInv(UUID uuid) {
		if(inventories == null) return null;
		return inventories.get(uuid);
	}
	
	public void clearInvs() {
		if(inventories != null) {
			inventories.clear();
		}
	}
	
	/**
	 * Fillers go on the change row in full menus, on the ender hotbar row when the hotbar is not
	 * edited there, and on armour-row slots 4 to 8 in both menus. Several of these are later
	 * overwritten by the switch, health, hunger and off-hand items.
	 */
	private void addFiller(Inventory inv, Inventory ender, ItemStack filler) {
		if(!ConfigSettings.getEnableFillers()) return;
		for(int i = 0; i < 9; i++) {
			if(!ConfigSettings.getCompactMainInventory()) {
				if(i < 9) {
					inv.setItem(i + ConfigSettings.getInventoryDefaultChange(), filler);
				}
			}
			if(!ConfigSettings.getCompactEnderChestInventory()) {
				ender.setItem(i + ConfigSettings.getInventoryEnderChange(), filler);
				if(!ConfigSettings.getModifyHotbarInEnderChest()) {
					ender.setItem(i + ConfigSettings.getInventoryEnderHotbar(), filler);
				}
			}
		}
		for(int i = 4; i < 9; i++) {
			inv.setItem(i + ConfigSettings.getInventoryDefaultArmour(), filler);
			ender.setItem(i + ConfigSettings.getInventoryEnderArmour(), filler);
		}
	}
	
}
