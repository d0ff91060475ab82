// Stand-in for the Minecraft server with the Bukkit API: loads a plug-in, holds the players, runs commands and ticks.
package org.bukkit;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Plays the server for one plug-in: it keeps players by lower-case name, takes commands from the
 * plug-in's plugin.yml, and runs ticks through its scheduler.
 */
public class Server {

	private final String version;
	private final File root;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final World world = new World();
	private final CommandSender console = new CommandSender("CONSOLE", null);

	// version as Bukkit gives it, such as "1.16.5-R0.1-SNAPSHOT"; root is the server's folder
	public Server(String version, File root) {
		this.version = version;
		this.root = root;
		Bukkit.server = this;
	}

	public String getBukkitVersion() {
		return version;
	}

	public int getMinorVersion() {
		return Integer.parseInt(version.split("\\.")[1]);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public World getWorld() {
		return world;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(players.values());
	}

	/**
	 * Bukkit's getPlayer also takes a partial name and picks the closest online match. Here only
	 * the full name matches, in any case.
	 */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public Player getPlayer(UUID uuid) {
		return players.values().stream().filter(player -> player.getUniqueId().equals(uuid)).findFirst().orElse(null);
	}

	public OfflinePlayer getOfflinePlayer(String name) {
		return () -> Player.uuidOf(name);
	}

	/**
	 * The holder is ignored and the inventory is always a CHEST. In Bukkit, the inventory keeps
	 * the given holder.
	 */
	public Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(size, title, InventoryType.CHEST);
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	// reads plugin.yml from the loader, makes plugins/NAME the data folder, registers the commands, enables the plug-in
	public JavaPlugin load(ClassLoader loader) throws ReflectiveOperationException {
		FileConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(loader.getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
		String name = description.getString("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
		plugin.init(name, new File(root, "plugins/" + name), loader);
		description.getConfigurationSection("commands").getKeys(false).forEach(command -> commands.put(command, new PluginCommand()));
		pluginManager.enablePlugin(plugin);
		return plugin;
	}

	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return;
		}
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public Player join(String name, String... permissions) {
		Player player = new Player(name, world, permissions);
		players.put(name.toLowerCase(), player);
		return player;
	}

	public void quit(Player player) {
		pluginManager.callEvent(new PlayerQuitEvent(player));
		players.remove(player.getName().toLowerCase());
	}

	public void tick(int ticks) {
		scheduler.runTicks(ticks);
	}
}
