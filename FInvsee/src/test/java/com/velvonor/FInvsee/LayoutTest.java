/*
 * Checks the slot layout settings: compact 45-slot views, the refusal and unguarded clicks under
 * an invalid layout, and the first error and index that ConfigSettings.setCanUse reports for each
 * bad setting. It also checks ItemUt.getId, which tells a view by its id, and isSlot, which
 * answers whether a slot is guarded.
 */
package com.velvonor.FInvsee;

import static org.bukkit.event.inventory.ClickType.LEFT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvonor.FInvsee.Config.ConfigSettings;
import com.velvonor.FInvsee.Config.PositionErrors;
import com.velvonor.FInvsee.Inv.InvseeInventory;
import com.velvonor.FInvsee.Inv.ItemUt;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

// Layout settings, ConfigSettings.setCanUse, ItemUt.isSlot and getId
public class LayoutTest extends PluginTest {

	/**
	 * Compact main and ender views, with the armour row moved to slot 36 in both; the last
	 * setCanUse case shows this set is valid.
	 */
	private static final String[] COMPACT = {"compactMainInventory: true", "compactEnderChestInventory: true",
			"inventoryDefaultArmour: 36", "inventoryEnderArmour: 36"};

	@Test
	public void compactLayouts() throws Exception {
		start(COMPACT);
		Player alice = server.join("Alice", "finvsee.use", "finvsee.modify");
		Player bob = server.join("Bob");
		bob.getInventory().setItem(9, new ItemStack(Material.DIAMOND));
		type(alice, "/finvsee Bob");
		assertEquals(45, alice.getOpenInventory().getSize());
		assertEquals("Health: 20.0", name(alice.getOpenInventory().getItem(43)));
		// View slot 0 holds target slot 9; placing it on 36, the first slot of the compact armour
		// row, makes it the helmet, armour contents index 3.
		click(alice, 0, LEFT);
		click(alice, 36, LEFT);
		assertEquals(Material.DIAMOND, bob.getInventory().getArmorContents()[3].getType());
		// The switch item sits at 42 in compact views; switching keeps size 45, and the icon shows
		// a chest in the ender view and an ender chest in the main view.
		click(alice, 42, LEFT);
		assertEquals(45, alice.getOpenInventory().getSize());
		assertEquals(Material.CHEST, alice.getOpenInventory().getItem(42).getType());
		click(alice, 42, LEFT);
		assertEquals(Material.ENDER_CHEST, alice.getOpenInventory().getItem(42).getType());
	}

	@Test
	public void invalidLayoutTurnsTheListenersOff() throws Exception {
		start("inventoryDefaultHotbar: 9");
		Player alice = server.join("Alice", "finvsee.use", "finvsee.modify");
		server.join("Bob");
		type(alice, "/finvsee Bob");
		// A hotbar at 9 is reported as ERROR8 at index 0, and the command refuses before opening
		// anything.
		assertLastMessage("Invalid slot settings: ERROR8 at index 0 (main inventory size 45, ender chest size 45).", alice);
		assertNull(alice.getOpenInventory());
		// a view made before is no longer guarded
		Player bob = server.getPlayer("Bob");
		// The view is built by hand, skipping the command's check; with the layout invalid the
		// click on filler 36 is not cancelled, so the filler lands on Alice's cursor.
		plugin.getManager().addWatch(alice, bob.getUniqueId());
		plugin.getInvManager().createInventory(bob);
		alice.openInventory(plugin.getInvManager().getInv(bob.getUniqueId()).getMainInventory());
		click(alice, 36, LEFT);
		assertEquals(Material.BLACK_STAINED_GLASS_PANE, alice.getItemOnCursor().getType());
	}

