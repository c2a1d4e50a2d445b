// Stand-in for Bukkit's PluginManager.
package org.bukkit.plugin;

public interface PluginManager {
	Plugin getPlugin(String name);

	void disablePlugin(Plugin plugin);
}
