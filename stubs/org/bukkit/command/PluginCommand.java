// Stand-in for the Bukkit server API (the plug-in's host, which no registry serves): only what the plug-in and bStats call.
package org.bukkit.command;

public final class PluginCommand extends Command {

	private CommandExecutor executor;

	public PluginCommand(String name, String usage) {
		super(name, usage);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public CommandExecutor getExecutor() {
		// Null until set; Bukkit's falls back to the owning plug-in.
		return executor;
	}
}
