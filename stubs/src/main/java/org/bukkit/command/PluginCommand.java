// Stand-in for the Bukkit API: a command that a plug-in's plugin.yml declares.
package org.bukkit.command;

public class PluginCommand extends Command {

	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void execute(CommandSender sender, String label, String[] args) {
		executor.onCommand(sender, this, label, args);
	}
}
