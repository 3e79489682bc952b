// Stand-in for the Bukkit server that hosts the plug-in: loads it as a server does and takes console lines.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Console lines: "join <name>", "op <name>", "<name> <command> [args...]" and
 * "console <command> [args...]". Every message a sender receives is printed as "[<name>] <text>".
 */
public final class StandInServer implements PluginManager {

	public static StandInServer current;

	public final Map<String, Player> players = new HashMap<>();
	public final ConsoleCommandSender console = new Console();
	private final Set<String> ops = new HashSet<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final PrintStream out;
	private JavaPlugin plugin;

	public StandInServer(PrintStream out) {
		this.out = out;
		current = this;
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(System.out);
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.line(line);
		}
		server.stop();
		System.exit(0);
	}

	/** Reads plugin.yml, creates the class that "main" names and enables it. */
	public void start() throws ReflectiveOperationException {
		YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/plugin.yml"), StandardCharsets.UTF_8));
		plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
		plugin.setEnabled(true);
	}

	public void stop() {
		if (plugin.isEnabled()) {
			disablePlugin(plugin);
		}
	}

	public void line(String line) {
		String[] words = line.trim().split("\\s+");
		if (words.length < 2) {
			return;
		}
		if (words[0].equals("join")) {
			Player player = new OnlinePlayer(words[1]);
			players.put(words[1].toLowerCase(), player);
			call(new PlayerJoinEvent(player));
		} else if (words[0].equals("op")) {
			ops.add(words[1].toLowerCase());
		} else {
			CommandSender sender = words[0].equals("console") ? console : players.get(words[0].toLowerCase());
			if (sender == null) {
				out.println(words[0] + " is not online");
			} else {
				dispatch(sender, words[1], Arrays.copyOfRange(words, 2, words.length));
			}
		}
	}

	private void dispatch(CommandSender sender, String label, String[] args) {
		PluginCommand command = plugin.getCommand(label);
		if (command == null) {
			sender.sendMessage("Unknown command: /" + label);
			return;
		}
		if (!plugin.isEnabled()) {
			sender.sendMessage("/" + label + " can't run: its plug-in is disabled");
			return;
		}
		try {
			if (!command.getExecutor().onCommand(sender, command, label, args)) {
				sender.sendMessage(command.getUsage().replace("<command>", label));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			sender.sendMessage("An internal error occurred while running /" + label);
		}
	}

	private void call(Object event) {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	public void registerEvents(Listener listener, Plugin owner) {
		// The owner argument is ignored and handlers are looked up by reflection on each event, so
		// disablePlugin clears every listener at once. Bukkit keeps listeners per plug-in and
		// unregisters only the disabled plug-in's.
		listeners.add(listener);
	}

	/** Stops the plug-in's listeners and commands and calls its onDisable. */
	@Override
	public void disablePlugin(Plugin owner) {
		listeners.clear();
		((JavaPlugin) owner).setEnabled(false);
	}

	private class Sender implements CommandSender {

		private final String name;

		Sender(String name) {
			this.name = name;
		}

		@Override
		public void sendMessage(String message) {
			out.println("[" + name + "] " + message);
		}

		@Override
		public boolean hasPermission(String permission) {
			// Ops get every permission and others get none, whatever default a permission
			// declares. Bukkit also grants non-ops any permission whose default is true.
			return ops.contains(name.toLowerCase());
		}

		@Override
		public String getName() {
			return name;
		}
	}

	private final class Console extends Sender implements ConsoleCommandSender {

		Console() {
			super("CONSOLE");
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}
	}

	/** An op has every permission, others none; the UUID comes from the name, as an offline-mode server makes it. */
	private final class OnlinePlayer extends Sender implements Player {

		OnlinePlayer(String name) {
			super(name);
		}

		@Override
		public UUID getUniqueId() {
			return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes(StandardCharsets.UTF_8));
		}
	}
}
