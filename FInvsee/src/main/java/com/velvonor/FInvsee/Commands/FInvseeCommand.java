/*
 * Runs the one-argument command: "reload" re-reads the config and drops every watch and cached
 * view, while any other word names a player whose shared view the sender opens. Checks run in a
 * fixed order: argument count, reload, console sender, permission, layout validity, target online,
 * not self. Each refusal sends its message and returns true, so the server adds no usage line of
 * its own.
 */
package com.velvonor.FInvsee.Commands;

import com.velvonor.FInvsee.Config.ConfigSettings;
import com.velvonor.FInvsee.Config.PositionErrors;
import com.velvonor.FInvsee.FInvsee;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FInvseeCommand implements CommandExecutor {

	private FInvsee main;

	public FInvseeCommand(FInvsee main) {
		this.main = main;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (args.length != 1) {
			sender.sendMessage(ConfigSettings.getCmdUsage());
			return true;
		}

		// Tested before the Player check, so the console can reload.
		if (args[0].equals("reload")) {
			if (!sender.hasPermission("finvsee.reload")) {
				sender.sendMessage(ConfigSettings.getNoPermission());
				return true;
			}
			ConfigSettings.reloadConfig(main);
			// Clearing both stores after the reload makes the next view build with the new
			// settings.
			main.getManager().clearAll();
			main.getInvManager().clearInvs();
			sender.sendMessage(ConfigSettings.getReloadConfig());
			return true;
		}

		if (!(sender instanceof Player)) {
			sender.sendMessage(ConfigSettings.getCmdUsage());
			return true;
		}

		Player player = (Player) sender;

		if (!player.hasPermission("finvsee.use")) {
			player.sendMessage(ConfigSettings.getNoPermission());
			return true;
		}

		// Refuses while the loaded slot layout has any position error.
		if (ConfigSettings.getCanUse() != PositionErrors.NONE) {
			player.sendMessage(ConfigSettings.getInvalidChangePositionConfiguration());
			return true;
		}

		Player target = Bukkit.getServer().getPlayer(args[0]);

		if (target == null) {
			player.sendMessage(ConfigSettings.getPlayerOffline(args[0]));
			return true;
		}

		if (target.getUniqueId().equals(player.getUniqueId())) {
			player.sendMessage(ConfigSettings.getCannotInvseeSelf());
			return true;
		}

		// Watch first: the view is only filled for a watched player
		main.getManager().addWatch(player, target.getUniqueId());

		// Views are cached by target UUID, so a second viewer gets the inventory already made.
		if (main.getInvManager().getInv(target.getUniqueId()) == null) {
			main.getInvManager().createInventory(target);
		}

		player.openInventory(main.getInvManager().getInv(target.getUniqueId()).getMainInventory());
		return true;
	}
}
