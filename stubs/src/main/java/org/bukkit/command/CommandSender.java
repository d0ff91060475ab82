// Stand-in for the Bukkit API: who sends a command; messages sent to it are kept and printed as "[to NAME] text".
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.ChatColor;

public class CommandSender {

	private final String name;
	// null: every permission, as the console has
	private final Set<String> permissions;
	private final List<String> messages = new ArrayList<>();

	public CommandSender(String name, Set<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		// Only listed names count, without Bukkit's permission defaults or children.
		return permissions == null || permissions.contains(permission);
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[to " + name + "] " + ChatColor.stripColor(message));
	}

	public List<String> getMessages() {
		return messages;
	}
}
