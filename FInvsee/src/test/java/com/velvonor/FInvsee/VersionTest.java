/*
 * Checks the plug-in on older servers and the item-mark adapters. On 1.11 it picks
 * Version_1_11_R1, draws fillers from the pre-1.13 stained glass material and still follows and
 * switches views. On 1.7, which has no adapter, it ends up disabled. Every adapter must write a
 * mark, read it back, keep the display name and return null where there is no mark.
 */
package com.velvonor.FInvsee;

import static org.bukkit.event.inventory.ClickType.LEFT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvonor.FInvsee.Inv.ItemUt;
import com.velvonor.FInvsee.ItemTag.NmsVersion;
import com.velvonor.FInvsee.ItemTag.Version_1_10_R1;
import com.velvonor.FInvsee.ItemTag.Version_1_11_R1;
import com.velvonor.FInvsee.ItemTag.Version_1_12_R1;
import com.velvonor.FInvsee.ItemTag.Version_1_13_R1;
import com.velvonor.FInvsee.ItemTag.Version_1_13_R2;
import com.velvonor.FInvsee.ItemTag.Version_1_14_Up;
import com.velvonor.FInvsee.ItemTag.Version_1_8_R1;
import com.velvonor.FInvsee.ItemTag.Version_1_8_R2;
import com.velvonor.FInvsee.ItemTag.Version_1_8_R3;
import com.velvonor.FInvsee.ItemTag.Version_1_9_R1;
import com.velvonor.FInvsee.ItemTag.Version_1_9_R2;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

// Server versions: the plug-in on a 1.11 server, and the eleven item-mark adapters
public class VersionTest extends PluginTest {

	@Test
	public void runsAsOnA111Server() throws Exception {
		start(new CraftServer(dir));
		assertTrue(plugin.getVersion() instanceof Version_1_11_R1);
		Player alice = server.join("Alice", "finvsee.use", "finvsee.modify");
		Player bob = server.join("Bob");
		type(alice, "/finvsee Bob");
		Inventory view = alice.getOpenInventory();
		// The expected filler is built the same way, with damage value 15.
		assertTrue(view.getItem(36).isSimilar(ItemUt.createItem(Material.STAINED_GLASS_PANE, " ", null, (short) 15)));
		bob.pickup(Material.DIAMOND, 2);
		server.tick(5);
		assertEquals(2, view.getItem(27).getAmount());
		click(alice, 40, LEFT);
		assertEquals("Bob's ender chest", ChatColor.stripColor(alice.getOpenInventory().getTitle()));
		// a version with no adapter: the plug-in disables itself
		start(new org.bukkit.craftbukkit.v1_7_R4.CraftServer(dir));
		assertFalse(server.getPluginManager().isPluginEnabled(plugin));
	}

	@Test
	public void everyAdapterMarksAndReadsItems() throws Exception {
		start(new CraftServer(dir));
		NmsVersion[] versions = {new Version_1_8_R1(), new Version_1_8_R2(), new Version_1_8_R3(), new Version_1_9_R1(),
			new Version_1_9_R2(), new Version_1_10_R1(), new Version_1_11_R1(), new Version_1_12_R1(), new Version_1_13_R1(),
			new Version_1_13_R2(), new Version_1_14_Up(plugin)};
		Inventory inv = server.createInventory(null, 9, "marks");
		for (NmsVersion version : versions) {
			String name = version.getClass().getSimpleName();
			ItemStack item = ItemUt.createItem(Material.CHEST, "switch", null, (short) 0);
			// The mark is read from what the inventory holds, not from the item markItem returned.
			inv.setItem(0, version.markItem(item, "FInvseeInspct", "ender"));
			assertEquals("ender", version.retrieveMark(inv.getItem(0), "FInvseeInspct"), name);
			assertEquals("switch", inv.getItem(0).getItemMeta().getDisplayName(), name);
			// Null is expected for another key, an unmarked named item, an item with plain meta
			// and a null item.
			assertNull(version.retrieveMark(inv.getItem(0), "other"), name);
			assertNull(version.retrieveMark(ItemUt.createItem(Material.CHEST, "switch", null, (short) 0), "FInvseeInspct"), name);
			assertNull(version.retrieveMark(new ItemStack(Material.CHEST), "FInvseeInspct"), name);
			assertNull(version.retrieveMark(null, "FInvseeInspct"), name);
		}
	}
}
