// Stand-in for the Bukkit server API (the plug-in's host, which no registry serves): only what the plug-in and bStats call.
package org.bukkit.command;

public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
