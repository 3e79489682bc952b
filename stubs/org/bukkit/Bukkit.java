// Stand-in for the Bukkit server API (the plug-in's host, which no registry serves): only what the plug-in and bStats call.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

import standin.StandInServer;

public final class Bukkit {

	private Bukkit() {
	}

	public static Player getPlayer(String name) {
		// Exact name, case ignored; Bukkit's also matches a name prefix.
		return StandInServer.current.players.get(name.toLowerCase());
	}

	public static PluginManager getPluginManager() {
		return StandInServer.current;
	}

	public static ConsoleCommandSender getConsoleSender() {
		return StandInServer.current.console;
	}
}
