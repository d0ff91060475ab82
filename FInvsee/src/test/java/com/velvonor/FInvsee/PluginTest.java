package com.velvonor.FInvsee;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.io.TempDir;

// Runs FInvsee in the stand-in server, in a folder of its own, loaded from plugin.yml as a server loads it.
public abstract class PluginTest {

	/**
	 * A fresh folder per test, so every test starts as a fresh install unless it writes a config.
	 */
	@TempDir
	protected File dir;
	protected Server server;
	protected FInvsee plugin;

	// lines such as "compactMainInventory: true" go over the default config.yml; no lines: a fresh install
	protected void start(String... lines) throws Exception {
		start(new CraftServer(dir), lines);
	}

	protected void start(Server server, String... lines) throws Exception {
		this.server = server;
		if (lines.length > 0) {
			writeConfig(lines);
		}
		// Loaded through the test class loader, as the server loads it from plugin.yml.
		plugin = (FInvsee) server.load(getClass().getClassLoader());
	}

	protected File configFile() {
		return new File(dir, "plugins/FInvsee/config.yml");
	}

	protected void writeConfig(String... lines) throws Exception {
		// Starts from the bundled config.yml each time, so lines from an earlier writeConfig are
		// not kept.
		String config = new String(Files.readAllBytes(Paths.get("src/main/resources/config.yml")), StandardCharsets.UTF_8);
		for (String line : lines) {
			// Replaces the whole line of the key named before the first colon. (?m) makes ^ match
			// at each line, and quoteReplacement keeps $ and \ in the value literal. A key missing
			// from the default file is not added.
			config = config.replaceAll("(?m)^" + Pattern.quote(line.split(":")[0]) + ":.*", Matcher.quoteReplacement(line));
		}
		configFile().getParentFile().mkdirs();
		Files.write(configFile().toPath(), config.getBytes(StandardCharsets.UTF_8));
	}

	// the player types the line, then the server runs 5 ticks
	protected void type(Player player, String line) {
		player.chat(line);
		server.tick(5);
	}

	protected void click(Player player, int slot, ClickType click) {
		player.click(slot, click);
		server.tick(5);
	}

	protected static void assertLastMessage(String expected, CommandSender sender) {
		List<String> messages = sender.getMessages();
		// Compares the last message with colour codes stripped. A sender with no messages makes
		// get(-1) throw.
		assertEquals(expected, ChatColor.stripColor(messages.get(messages.size() - 1)));
	}

	protected static String name(ItemStack item) {
		return ChatColor.stripColor(item.getItemMeta().getDisplayName());
	}
}
