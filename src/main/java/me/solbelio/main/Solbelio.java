package me.solbelio.main;

import me.solbelio.commands.EcoCMD;
import me.solbelio.commands.MoneyCMD;
import me.solbelio.commands.PayCMD;
import me.solbelio.events.JoinEvent;
import me.solbelio.mysql.MySQL;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.plugin.java.JavaPlugin;

public class Solbelio extends JavaPlugin {

private static Solbelio instance;
	 
	public static MySQL mysql;
	 
	
	@EventHandler
	public void onEnable() {
		this.getConfig();
		getConfig().options().copyDefaults(true);
		saveConfig();
		
		// getInstance returns null until this line, so anything it reaches must run after the
		// assignment; the commands and join listener registered below rely on it.
		instance = this;
		

		
		getCommand("money").setExecutor(new MoneyCMD());
		getCommand("pay").setExecutor(new PayCMD());
		getCommand("eco").setExecutor(new EcoCMD());

		new BStats(this);
		
		Bukkit.getPluginManager().registerEvents(new JoinEvent(), this);
		
		if(getConfig().getBoolean("usemysql")) {
			connectMySQL();
		}
	}
	
	public static Solbelio getInstance() {
		return instance;
	}
	
	@EventHandler
	public void onDisable() {
		// The null check covers a failed connection, where connectMySQL leaves mysql unset.
		if(getConfig().getBoolean("usemysql") && mysql != null) {
		mysql.close();
		}
	}
	
	public void connectMySQL() {
		String ip = getConfig().getString("mysql.host");
		String database = getConfig().getString("mysql.database");
		String name = getConfig().getString("mysql.user");
		String passwort = getConfig().getString("mysql.password");
		
		try {
			mysql = new MySQL(ip, database, name, passwort);
			// Runs only if the constructor did not throw; a failure in either step leaves no
			// working store, so the plug-in disables itself after the console message.
			mysql.update("CREATE TABLE IF NOT EXISTS CoinData(UUID varchar(64), COINS int);");
		} catch(Exception error) {
			Bukkit.getConsoleSender().sendMessage("§c>> MySQL konnte nicht verbunden werden");
			Bukkit.getPluginManager().disablePlugin(this);
		}
	}
}
