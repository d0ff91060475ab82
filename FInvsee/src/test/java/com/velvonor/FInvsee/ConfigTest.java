package com.velvonor.FInvsee;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

// Config migration, in a JVM of its own: the first start is the one that a fresh install sees
public class ConfigTest extends PluginTest {

	/**
	 * Two starts in one folder. A fresh install writes version 8 with the health and hunger items
	 * at view slots 52 and 53, and then a version 7 file is migrated.
	 */
	@Test
	public void configMigration() throws Exception {
		// a fresh install keeps the defaults, the health and hunger items included
		start();
		FileConfiguration config = YamlConfiguration.loadConfiguration(configFile());
		assertEquals(8, config.getInt("configVersion"));
		assertTrue(config.getBoolean("healthItemEnabled") && config.getBoolean("hungerItemEnabled"));
		Player alice = server.join("Alice", "finvsee.use");
		server.join("Bob");
		type(alice, "/finvsee Bob");
		assertEquals(Material.GOLDEN_APPLE, alice.getOpenInventory().getItem(52).getType());
		assertEquals(Material.COOKED_BEEF, alice.getOpenInventory().getItem(53).getType());
		// an old file: the default one, with its messages and health settings carried over
		Files.write(configFile().toPath(), "configVersion: 7\nnoPermission: '&cNope'\nhealthItemEnabled: false\n".getBytes());
		start();
		config = YamlConfiguration.loadConfiguration(configFile());
		FileConfiguration defaults = YamlConfiguration.loadConfiguration(new File("src/main/resources/config.yml"));
		// Every key of the bundled config.yml, nested ones included, must exist after migration.
		for (String key : defaults.getKeys(true)) {
			assertTrue(config.contains(key), key);
		}
		assertEquals(8, config.getInt("configVersion"));
		assertFalse(config.getBoolean("healthItemEnabled"));
		Player bob = server.join("Bob");
		type(bob, "/finvsee Alice");
		// Bob, lacking finvsee.use, is told the carried-over noPermission text.
		assertLastMessage("Nope", bob);
	}
}
