/*
 * Runs /name through the fake server and player, then checks the held item's name and the replies.
 * Before each test, a LuckPerms API backed by the groups map is registered and the plugin is
 * enabled in a fresh temporary folder. A player's group is read from the map only when the command
 * looks it up.
 */
package ru.pririvex.wolfysetname;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.*;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import standin.*;

class MainTest {
	@TempDir
	File dataFolder;
	final StandinServer server = new StandinServer();
	final Map<UUID, String> groups = new HashMap<>();
	Main plugin;

	@BeforeEach
	void start() throws Exception {
		// This happens before enable, because startsWithLuckPermsOnly expects a server without
		// LuckPerms to end up without the plugin listed.
		server.startLuckPerms(groups);
		plugin = (Main) server.enable(dataFolder);
	}

	StandinPlayer name(String group, Material material, String permission, String... words) {
		StandinPlayer player = new StandinPlayer(new ItemStack(material), permission);
		groups.put(player.getUniqueId(), group);
		plugin.getCommand("name").execute(player, "name", words);
		return player;
	}

	static String itemName(StandinPlayer player) {
		return player.getItemInMainHand().getItemMeta().getDisplayName();
	}

	@Test
	void startsWithLuckPermsOnly() throws Exception {
		assertSame(plugin, server.getPlugin("WolfySetName"));
		StandinServer bare = new StandinServer();
		// bare lists no LuckPerms, so the plugin must be gone from its map by the time enable
		// returns.
		assertNull(bare.getPlugin(bare.enable(dataFolder).getName()));
	}

	@Test
	void colourCodesNeedThePermission() {
		assertEquals("§aBig Sword", itemName(name("vip", DIAMOND_SWORD, "setname.color", "&aBig", "Sword")));
		StandinPlayer plain = name("vip", DIAMOND_SWORD, "-", "&aSword");
		assertEquals("&aSword", itemName(plain));
		// Without setname.color the codes stay literal, and the reply's prefix is what HexUtils
		// makes of &#55ff55.
		assertEquals(List.of("§x§5§5§f§f§5§5Готово: §f&aSword"), plain.messages());
	}

	@Test
	void nameAloneGivesThePlainNameBack() {
		StandinPlayer player = name("default", DIAMOND_SWORD, "-", "Sword");
		plugin.getCommand("name").execute(player, "name", new String[0]);
		assertNull(itemName(player));
	}

	@Test
	void refusalsLeaveTheName() {
		List<String> console = new ArrayList<>();
		// A method reference gives a sender that is not a Player.
		plugin.getCommand("name").execute(console::add, "name", new String[] {"Sword"});
		assertEquals(List.of("§cЭту команду может использовать только игрок."), console);
		assertEquals(List.of("§cРука пуста."), name("vip", AIR, "-", "Sword").messages());
		assertRefused(name(null, DIAMOND_SWORD, "-", "Sword"), "§cLuckPerms вас не знает.");
		assertRefused(name("guest", DIAMOND_SWORD, "-", "Sword"), "§cВашей группе нельзя.");
		assertRefused(name("vip", BEDROCK, "-", "Sword"), "§cЭтот предмет нельзя.");
		assertRefused(name("vip", DIAMOND_SWORD, "-", "§cSword"), "§cСимвол § запрещён.");
		// Joined with a space, 'Seventeen letters' is 17 characters, one over the 16 this test
		// expects for the default group.
		assertRefused(name("default", DIAMOND_SWORD, "-", "Seventeen", "letters"), "§cНе длиннее 16.");
	}

	static void assertRefused(StandinPlayer player, String message) {
		assertEquals(List.of(message), player.messages());
		assertNull(itemName(player));
	}
}
