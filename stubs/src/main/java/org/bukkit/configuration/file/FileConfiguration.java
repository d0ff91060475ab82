// Stand-in for the Bukkit API: a configuration whose paths are split on '.', with defaults under it.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;

public class FileConfiguration implements ConfigurationSection {

	private final Map<String, Object> values = new LinkedHashMap<>();
	private FileConfiguration defaults;

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	public Object get(String path) {
		String[] keys = path.split("\\.", 2);
		Object value = values.get(keys[0]);
		if (keys.length > 1) {
			value = value instanceof FileConfiguration ? ((FileConfiguration) value).get(keys[1]) : null;
		}
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public void set(String path, Object value) {
		String[] keys = path.split("\\.", 2);
		if (keys.length > 1) {
			if (!(values.get(keys[0]) instanceof FileConfiguration)) {
				values.put(keys[0], new FileConfiguration());
			}
			((FileConfiguration) values.get(keys[0])).set(keys[1], value);
		} else if (value instanceof Map) {
			FileConfiguration section = new FileConfiguration();
			((Map<?, ?>) value).forEach((key, sub) -> section.set(String.valueOf(key), sub));
			values.put(path, section);
		} else {
			// A null value stays stored under its key here, so getKeys still lists it; Bukkit
			// removes the key when a path is set to null.
			values.put(path, value);
		}
	}

	@Override
	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		values.forEach((key, value) -> {
			keys.add(key);
			if (deep && value instanceof FileConfiguration) {
				((FileConfiguration) value).getKeys(true).forEach(sub -> keys.add(key + "." + sub));
			}
		});
		return keys;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List) {
			((List<?>) value).forEach(line -> list.add(String.valueOf(line)));
		}
		return list;
	}

	public boolean isConfigurationSection(String path) {
		return get(path) instanceof ConfigurationSection;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		return isConfigurationSection(path) ? (ConfigurationSection) get(path) : null;
	}

	// writes the values set, not the defaults
	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), YamlConfiguration.yaml().dump(toMap()).getBytes(StandardCharsets.UTF_8));
	}

	private Map<String, Object> toMap() {
		Map<String, Object> map = new LinkedHashMap<>();
		values.forEach((key, value) -> map.put(key, value instanceof FileConfiguration ? ((FileConfiguration) value).toMap() : value));
		return map;
	}
}