	@Test
	public void setCanUseFindsTheFirstError() throws Exception {
		start();
		// Each row gives the expected error, the index its message names, then the config lines
		// written over the defaults.
		String[][] cases = {
			{"NONE", "-1"},
			{"ERROR0", "0", "inventoryDefaultHotbar: 28"},
			{"ERROR1", "1", "compactMainInventory: true", "inventoryDefaultMain: 27"},
			{"ERROR2", "1", "inventoryDefaultMain: 36"},
			{"ERROR3", "5", "compactEnderChestInventory: true", "modifyHotbarInEnderChest: false", "inventoryEnderMain: 18"},
			{"ERROR4", "5", "compactEnderChestInventory: true", "inventoryEnderMain: 27"},
			{"ERROR5", "5", "inventoryEnderMain: 36"},
			{"ERROR6", "3", "compactMainInventory: true"},
			{"ERROR7", "7", "compactEnderChestInventory: true"},
			{"ERROR8", "0", "inventoryDefaultHotbar: 9"},
			{"ERROR9", "4", "inventoryEnderHotbar: 18"},
			{"ERROR10", "0", "inventoryDefaultChange: 27"},
			{"ERROR11", "4", "inventoryEnderChange: 27"},
			{"NONE", "-1", COMPACT[0], COMPACT[1], COMPACT[2], COMPACT[3]},
		};
		for (String[] c : cases) {
			// Each case rewrites the file from the defaults, so no case's settings carry into the
			// next.
			writeConfig(Arrays.copyOfRange(c, 2, c.length));
			server.dispatchCommand(server.getConsoleSender(), "finvsee reload");
			assertEquals(PositionErrors.valueOf(c[0]), ConfigSettings.getCanUse(), String.join(", ", c));
			// The trailing space after the index keeps index 1 from matching 10 or 11.
			assertTrue(ChatColor.stripColor(ConfigSettings.getInvalidChangePositionConfiguration()).contains(c[0] + " at index " + c[1] + " "), c[0]);
		}
	}

	@Test
	public void itemUtFindsTheViewsAndTheirGuardedSlots() throws Exception {
		start();
		Player bob = server.join("Bob");
		plugin.getInvManager().createInventory(bob);
		InvseeInventory inv = plugin.getInvManager().getInv(bob.getUniqueId());
		assertEquals("main", ItemUt.getId(plugin, inv.getMainInventory()));
		assertEquals("ender", ItemUt.getId(plugin, inv.getEnderChestInventory()));
		// A plain chest carries no id mark, so getId returns null.
		assertNull(ItemUt.getId(plugin, server.createInventory(null, 54, "chest")));
		// the change row and armour+5..8 (armour+4 is the off hand)
		assertGuarded("main", 36, 37, 38, 39, 40, 41, 42, 43, 44, 50, 51, 52, 53);
		assertGuarded("ender", 36, 37, 38, 39, 40, 41, 42, 43, 44, 50, 51, 52, 53);
		writeConfig("modifyHotbarInEnderChest: false");
		server.dispatchCommand(server.getConsoleSender(), "finvsee reload");
		// With modifyHotbarInEnderChest false, the ender view's hotbar row 27..35 is guarded too.
		assertGuarded("ender", 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 50, 51, 52, 53);
		writeConfig(COMPACT);
		server.dispatchCommand(server.getConsoleSender(), "finvsee reload");
		assertGuarded("main", 41, 42, 43, 44);
		assertGuarded("ender", 36, 37, 38, 39, 40, 41, 42, 43, 44);
		// Re-created after the reload, so the ids are checked on views built with the compact
		// layout.
		plugin.getInvManager().createInventory(bob);
		inv = plugin.getInvManager().getInv(bob.getUniqueId());
		assertEquals("main", ItemUt.getId(plugin, inv.getMainInventory()));
		assertEquals("ender", ItemUt.getId(plugin, inv.getEnderChestInventory()));
	}

	/**
	 * Compares all 54 slots, so a slot guarded by mistake fails as surely as one left out.
	 */
	private static void assertGuarded(String id, int... slots) {
		for (int slot = 0; slot < 54; slot++) {
			final int s = slot;
			assertEquals(Arrays.stream(slots).anyMatch(g -> g == s), ItemUt.isSlot(id, slot), id + " " + slot);
		}
	}
}
