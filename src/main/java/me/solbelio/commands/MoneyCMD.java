/*
 * Shows a coin balance, either the sender's own or an online player's, by filling configurable
 * message templates with the value from SolbeLioAPI.getCoins.
 */
package me.solbelio.commands;

import me.solbelio.api.SolbeLioAPI;
import me.solbelio.main.Solbelio;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MoneyCMD implements CommandExecutor {

	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
	
		// No arguments shows your own balance; one argument shows another player's and needs
		// solbelio.seeothers. Any other count is silently ignored.
		if (args.length == 0) {
			
			if (s instanceof Player) {
				
				String text = Solbelio.getInstance().getConfig().getString("moneytext");
				// The cast runs only after the instanceof check, so the console never reaches it.
				text = text.replace("%money%", "" + SolbeLioAPI.getCoins((Player) s));
				text = text.replace("%einheit%", Solbelio.getInstance().getConfig().getString("einheit"));
				// Placeholders are filled first and "&" is swapped for the section sign last, so
				// colour codes in the unit text are converted too.
				text = text.replace("&", "§");
				s.sendMessage(text);
				
				
			} else {
				
				s.sendMessage("§cOnly Player Command");
				
			}
			
			
		} else if (args.length == 1) {
			
			if (s.hasPermission("solbelio.seeothers")) {
				
				
				// The null check means getCoins(String) only receives a name it can resolve to an
				// online player.
				if (Bukkit.getPlayer(args[0]) != null) {
					
					String text = Solbelio.getInstance().getConfig().getString("moneyothers");
					text = text.replace("%money%", "" + SolbeLioAPI.getCoins(args[0]));
					text = text.replace("%einheit%", Solbelio.getInstance().getConfig().getString("einheit"));
					text = text.replace("%player%", args[0]);
					text = text.replace("&", "§");
					s.sendMessage(text);
					
					
					
				} else {
					
					s.sendMessage("§cPlayer does not Exists!");
					
				}
				
				
				
				
			} else {
				
				s.sendMessage("§cYou do not have the permissions to see the money of others!");
				
			}
			
			
			
		}
		
		
		// Always returns true, even for extra arguments, so Bukkit never prints the usage line for
		// this command.
		return true;
	}

}
