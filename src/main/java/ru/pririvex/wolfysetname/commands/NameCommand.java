/*
 * Handles /name for the item in the player's main hand. It checks, in order, that the sender is a
 * player known to LuckPerms, that their group's length limit is not 0, and that the item is not
 * air or a blocked material. With no arguments it clears the display name. Otherwise it joins the
 * arguments, rejects blocked symbols and names over the limit, then sets the name, turning &
 * colour codes into colours only for holders of the configured colour permission. Each rejection
 * sends its configured message when one exists and returns true.
 */
package ru.pririvex.wolfysetname.commands;

import java.util.List;

import net.luckperms.api.model.user.User;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import ru.pririvex.wolfysetname.Main;

public class NameCommand implements CommandExecutor {
	private final Main plugin;

	public NameCommand(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "Эту команду может использовать только игрок.");
			return true;
		}

		Player player = (Player) sender;
		// getUser returns only users already loaded by LuckPerms, so null here means no loaded
		// data for this player.
		User user = plugin.getLuckPerms().getUserManager().getUser(player.getUniqueId());

		if (user == null) {
			String luckPermsError = plugin.getConfigManager().getMessage("luckperms_error");
			if (luckPermsError != null) {
				player.sendMessage(luckPermsError);
			}
			return true;
		}

		int maxLength = plugin.getGroupMaxLength(user);
		// 0 is the default for groups missing from the config, so players in unlisted groups
		// cannot rename at all.
		if (maxLength == 0) {
			String noRenamePermission = plugin.getConfigManager().getMessage("no_rename_permission");
			if (noRenamePermission != null) {
				player.sendMessage(noRenamePermission);
			}
			return true;
		}

		ItemStack item = player.getInventory().getItemInMainHand();
		if (item.getType() == Material.AIR) {
			String cannotRenameAir = plugin.getConfigManager().getMessage("cannot_rename_air");
			if (cannotRenameAir != null) {
				player.sendMessage(cannotRenameAir);
			}
			return true;
		}

		// Both sides are upper-cased, so a config entry "diamond_sword" matches the DIAMOND_SWORD
		// material.
		String currentItem = item.getType().toString().toUpperCase();
		List<String> blockedItems = plugin.getConfigManager().getBlockedItems();
		for (String blockedItem : blockedItems) {
			if (currentItem.equals(blockedItem.toUpperCase())) {
				String cannotRenameItem = plugin.getConfigManager().getMessage("cannot_rename_item");
				// Unlike the other messages, a whitespace-only text is also skipped here.
				if (cannotRenameItem != null && !cannotRenameItem.trim().isEmpty()) {
					player.sendMessage(cannotRenameItem);
				}
				return true;
			}
		}

		// /name
		if (args.length == 0) {
			resetToVanilla(player, item);
			return true;
		}

		// Arguments are rejoined with single spaces, so "/name Old Sword" gives "Old Sword".
		String newName = String.join(" ", args);

		// Проверка запрещенных символов
		List<String> blockedSymbols = plugin.getConfigManager().getBlockedSymbols();
		for (String symbol : blockedSymbols) {
			// A substring match, so the first listed symbol found in the name is the one put into
			// %symbol%.
			if (newName.contains(symbol)) {
				String blockedSymbol = plugin.getConfigManager().getMessage("blocked_symbol");
				if (blockedSymbol != null) {
					player.sendMessage(blockedSymbol.replace("%symbol%", symbol));
				}
				return true;
			}
		}

		// Length counts the raw text including & codes, so "&aSword" is 7 characters and fails a
		// limit of 5.
		if (newName.length() > maxLength) {
			String nameTooLong = plugin.getConfigManager().getMessage("name_too_long");
			if (nameTooLong != null) {
				player.sendMessage(nameTooLong.replace("%length%", String.valueOf(maxLength)));
			}
			return true;
		}

		// Without the permission the name is stored verbatim, so & stays literal, and the success
		// message is sent before the meta check, so rename_failed can follow it.
		if (!player.hasPermission(plugin.getConfigManager().getColorPermission())) {
			String successMessage = plugin.getConfigManager().getMessage("name_changed");
			if (successMessage != null) {
				player.sendMessage(successMessage.replace("%name%", newName));
			}

			ItemMeta meta = item.getItemMeta();
			if (meta != null) {
				meta.setDisplayName(newName);
				item.setItemMeta(meta);
			} else {
				String failMessage = plugin.getConfigManager().getMessage("rename_failed");
				if (failMessage != null) {
					player.sendMessage(failMessage);
				}
			}
			return true;
		}

		ItemMeta meta = item.getItemMeta();
		if (meta != null) {
			// The reply below still shows newName with the untranslated & codes.
			meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', newName));
			item.setItemMeta(meta);
			String successMessage = plugin.getConfigManager().getMessage("name_changed");
			if (successMessage != null) {
				player.sendMessage(successMessage.replace("%name%", newName));
			}
		} else {
			String failMessage = plugin.getConfigManager().getMessage("rename_failed");
			if (failMessage != null) {
				player.sendMessage(failMessage);
			}
		}
		return true;
	}

	/**
	 * Setting the display name to null brings back the item's default name, and a missing meta
	 * gives the same failure message as a rename.
	 */
	private void resetToVanilla(Player player, ItemStack item) {
		ItemMeta meta = item.getItemMeta();
		if (meta != null) {
			meta.setDisplayName(null);
			item.setItemMeta(meta);
			String nameReset = plugin.getConfigManager().getMessage("name_reset");
			if (nameReset != null) {
				player.sendMessage(nameReset);
			}
		} else {
			String failMessage = plugin.getConfigManager().getMessage("rename_failed");
			if (failMessage != null) {
				player.sendMessage(failMessage);
			}
		}
	}
}
