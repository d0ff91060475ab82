// Stand-in for the Bukkit API: enables and disables plug-ins, registers listeners and passes each event to their
// handlers, LOWEST to MONITOR.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final List<Object[]> handlers = new ArrayList<>();
	private final List<Plugin> enabled = new ArrayList<>();

	// as on a server, the plug-in counts as enabled while its onEnable runs
	public void enablePlugin(Plugin plugin) {
		enabled.add(plugin);
		((JavaPlugin) plugin).onEnable();
	}

	// a disabled plug-in's listeners get no more events
	public void disablePlugin(Plugin plugin) {
		enabled.remove(plugin);
		handlers.removeIf(handler -> handler[3] == plugin);
	}

	public boolean isPluginEnabled(Plugin plugin) {
		return enabled.contains(plugin);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// getMethods finds only public methods, so a non-public handler is never registered,
		// unlike Bukkit, which registers declared ones too.
		for (Method method : listener.getClass().getMethods()) {
			EventHandler handler = method.getAnnotation(EventHandler.class);
			if (handler != null) {
				handlers.add(new Object[] {handler.priority(), listener, method, plugin});
			}
		}
		handlers.sort(Comparator.comparingInt(handler -> ((EventPriority) handler[0]).ordinal()));
	}

	public <T extends Event> T callEvent(T event) {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[2];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[1], event);
				} catch (InvocationTargetException | IllegalAccessException e) {
					System.out.println("Could not pass " + event.getClass().getSimpleName() + " to " + handler[1].getClass().getSimpleName());
					(e.getCause() == null ? e : e.getCause()).printStackTrace(System.out);
				}
			}
		}
		return event;
	}
}
