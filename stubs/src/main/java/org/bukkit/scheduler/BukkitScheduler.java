// Stand-in for the Bukkit API: runs tasks after a number of ticks; time moves only when the server runs ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final TreeMap<Long, List<Runnable>> tasks = new TreeMap<>();
	private long tick;

	public void runTaskLater(Plugin plugin, Runnable task, long delay) {
		tasks.computeIfAbsent(tick + Math.max(1, delay), t -> new ArrayList<>()).add(task);
	}

	public void runTicks(int ticks) {
		for (int i = 0; i < ticks; i++) {
			List<Runnable> due = tasks.remove(++tick);
			if (due == null) {
				continue;
			}
			for (Runnable task : due) {
				try {
					task.run();
				} catch (RuntimeException e) {
					e.printStackTrace(System.out);
				}
			}
		}
	}
}
