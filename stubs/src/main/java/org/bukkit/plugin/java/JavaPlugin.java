// Stand-in for the Bukkit API: a plug-in's main class, with its data folder, resources, commands and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin {

	private String name;
	private File dataFolder;
	private ClassLoader loader;
	private FileConfiguration config;

	// called by the server that loads the plug-in, before onEnable
	public void init(String name, File dataFolder, ClassLoader loader) {
		this.name = name;
		this.dataFolder = dataFolder;
		this.loader = loader;
	}

	public void onEnable() {
	}

	@Override
	public String getName() {
		return name;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	@Override
	public InputStream getResource(String filename) {
		return loader.getResourceAsStream(filename);
	}

	public PluginCommand getCommand(String name) {
		return Bukkit.getServer().getPluginCommand(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	// the file's values over the jar's config.yml as defaults
	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		InputStream defaults = getResource("config.yml");
		if (defaults != null) {
			config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) {
			return;
		}
		file.getParentFile().mkdirs();
		try (InputStream in = getResource("config.yml")) {
			// A jar without config.yml gives a NullPointerException here, while Bukkit throws
			// IllegalArgumentException naming the missing resource.
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
