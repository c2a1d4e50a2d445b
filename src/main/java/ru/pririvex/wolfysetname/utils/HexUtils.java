/*
 * Turns a message with & colour codes, including &#RRGGBB hex, into §-coded chat text; for
 * example, &#55ff55 ends up as §x§5§5§f§f§5§5.
 */
package ru.pririvex.wolfysetname.utils;

import java.util.regex.Pattern;

import org.bukkit.ChatColor;

public class HexUtils {
	private static final Pattern HEX_PATTERN = Pattern.compile("&#([0-9a-fA-F]{6})");

	// &#RRGGBB -> &x&R&R&G&G&B&B, затем &-коды -> цвета
	public static String translate(String message) {
		String hex = HEX_PATTERN.matcher(message).replaceAll(match -> "&x" + match.group(1).replaceAll(".", "&$0"));
		return ChatColor.translateAlternateColorCodes('&', hex);
	}
}
