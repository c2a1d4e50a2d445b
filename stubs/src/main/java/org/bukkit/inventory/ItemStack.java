// Stand-in for Bukkit's ItemStack; its meta is a copy.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Keeps only a material and a display name, while Bukkit's ItemStack also holds an amount.
 */
public class ItemStack {
	private final Material type;
	private String displayName;

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public ItemMeta getItemMeta() {
		if (type == Material.AIR) {
			return null;
		}
		String[] name = {displayName};
		return new ItemMeta() {
			public void setDisplayName(String displayName) {
				name[0] = displayName;
			}

			public String getDisplayName() {
				return name[0];
			}
		};
	}

	public void setItemMeta(ItemMeta meta) {
		// A null meta throws here, while Bukkit's setItemMeta accepts null and clears the meta.
		displayName = meta.getDisplayName();
	}
}
