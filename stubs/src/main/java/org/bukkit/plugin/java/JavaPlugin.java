// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private Server server;
	private FileConfiguration description;
	private File configFile;
	private FileConfiguration config;

	public void init(Server server, FileConfiguration description, File dataFolder) {
		this.server = server;
		this.description = description;
		configFile = new File(dataFolder, "config.yml");
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public String getName() {
		return description.getString("name");
	}

	public PluginCommand getCommand(String name) {
		// A command whose plugin.yml entry is empty reads as null and gives null here, while
		// Bukkit still registers it. Otherwise one PluginCommand is kept per name, so an executor
		// set once stays for later lookups.
		return description.getString("commands." + name) == null ? null : commands.computeIfAbsent(name, key -> new PluginCommand());
	}

	public Server getServer() {
		return server;
	}

	public Logger getLogger() {
		return Logger.getLogger(getName());
	}

	public void saveDefaultConfig() {
		configFile.getParentFile().mkdirs();
		try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
			if (!configFile.exists()) {
				// A missing jar resource fails here with a NullPointerException, while Bukkit's
				// saveResource throws IllegalArgumentException.
				Files.copy(in, configFile.toPath());
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			// A missing config.yml throws here and no jar defaults are added, while Bukkit's
			// getConfig gives an empty configuration that uses the jar's config.yml as defaults.
			try (InputStream in = Files.newInputStream(configFile.toPath())) {
				config = new FileConfiguration(in);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}
}
