// Stand-in for the server's start and console: java -jar server.jar PLUGIN.jar, then one act a line (see README).
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Difficulty;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike CraftBukkit's Main, which starts a full server, this loads the one plug-in jar named in
 * the first argument. It then reads acts from standard input, one line at a time. Lines that start
 * with "/" are console commands. Other lines join, quit, set difficulty, show a player, or have a
 * player act. A line it can't read is reported and skipped. Twenty ticks run after each non-blank
 * line.
 */
public class Main {

	public static void main(String[] args) throws Exception {
		Server server = new CraftServer(new File("."));
		URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Main.class.getClassLoader());
		System.out.println("Enabled " + server.load(loader).getName());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (line.trim().isEmpty()) {
				continue;
			}
			try {
				act(server, line.trim());
			} catch (RuntimeException e) {
				System.out.println("Can't read \"" + line + "\": " + e);
			}
			server.tick(20);
		}
	}

	private static void act(Server server, String line) {
		String[] w = line.split("\\s+");
		if (line.startsWith("/")) {
			server.dispatchCommand(server.getConsoleSender(), line.substring(1));
			return;
		}
		switch (w[0]) {
			case "join":
				server.join(w[1], Arrays.copyOfRange(w, 2, w.length));
				return;
			case "quit":
				server.quit(player(server, w[1]));
				return;
			case "difficulty":
				server.getWorld().setDifficulty(Difficulty.valueOf(w[1]));
				return;
			case "show":
				show(player(server, w[1]));
				return;
		}
		Player player = player(server, w[0]);
		if (w[1].startsWith("/")) {
			player.chat(line.substring(w[0].length()).trim());
			return;
		}
		switch (w[1]) {
			case "click":
				player.click(Integer.parseInt(w[2]), ClickType.valueOf(w.length > 3 ? w[3] : "LEFT"));
				break;
			case "drag":
				player.drag(Arrays.stream(w, 2, w.length).mapToInt(Integer::parseInt).toArray());
				break;
			case "pickup":
				player.pickup(Material.valueOf(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 1);
				break;
			case "drop":
				player.drop(Integer.parseInt(w[2]));
				break;
			case "interact":
				player.interact();
				break;
			case "damage":
				player.damage(Double.parseDouble(w[2]));
				break;
			case "heal":
				player.heal(Double.parseDouble(w[2]));
				break;
			case "food":
				player.food(Integer.parseInt(w[2]));
				break;
			case "respawn":
				player.respawn();
				break;
			case "world":
				player.changeWorld();
				break;
			case "close":
				player.closeInventory();
				break;
			default:
				throw new IllegalArgumentException("no such act: " + w[1]);
		}
	}

	private static Player player(Server server, String name) {
		Player player = server.getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	private static void show(Player player) {
		Inventory view = player.getOpenInventory();
		System.out.println(player.getName() + (view == null ? " has no view open" : " sees \"" + ChatColor.stripColor(view.getTitle()) + "\":"));
		if (view != null) {
			print(view.getContents());
		}
		System.out.println(" inventory:");
		print(player.getInventory().getContents());
		System.out.println(" armour [boots, leggings, chestplate, helmet]: " + Arrays.toString(player.getInventory().getArmorContents()));
		System.out.println(" off hand: " + player.getInventory().getItemInOffHand() + ", cursor: " + player.getItemOnCursor());
		System.out.println(" health " + player.getHealth() + ", food " + player.getFoodLevel());
	}

	private static void print(ItemStack[] items) {
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				System.out.println("  " + i + ": " + items[i]);
			}
		}
	}
}
