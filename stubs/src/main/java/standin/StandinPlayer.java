// Stand-in for a player, keeping the messages it was sent.
package standin;

import java.util.*;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * The held item never changes; only its display name can, through setItemMeta.
 */
public record StandinPlayer(UUID getUniqueId, ItemStack getItemInMainHand, List<String> permissions, List<String> messages)
		implements Player, PlayerInventory {
	public StandinPlayer(ItemStack item, String... permissions) {
		this(UUID.randomUUID(), item, List.of(permissions), new ArrayList<>());
	}

	public PlayerInventory getInventory() {
		return this;
	}

	/**
	 * Only exact listed names count, while Bukkit also applies a permission's declared default,
	 * such as for operators.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		messages.add(message);
	}
}
