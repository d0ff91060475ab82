/*
 * Drives a viewer, Alice, who holds finvsee.use and finvsee.modify, against a target, Bob, through
 * clicks and ticks. It covers switching between the main and ender chest views, editing Bob
 * through the view, the view following Bob's own actions, death and respawn, and the health and
 * hunger items. It also covers clean-up when a viewer closes the view or either player quits.
 * open() starts the server and opens Bob's main view for Alice, and most tests begin with it.
 */
package com.velvonor.FInvsee;

import static org.bukkit.event.inventory.ClickType.LEFT;
import static org.bukkit.event.inventory.ClickType.RIGHT;
import static org.bukkit.event.inventory.ClickType.SHIFT_LEFT;
import static org.bukkit.event.inventory.ClickType.SHIFT_RIGHT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvonor.FInvsee.Inv.ItemUt;

import org.bukkit.ChatColor;
import org.bukkit.Difficulty;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

// Switching, editing, the live view, the health and hunger items, closing
public class ViewTest extends PluginTest {

	private Player alice;
	private Player bob;

	/**
	 * Optional config lines go over the defaults before the start.
	 */
	private void open(String... aliceLines) throws Exception {
		start(aliceLines);
		alice = server.join("Alice", "finvsee.use", "finvsee.modify");
		bob = server.join("Bob");
		type(alice, "/finvsee Bob");
	}

	private String title(Player player) {
		return ChatColor.stripColor(player.getOpenInventory().getTitle());
	}

	@Test
	public void switchItemOpensTheEnderChestViewAndBack() throws Exception {
		open();
		bob.getEnderChest().setItem(0, new ItemStack(Material.DIAMOND));
		// Bob typing a command is one of the actions that refreshes the view, as
		// viewFollowsTheTarget also checks.
		type(bob, "/anything");
		// Slot 40 is the switch item; the test expects an empty cursor and the watch still on Bob
		// afterwards.
		click(alice, 40, LEFT);
		Inventory ender = alice.getOpenInventory();
		assertEquals("Bob's ender chest", title(alice));
		assertEquals(Material.DIAMOND, ender.getItem(0).getType());
		assertEquals("Open Bob's inventory", name(ender.getItem(40)));
		assertNull(alice.getItemOnCursor());
		assertEquals(bob.getUniqueId(), plugin.getManager().getWatch().get(alice.getUniqueId()));
		click(alice, 40, LEFT);
		assertEquals("Bob's inventory", title(alice));
		assertEquals(bob.getUniqueId(), plugin.getManager().getWatch().get(alice.getUniqueId()));
		// modifyHotbarInEnderChest false: an edit in the main view leaves the ender view's hotbar row to the fillers
		writeConfig("modifyHotbarInEnderChest: false");
		server.dispatchCommand(server.getConsoleSender(), "finvsee reload");
		bob.getInventory().setItem(0, new ItemStack(Material.STONE));
		// Opened again after the reload, which drops the earlier view.
		type(alice, "/finvsee Bob");
		click(alice, 0, LEFT);
		click(alice, 40, LEFT);
		// With the flag off, ender view slot 27 holds a filler rather than Bob's hotbar item.
		assertTrue(ItemUt.getFiller().isSimilar(alice.getOpenInventory().getItem(27)));
		// enableEnderChest false: the switch item is a filler that does nothing
		writeConfig("enableEnderChest: false");
		server.dispatchCommand(server.getConsoleSender(), "finvsee reload");
		type(alice, "/finvsee Bob");
		Inventory view = alice.getOpenInventory();
		assertTrue(view.getItem(40).isSimilar(ItemUt.getFiller()));
		click(alice, 40, LEFT);
		// Clicking the switch item, now a filler, leaves the same view open.
		assertEquals(view, alice.getOpenInventory());
	}

	@Test
	public void modifyChangesTheTargetAndWithoutItTheViewIsReadOnly() throws Exception {
		open();
		bob.getInventory().setItem(9, new ItemStack(Material.DIAMOND, 2));
		type(bob, "/anything");
		// View slot 0 is Bob's slot 9 and 45 is his helmet, so this pair moves the diamonds into
		// armour contents index 3.
		click(alice, 0, LEFT);
		click(alice, 45, LEFT);
		assertNull(bob.getInventory().getItem(9));
		assertEquals(Material.DIAMOND, bob.getInventory().getArmorContents()[3].getType());
		// Taking the diamonds back, switching and placing them on slot 5 writes Bob's ender chest.
		click(alice, 45, LEFT);
		click(alice, 40, LEFT);
		click(alice, 5, LEFT);
		assertEquals(Material.DIAMOND, bob.getEnderChest().getItem(5).getType());
		// fillers, the switch item, health and hunger can't be taken or dragged over
		click(alice, 5, LEFT);
		for (int slot : new int[] {36, 44, 50, 52, 53}) {
			Material type = alice.getOpenInventory().getItem(slot).getType();
			click(alice, slot, RIGHT);
			assertEquals(type, alice.getOpenInventory().getItem(slot).getType());
			alice.drag(slot);
			assertEquals(type, alice.getOpenInventory().getItem(slot).getType());
			// Neither a right click nor a drag on a guarded slot may take or spend the cursor's 2
			// diamonds.
			assertEquals(2, alice.getItemOnCursor().getAmount());
		}
		// the ender view's off-hand slot is the target's off hand
		click(alice, 49, LEFT);
		assertEquals(Material.DIAMOND, bob.getInventory().getItemInOffHand().getType());
		// without finvsee.modify every click is cancelled
		Player carol = server.join("Carol", "finvsee.use");
		bob.getInventory().setItem(9, new ItemStack(Material.STONE));
		type(carol, "/finvsee Bob");
		click(carol, 0, LEFT);
		// The click on the health item must leave Bob at 20 health.
		click(carol, 52, LEFT);
		assertNull(carol.getItemOnCursor());
		assertEquals(Material.STONE, carol.getOpenInventory().getItem(0).getType());
		assertEquals(20, bob.getHealth());
	}

