/*
 * Gives each player seen for the first time a starting balance from the config's "startcoins"
 * value when they join. When "usemysql" is false, the balance is kept in coins.yml under the
 * player's UUID, along with their name.
 */
package me.solbelio.events;

import java.io.File;
import java.io.IOException;

import me.solbelio.main.Solbelio;
import me.solbelio.mysql.MySQL;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinEvent implements Listener{
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		if(!Solbelio.getInstance().getConfig().getBoolean("usemysql")) {
			File file = new File("plugins/SolbeLio", "coins.yml");
			YamlConfiguration coins = YamlConfiguration.loadConfiguration(file);
			// A stored name marks a known player, so a renamed returning player keeps the old name
			// and balance.
			if(!coins.contains(e.getPlayer().getUniqueId().toString() + ".name")) {
				coins.set(e.getPlayer().getUniqueId().toString() + ".name", e.getPlayer().getName());
				coins.set(e.getPlayer().getUniqueId().toString() + ".coins", Solbelio.getInstance().getConfig().getInt("startcoins"));	
				try {
					coins.save(file);
				} catch (IOException e1) {
					// A failed save is only printed, so the next join treats the player as new
					// again.
					e1.printStackTrace();
				}
			}
		}else {
			// Like the file branch, only a first join (createPlayer adds the row) writes
			// "startcoins"; later joins keep the stored balance.
			if(MySQL.createPlayer(e.getPlayer().getUniqueId().toString()))
			MySQL.setCoins(e.getPlayer().getUniqueId().toString(), Solbelio.getInstance().getConfig().getInt("startcoins"));
		}
	}
}
