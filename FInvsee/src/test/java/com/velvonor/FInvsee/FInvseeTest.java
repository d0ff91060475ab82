/*
 * Checks the start and the command. Enabling writes the config, picks the 1.14-up item-mark
 * adapter and registers listeners. /finvsee PLAYER fills one shared view with the target's items,
 * armour and status items, refusals answer with a message and open nothing, and reload re-reads a
 * changed file.
 */
package com.velvonor.FInvsee;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvonor.FInvsee.ItemTag.Version_1_14_Up;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.Test;

// The start, /finvsee PLAYER, /finvsee reload
public class FInvseeTest extends PluginTest {

	/**
	 * Bob's pickup appearing in slot 27 of the open view shows the listeners are following the
	 * target.
	 */
	@Test
	public void enableWritesTheConfigAndRegistersTheCommandAndListeners() throws Exception {
		start();
		assertTrue(configFile().exists());
		assertTrue(plugin.getVersion() instanceof Version_1_14_Up);
		Player alice = server.join("Alice", "finvsee.use");
		Player bob = server.join("Bob");
		type(alice, "/finvsee Bob");
		bob.pickup(Material.DIAMOND, 1);
		server.tick(5);
		assertEquals(Material.DIAMOND, alice.getOpenInventory().getItem(27).getType());
	}

	@Test
	public void finvseeOpensTheTargetsView() throws Exception {
		start();
		Player alice = server.join("Alice", "finvsee.use");
		Player bob = server.join("Bob");
		PlayerInventory inv = bob.getInventory();
		// Target slot 9 lands in view slot 0 and hotbar slot 8 in view slot 35: storage slots
		// 9..35 fill view 0..26 and the hotbar fills 27..35.
		inv.setItem(9, new ItemStack(Material.DIAMOND, 2));
		inv.setItem(8, new ItemStack(Material.STONE));
		// Armour contents run boots to helmet, so the view shows the helmet at 45, boots at 48 and
		// nothing at 46.
		inv.setArmorContents(new ItemStack[] {new ItemStack(Material.DIAMOND_BOOTS), null, null, new ItemStack(Material.DIAMOND_HELMET)});
		inv.setItemInOffHand(new ItemStack(Material.SHIELD));
		type(alice, "/finvsee Bob");
		Inventory view = alice.getOpenInventory();
		assertEquals("Bob's inventory", org.bukkit.ChatColor.stripColor(view.getTitle()));
		assertEquals(2, view.getItem(0).getAmount());
		assertEquals(Material.STONE, view.getItem(35).getType());
		assertEquals("Open Bob's ender chest", name(view.getItem(40)));
		// Fillers cover 36..44 except the switch item at 40, plus 50 and 51.
		for (int slot : new int[] {36, 39, 41, 44, 50, 51}) {
			assertEquals(Material.BLACK_STAINED_GLASS_PANE, view.getItem(slot).getType());
		}
		assertEquals(Material.DIAMOND_HELMET, view.getItem(45).getType());
		assertNull(view.getItem(46));
		assertEquals(Material.DIAMOND_BOOTS, view.getItem(48).getType());
		assertEquals(Material.SHIELD, view.getItem(49).getType());
		assertEquals("Health: 20.0", name(view.getItem(52)));
		assertEquals("Bob's health", org.bukkit.ChatColor.stripColor(view.getItem(52).getItemMeta().getLore().get(0)));
		assertEquals("Hunger: 20", name(view.getItem(53)));
		// a second viewer shares the view
		Player carol = server.join("Carol", "finvsee.use");
		type(carol, "/finvsee Bob");
		// assertSame: the second viewer opens the very object the first has open.
		assertSame(view, carol.getOpenInventory());
	}

	@Test
	public void refusalsAnswerTheirMessageAndOpenNothing() throws Exception {
		start();
		Player alice = server.join("Alice", "finvsee.use");
		Player bob = server.join("Bob");
		// Each row gives who types, the line typed and the last message expected, with colours
		// stripped.
		String[][] cases = {
			{"Alice", "/finvsee", "Usage: /finvsee <player|reload>"},
			{"Alice", "/finvsee Bob Bob", "Usage: /finvsee <player|reload>"},
			{"Bob", "/finvsee Alice", "You do not have permission to do that."},
			{"Alice", "/finvsee Nobody", "Nobody is not online."},
			{"Alice", "/finvsee Alice", "You cannot open your own inventory."},
		};
		for (String[] c : cases) {
			Player player = server.getPlayer(c[0]);
			type(player, c[1]);
			assertLastMessage(c[2], player);
			assertNull(player.getOpenInventory());
		}
		// The console may not open a view and gets the usage text; no case leaves a watch behind.
		server.dispatchCommand(server.getConsoleSender(), "finvsee Bob");
		assertLastMessage("Usage: /finvsee <player|reload>", server.getConsoleSender());
		assertTrue(plugin.getManager().getWatch().isEmpty());
	}

	@Test
	public void reloadReadsTheChangedConfig() throws Exception {
		start();
		Player alice = server.join("Alice", "finvsee.use");
		server.join("Bob");
		// Alice has finvsee.use but not finvsee.reload.
		type(alice, "/finvsee reload");
		assertLastMessage("You do not have permission to do that.", alice);
		type(alice, "/finvsee Bob");
		writeConfig("mainInventoryTitle: 'Looking at {player}'");
		// The test expects the reload to close Alice's view and empty the watches; the next
		// /finvsee then uses the new title.
		server.dispatchCommand(server.getConsoleSender(), "finvsee reload");
		assertLastMessage("FInvsee configuration reloaded.", server.getConsoleSender());
		assertNull(alice.getOpenInventory());
		assertTrue(plugin.getManager().getWatch().isEmpty());
		type(alice, "/finvsee Bob");
		assertEquals("Looking at Bob", alice.getOpenInventory().getTitle());
	}
}