	@Test
	public void viewFollowsTheTarget() throws Exception {
		open();
		Inventory view = alice.getOpenInventory();
		bob.pickup(Material.DIAMOND, 3);
		server.tick(5);
		assertEquals(3, view.getItem(27).getAmount());
		bob.drop(0);
		server.tick(5);
		assertNull(view.getItem(27));
		bob.getInventory().setItem(0, new ItemStack(Material.STONE));
		// Before action i, Bob's slot 9+i gets i+1 diamonds, and after it view slot i must show
		// that amount. For example, i=2, the chat command, puts 3 in slot 11 and expects 3 in view
		// slot 2.
		Runnable[] acts = {() -> bob.click(27, LEFT), () -> bob.click(27, LEFT), () -> bob.chat("/anything"), bob::interact, bob::changeWorld};
		for (int i = 0; i < acts.length; i++) {
			bob.getInventory().setItem(9 + i, new ItemStack(Material.DIAMOND, i + 1));
			acts[i].run();
			server.tick(5);
			assertEquals(i + 1, view.getItem(i).getAmount());
		}
		assertTrue(view.getItem(27) != null);
		// 20 damage kills Bob: view slot 27 empties and health reads 0.0, then respawn shows 20.0.
		bob.damage(20);
		server.tick(5);
		assertNull(view.getItem(27));
		assertEquals("Health: 0.0", name(view.getItem(52)));
		bob.respawn();
		server.tick(5);
		assertEquals("Health: 20.0", name(view.getItem(52)));
	}

	@Test
	public void healthAndHungerItems() throws Exception {
		open();
		Inventory view = alice.getOpenInventory();
		bob.damage(3);
		bob.heal(1);
		// 20 - 3 + 1 gives 18 health; food is set to 7.
		bob.food(7);
		assertEquals("Health: 18.0", name(view.getItem(52)));
		assertEquals("Hunger: 7", name(view.getItem(53)));
		// Rows give slot, click, expected health and expected food. Left lowers by 1, right raises
		// by 1, shift-right fills to 20, shift-left empties to 0, and values stop at 0 and 20; for
		// example, health 18 goes to 17, 18, 20 and stays at 20 on the next right click.
		Object[][] clicks = {
			{52, LEFT, 17.0, 7}, {52, RIGHT, 18.0, 7}, {52, SHIFT_RIGHT, 20.0, 7}, {52, RIGHT, 20.0, 7},
			{53, LEFT, 20.0, 6}, {53, RIGHT, 20.0, 7}, {53, SHIFT_RIGHT, 20.0, 20}, {53, RIGHT, 20.0, 20},
			{53, SHIFT_LEFT, 20.0, 0}, {53, LEFT, 20.0, 0}, {52, SHIFT_LEFT, 0.0, 0},
		};
		for (Object[] c : clicks) {
			click(alice, (Integer) c[0], (ClickType) c[1]);
			assertEquals(c[2], bob.getHealth(), c[0] + " " + c[1]);
			assertEquals(c[3], bob.getFoodLevel(), c[0] + " " + c[1]);
			assertEquals("Health: " + c[2], name(view.getItem(52)), c[0] + " " + c[1]);
			assertEquals("Hunger: " + c[3], name(view.getItem(53)), c[0] + " " + c[1]);
		}
		bob.respawn();
		assertEquals("Hunger: 20", name(view.getItem(53)));
		// On peaceful, a left click on the hunger item must leave food at 20.
		bob.getWorld().setDifficulty(Difficulty.PEACEFUL);
		click(alice, 53, LEFT);
		assertEquals(20, bob.getFoodLevel());
	}

	@Test
	public void closingAndQuitting() throws Exception {
		open();
		Player carol = server.join("Carol", "finvsee.use");
		type(carol, "/finvsee Bob");
		// Alice closing drops her watch but keeps Bob's view while Carol watches; Carol's close,
		// the last one, drops the view.
		alice.closeInventory();
		assertFalse(plugin.getManager().getWatch().containsKey(alice.getUniqueId()));
		assertTrue(plugin.getInvManager().getInv(bob.getUniqueId()) != null);
		carol.closeInventory();
		assertNull(plugin.getInvManager().getInv(bob.getUniqueId()));
		// the target quits: every view on it closes
		type(alice, "/finvsee Bob");
		type(carol, "/finvsee Bob");
		// Bob quitting must close both views, empty the watches and drop his view.
		server.quit(bob);
		assertNull(alice.getOpenInventory());
		assertNull(carol.getOpenInventory());
		assertTrue(plugin.getManager().getWatch().isEmpty());
		assertNull(plugin.getInvManager().getInv(bob.getUniqueId()));
		// the viewer quits
		Player dave = server.join("Dave");
		type(alice, "/finvsee Dave");
		// Alice quitting while watching Dave must remove her watch and Dave's view.
		server.quit(alice);
		assertTrue(plugin.getManager().getWatch().isEmpty());
		assertNull(plugin.getInvManager().getInv(dave.getUniqueId()));
	}
}
