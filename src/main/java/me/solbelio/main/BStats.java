package me.solbelio.main;

import org.bstats.bukkit.Metrics;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * bStats usage metrics for this plug-in.
 */
public class BStats extends Metrics {

	//The service id of the plug-in's bStats page
	public static final int SERVICE_ID = 0;

	/**
	 * Builds bStats' metrics for this plug-in under SERVICE_ID.
	 */
	public BStats(JavaPlugin plugin) {
		super(plugin, SERVICE_ID);
	}
}
