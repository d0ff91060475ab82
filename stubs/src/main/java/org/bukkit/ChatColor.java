// Stand-in for the Bukkit API: colour codes in messages.
package org.bukkit;

public class ChatColor {

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9A-Fa-fK-Ok-oRr])", "\u00A7");
	}

	public static String stripColor(String text) {
		return text == null ? null : text.replaceAll("\u00A7.", "");
	}
}
