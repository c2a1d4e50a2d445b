// Stand-in for a Bukkit server and the LuckPerms plugin, and the start (main).
package standin;

import java.io.File;
import java.lang.reflect.*;
import java.util.*;
import java.util.function.Function;

import net.luckperms.api.*;
import net.luckperms.api.model.user.*;

import org.bukkit.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class StandinServer implements Server, PluginManager {
	private final Map<String, Plugin> plugins = new HashMap<>();

	public PluginManager getPluginManager() {
		return this;
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void disablePlugin(Plugin plugin) {
		// Removes the plugin, so getPlugin gives null afterwards, and calls onDisable only if that
		// name mapped to this plugin; Bukkit keeps a disabled plugin listed.
		if (plugins.remove(plugin.getName()) == plugin) {
			((JavaPlugin) plugin).onDisable();
		}
	}

	// LuckPerms's API: getUserManager().getUser(uuid).getPrimaryGroup() only
	public void startLuckPerms(Map<UUID, String> groups) throws ReflectiveOperationException {
		Method register = LuckPermsProvider.class.getDeclaredMethod("register", LuckPerms.class);
		register.setAccessible(true);
		// Unlike real LuckPerms, each proxy answers every method alike: any LuckPerms method gives
		// the user manager, any UserManager method takes its first argument as the UUID, and any
		// User method gives the group, read from the map at call time.
		register.invoke(null, proxy(LuckPerms.class, none -> proxy(UserManager.class,
				id -> groups.get(id[0]) != null ? proxy(User.class, none2 -> groups.get(id[0])) : null)));
		// This entry has only a name, while the API registered above is held statically and stays
		// in place for later servers too.
		plugins.put("LuckPerms", () -> "LuckPerms");
	}

	private static <T> T proxy(Class<T> type, Function<Object[], Object> answer) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> answer.apply(args)));
	}

	public JavaPlugin enable(File dataFolder) throws ReflectiveOperationException {
		FileConfiguration description = new FileConfiguration(getClass().getResourceAsStream("/plugin.yml"));
		// plugin.yml's depend and softdepend are not read, unlike Bukkit, which skips a plugin
		// whose depend is missing.
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getConstructor().newInstance();
		plugin.init(this, description, dataFolder);
		// The plugin is listed before onEnable, so a plugin that disables itself there is gone
		// from the map when enable returns.
		plugins.put(plugin.getName(), plugin);
		plugin.onEnable();
		return plugin;
	}

	// GROUP MATERIAL PERMISSION [WORDS...]; GROUP -: no LuckPerms
	public static void main(String[] args) throws ReflectiveOperationException {
		StandinServer server = new StandinServer();
		// Only AIR, BEDROCK and DIAMOND_SWORD exist in this Material and other names throw
		// IllegalArgumentException, while Bukkit's Material has them all.
		StandinPlayer player = new StandinPlayer(new ItemStack(Material.valueOf(args[1])), args[2]);
		if (!args[0].equals("-")) {
			server.startLuckPerms(Map.of(player.getUniqueId(), args[0]));
		}
		JavaPlugin plugin = server.enable(new File("target/server/plugins/WolfySetName"));
		if (server.getPlugin(plugin.getName()) == plugin) {
			plugin.getCommand("name").execute(player, "name", Arrays.copyOfRange(args, 3, args.length));
		}
		server.disablePlugin(plugin);
		player.messages().forEach(System.out::println);
		ItemMeta meta = player.getItemInMainHand().getItemMeta();
		System.out.println("item name: " + (meta == null ? null : meta.getDisplayName()));
	}
}
