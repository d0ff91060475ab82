/*
 * Tracks which admin watches which player and keeps that player's real inventory and the two menus
 * from InventoryManager in step in both directions. updateInventory copies a changed menu back
 * into the player's inventory, armour, off hand and ender chest one tick later, then mirrors the
 * armour into the other menu. updateInventories does the reverse, copying the live inventory into
 * both menus. Every menu slot position comes from ConfigSettings offsets, and a watched player's
 * menus are discarded once the last watcher is removed.
 */
package com.velvonor.FInvsee.Manager;

import com.velvonor.FInvsee.Config.ConfigSettings;
import com.velvonor.FInvsee.FInvsee;
import com.velvonor.FInvsee.Inv.InvseeInventory;
import com.velvonor.FInvsee.Inv.ItemUt;

import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class InvseeManager {
	
	private FInvsee main;
	/**
	 * Maps watcher UUID to watched player UUID; several watchers may share one victim, and
	 * getWatch hands out this live map.
	 */
	private HashMap<UUID, UUID> watch;
	private HashSet<UUID> changingInv;

	public InvseeManager(FInvsee main) {
		this.main = main;
		this.watch = new HashMap<>();
		this.changingInv = new HashSet<>();
	}
	
	// Registra o Admin como observador da vítima, fechando um menu anterior se houver
	public void addWatch(Player player, UUID vic) {
		UUID uuid = player.getUniqueId();
		// removeWatch runs before closing, so the old victim's menus are dropped if this watcher
		// was the last one.
		if(watch.containsKey(uuid)) {
			removeWatch(player);
			player.closeInventory();
		}
		watch.put(uuid, vic);
	}
	
	// Remove o Admin do Monitoramento e descarta o inventário se ninguém mais observa a vítima
	public void removeWatch(Player player) {
		UUID uuid = player.getUniqueId();
		UUID vic = watch.get(uuid);
		if(vic == null) return;
		watch.remove(player.getUniqueId());
		// Any other watcher of the same victim keeps the menus alive.
		for(UUID id : watch.values()) {
			if(vic.equals(id)) return;
		}
		main.getInvManager().removeInventory(vic);
	}
	
	public void updateInventory(Inventory inv, UUID v) {
		// Runs one tick later (1L); the given menu is only used to read its marker, while the
		// items themselves are read from the stored pair.
		Bukkit.getServer().getScheduler().runTaskLater(main, () -> {
			updateInventory(v, inv);
		}, 1L);
	}
	
	public void updateInventories(UUID vic, int time) {
		Bukkit.getServer().getScheduler().runTaskLater(main, () -> {
			updateInventories(vic);
		}, time);
	}
	
	// Copia os Itens do menu para o inventário da vítima
	private void updateInventory(UUID v, Inventory inventory) {
		// The marker on the switch item tells the main menu from the ender menu; a menu without it
		// is ignored.
		String id = ItemUt.getId(main, inventory);
		if(id == null) return;
		boolean isMain = id.equals("main");
		
		if(v == null) return;
		Player vic = Bukkit.getServer().getPlayer(v);
		if(vic == null) return;
		InvseeInventory invs = main.getInvManager().getInv(v);
		if(invs == null) return;
		PlayerInventory playerInv = vic.getInventory();
		Inventory ender = vic.getEnderChest();
		Inventory inv = invs.getMainInventory();
		Inventory eInv = invs.getEnderChestInventory();
		
		ItemStack[] c = inv.getContents();
		ItemStack[] e = eInv.getContents();
		ItemStack[] armor = playerInv.getArmorContents();
		
		// Player slots 9 to 35 always come from the main menu, even when the change was made in
		// the ender menu.
		for(int i = 0; i < 27; i++) {
			playerInv.setItem(i+9, c[i+ConfigSettings.getInventoryDefaultMain()]);
		}
		int hotbarSlot = ConfigSettings.getInventoryDefaultHotbar();
		int enderHotbarSlot = ConfigSettings.getInventoryEnderHotbar();
		// The hotbar comes from whichever menu changed. When hotbar editing in the ender menu is
		// on, the other menu's hotbar row is updated to match; with the ender chest disabled, an
		// ender-side change leaves the hotbar untouched.
		for(int i = 27; i < 36; i++) {
			int j = i-27;
			if(isMain) {
				playerInv.setItem(i-27, c[hotbarSlot++]);
				if(ConfigSettings.getModifyHotbarInEnderChest()) {
					eInv.setItem(j + ConfigSettings.getInventoryEnderHotbar(), c[j+ConfigSettings.getInventoryDefaultHotbar()]);
				}
			} else if(ConfigSettings.getEnableEnderChest() && ConfigSettings.getModifyHotbarInEnderChest()) {
				playerInv.setItem(i-27, e[enderHotbarSlot++]);
				inv.setItem(j + ConfigSettings.getInventoryDefaultHotbar(), e[j+ConfigSettings.getInventoryEnderHotbar()]);
			}
		}
		
		int armourSlot = isMain ? ConfigSettings.getInventoryDefaultArmour() : ConfigSettings.getInventoryEnderArmour();
		int armourStart = armourSlot;
		// Menu slots base to base+3 fill armor[3] down to armor[0], which in Bukkit's boots-first
		// array order puts the helmet in the first slot. Example with base 45: slot 45 goes to
		// armor[3] and slot 48 to armor[0].
		for(int i = armourStart+3; i > armourStart - 1; i--) {
			armor[i - armourStart] = isMain ? c[armourSlot++] : e[armourSlot++];
		}
		
		playerInv.setArmorContents(armor);
		// The off hand sits at the armour row plus 4 and is only handled from version 9 on.
		if(ConfigSettings.getVersion() >= 9) {
			playerInv.setItemInOffHand(isMain ? c[ConfigSettings.getInventoryDefaultArmour()+4] : e[ConfigSettings.getInventoryEnderArmour()+4]);
		}
		
		if(ConfigSettings.getEnableEnderChest()) {
			for(int i = 0; i < 27; i++) {
				ender.setItem(i, e[i+ConfigSettings.getInventoryEnderMain()]);
			}
		}
		
		// Copies the newly written armour into the other menu so both show the same gear.
		if(isMain) {
			updateArmours(playerInv, invs.getEnderChestInventory(), vic, false);
		} else if(ConfigSettings.getEnableEnderChest()) {
			updateArmours(playerInv, invs.getMainInventory(), vic, true);
		}
		
	}
	
	// Atualiza os menus a partir do inventário atual da vítima.
	protected void updateInventories(UUID v) {
		Player vic = Bukkit.getServer().getPlayer(v);
		
		// Offline or unwatched players are skipped, so a scheduled refresh for someone nobody
		// watches does nothing.
		if(vic == null) return;
		if(watch.isEmpty()) return;
		if(!watch.containsValue(vic.getUniqueId())) return;
		
		UUID uuid = vic.getUniqueId();
		InvseeInventory invs = main.getInvManager().getInv(uuid);
		if(invs == null) return;
		
		Inventory inv = invs.getMainInventory();
		Inventory eInv = invs.getEnderChestInventory();
		PlayerInventory playerInv = vic.getInventory();
		ItemStack[] c = playerInv.getContents();
		ItemStack[] e = vic.getEnderChest().getContents();
		
		// Player hotbar indices 0 to 8 go to the main menu's hotbar row, and also into the ender
		// menu's when the hotbar is edited there.
		for(int i = 0; i < 9; i++) {
			inv.setItem(i + ConfigSettings.getInventoryDefaultHotbar(), c[i]);
			if(ConfigSettings.getModifyHotbarInEnderChest()) {
				eInv.setItem(i + ConfigSettings.getInventoryEnderHotbar(), c[i]);
			}
		}
		
		// Player slots 9 to 35 and ender chest slots 0 to 26 each fill a 27-slot block starting at
		// the configured offset.
		for(int i = 0; i < 27; i++) {
			inv.setItem(i+ConfigSettings.getInventoryDefaultMain(), c[i+9]);
			eInv.setItem(i+ConfigSettings.getInventoryEnderMain(), e[i]);
		}
		
		updateArmours(playerInv, inv, vic, true);
		updateArmours(playerInv, eInv, vic, false);
	}
	
	/**
	 * True only when someone watches uuid and that player's menus exist.
	 */
	public boolean isValid(UUID uuid) {
		if(watch.isEmpty()) return false;
		if(!watch.containsValue(uuid)) return false;
		InvseeInventory invs = main.getInvManager().getInv(uuid);
		if(invs != null) return true;
		return false;
	}
	
	/**
	 * Writes armor[3] at the base slot down to armor[0] at base+3, mirroring the read in
	 * updateInventory, then the off hand at base+4 from version 9 on.
	 */
	private void updateArmours(PlayerInventory pInv, Inventory inv, Player vic, boolean isMain) {
		ItemStack[] armor = pInv.getArmorContents();
		int armourSlot = isMain ? ConfigSettings.getInventoryDefaultArmour() : ConfigSettings.getInventoryEnderArmour();
		armourSlot += 3;
		for(int i = 3; i > -1; i--) {
			inv.setItem(armourSlot - i, armor[i]);
		}
		if(ConfigSettings.getVersion() >= 9) {
			armourSlot++;
			inv.setItem(armourSlot, pInv.getItemInOffHand());
		}
	}
	
	/**
	 * Returns the live map; InventoryManager.playerLeave removes entries through it.
	 */
	public HashMap<UUID, UUID> getWatch() {
		return watch;
	}
	
	public HashSet<UUID> getChangingInv() {
		return changingInv;
	}
	
	public void clearAll() {
		if(watch != null) {
			watch.clear();
		}
		if(changingInv != null) {
			changingInv.clear();
		}
	}
	
}
