// Stand-in for Bukkit's ChatColor.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
	/**
	 * Only RED exists here, while Bukkit's ChatColor has every colour and format code.
	 */
	RED;

	public String toString() {
		return "§c";
	}

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-orx])", Pattern.CASE_INSENSITIVE)
				.matcher(textToTranslate).replaceAll(match -> "§" + match.group(1).toLowerCase());
	}
}
