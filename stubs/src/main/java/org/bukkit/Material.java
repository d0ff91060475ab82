// Stand-in for the Bukkit API: the item types that FInvsee, its default config.yml and its tests name.
package org.bukkit;

public enum Material {
	AIR, CHEST, ENDER_CHEST, GLASS, STAINED_GLASS_PANE, BLACK_STAINED_GLASS_PANE, GOLDEN_APPLE, COOKED_BEEF,
	DIAMOND, DIAMOND_HELMET, DIAMOND_BOOTS, SHIELD, STONE;

	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}
}
