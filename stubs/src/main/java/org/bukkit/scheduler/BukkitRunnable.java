// Stand-in for the Bukkit API: a task; "asynchronously" runs it on the next tick, on the tick thread.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

	public void runTaskAsynchronously(Plugin plugin) {
		Bukkit.getServer().getScheduler().runTaskLater(plugin, this, 1);
	}
}
