/*
 * Plugin entry point that links the name command to LuckPerms and the config. On enable it stops
 * and disables itself when LuckPerms is absent. Otherwise it takes the LuckPerms API, writes the
 * default config and wraps it in a ConfigManager, then registers NameCommand for "name". The
 * command reads this shared state back through the getters and getGroupMaxLength.
 */
package ru.pririvex.wolfysetname;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.model.user.User;

import org.bukkit.plugin.java.JavaPlugin;

import ru.pririvex.wolfysetname.commands.NameCommand;
import ru.pririvex.wolfysetname.utils.ConfigManager;

public class Main extends JavaPlugin {
    private ConfigManager configManager;
    private LuckPerms luckPerms;
    private NameCommand nameCommand;

    @Override
    public void onEnable() {
        // Проверяем наличие LuckPerms
        if (getServer().getPluginManager().getPlugin("LuckPerms") == null) {
            getLogger().severe("LuckPerms не найден! Плагин отключается.");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }
        // Fetched only after the presence check, because LuckPermsProvider.get throws when the
        // LuckPerms API is not loaded.
        luckPerms = LuckPermsProvider.get();

        // Create default config
        saveDefaultConfig();
        configManager = new ConfigManager(this);
        // ConfigManager only caches the FileConfiguration from getConfig, so it must be loaded
        // before the command can run any lookup.
        configManager.loadConfig();

        // Initialize NameCommand
        nameCommand = new NameCommand(this);

        // Регистрируем только команду name
        getCommand("name").setExecutor(nameCommand);

        getLogger().info("WolfySetName включен!");
    }

    @Override
    public void onDisable() {
        getLogger().info("WolfySetName выключен!");
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public LuckPerms getLuckPerms() {
        return luckPerms;
    }

    // Получение максимальной длины для группы игрока
    public int getGroupMaxLength(User user) {
        // Only the primary group counts, for example primary group "vip" with groups.vip set to 32
        // gives 32, and a group with no entry gives 0.
        return configManager.getGroupMaxLength(user.getPrimaryGroup());
    }
}
