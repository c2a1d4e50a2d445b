package ru.pririvex.wolfysetname.utils;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;

import ru.pririvex.wolfysetname.Main;

public class ConfigManager {
    private final Main plugin;
    private FileConfiguration config;

    // Конструктор
    public ConfigManager(Main plugin) {
        this.plugin = plugin;
    }

    // Загрузка
    public void loadConfig() {
        config = plugin.getConfig();
    }

    // Геттер для получения длины текста для игрока по группе
    public int getGroupMaxLength(String group) {
        // For example, "groups.vip: 20" gives 20 for group vip. Unlisted groups get 0, which means
        // no renaming.
        return config.getInt("groups." + group, 0);
    }

    // Геттер для получения запрещённых символов
    public List<String> getBlockedSymbols() {
        // A missing key gives an empty list, so nothing is blocked.
        return config.getStringList("blocked_symbols");
    }

    // Геттер для получения запрещённых предметов
    public List<String> getBlockedItems() {
        return config.getStringList("blocked_items");
    }

    // Геттер для получения цветовых пермишенов
    public String getColorPermission() {
        return config.getString("permissions.color", "setname.color");
    }

    // Геттер для получения сообщений с поддержкой HEX кодов
    public String getMessage(String key) {
        // A missing or empty message returns null, and callers then send nothing. Setting a
        // message to "" silences it.
        String message = config.getString("messages." + key);
        if (message != null && !message.isEmpty()) {
            return HexUtils.translate(message);
        }
        return null;
    }
}
