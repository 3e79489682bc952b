/*
 * Runs an admin command of the form "<player> add|set|remove <amount>" that changes an online
 * player's balance through SolbeLioAPI and then messages both the sender and the target. The
 * permission and an exact count of three arguments are checked first. Failing either, or giving an
 * unknown action or a non-integer amount, returns false so Bukkit prints the command's usage.
 */
package me.solbelio.commands;

import me.solbelio.api.SolbeLioAPI;
import me.solbelio.main.Solbelio;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class EcoCMD implements CommandExecutor {

	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
		
		
		
		
		if (s.hasPermission("solbelio.eco") && args.length == 3) {
			
			
			//ECO <player> ADD MONEY
			
			//ECO <player> SET MONEY
			
			//ECO <player> REMOVE MONEY
			
			
			
			if (Bukkit.getPlayer(args[0]) == null) {
				
				// Checking here means the API's name overloads, which need an online player, are
				// only reached with a name that resolves.
				s.sendMessage("§cPlayer does not Exists!");
				return true;
			}
			
			// The action word is matched case-insensitively, so "ADD" and "Add" work too.
			if (args[1].equalsIgnoreCase("remove")) {
				
				// The amount is parsed inside the API call's argument list, so a non-number throws
				// before any balance changes. Values outside int range, such as 3000000000, also
				// fail to parse. There is no sign check: "remove -5" raises the balance by 5.
				try {
					
					//Try to parse Money to Int
					SolbeLioAPI.removeCoins(args[0], Integer.valueOf(args[2]));
					
					String text = Solbelio.getInstance().getConfig().getString("ecoremove");
					// %money% takes the typed text, not the parsed value, so "+5" is stored as 5
					// but shown as "+5".
					text = text.replace("%money%", args[2]);
					text = text.replace("%einheit%", Solbelio.getInstance().getConfig().getString("einheit"));
					text = text.replace("%player%", args[0]);
					// Colour codes are converted after the placeholders are filled, so any "&" in
					// the unit name is converted as well.
					text = text.replace("&", "§");
					s.sendMessage(text);
					
					
					// Unlike the add and set notices, this one fills no %sender%.
					String arrive = Solbelio.getInstance().getConfig().getString("ecoremoveinfo");
					
					arrive = arrive.replace("%money%", args[2]);
					arrive = arrive.replace("%einheit%", Solbelio.getInstance().getConfig().getString("einheit"));
					
					
					
					arrive = arrive.replace("&", "§");
					Bukkit.getPlayer(args[0]).sendMessage(arrive);
					
					return true;
					
					
					
					
					
					
					
				} catch (NumberFormatException e) {
					return false;
					
				}
				
				
				
				
				
			} else if (args[1].equalsIgnoreCase("add")) {
				
				try {
					
					//Try to parse Money to Int
					SolbeLioAPI.addCoins(args[0], Integer.valueOf(args[2]));
					
					String text = Solbelio.getInstance().getConfig().getString("ecoadd");
					text = text.replace("%money%", args[2]);
					text = text.replace("%einheit%", Solbelio.getInstance().getConfig().getString("einheit"));
					text = text.replace("%player%", args[0]);
					text = text.replace("&", "§");
					s.sendMessage(text);
					
					
					
					// The target gets the same "payarives" text as a pay transfer, with the
					// command sender's name as %sender%.
					String arrive = Solbelio.getInstance().getConfig().getString("payarives");
					arrive = arrive.replace("%sender%", s.getName());
					arrive = arrive.replace("%money%", args[2]);
					arrive = arrive.replace("%einheit%", Solbelio.getInstance().getConfig().getString("einheit"));
					arrive = arrive.replace("&", "§");
					Bukkit.getPlayer(args[0]).sendMessage(arrive);
					
					return true;
					
					
					
					
					
					
					
				} catch (NumberFormatException e) {
					return false;
					
				}
				
			} else if (args[1].equalsIgnoreCase("set")) {
				
				
				try {
					
					//Try to parse Money to Int
					SolbeLioAPI.setCoins(args[0], Integer.valueOf(args[2]));
					
					String text = Solbelio.getInstance().getConfig().getString("ecoset");
					text = text.replace("%money%", args[2]);
					text = text.replace("%einheit%", Solbelio.getInstance().getConfig().getString("einheit"));
					text = text.replace("%player%", args[0]);
					text = text.replace("&", "§");
					s.sendMessage(text);
					
					
					
					String arrive = Solbelio.getInstance().getConfig().getString("ecosetinfo");
					arrive = arrive.replace("%sender%", s.getName());
					arrive = arrive.replace("%money%", args[2]);
					arrive = arrive.replace("%einheit%", Solbelio.getInstance().getConfig().getString("einheit"));
					arrive = arrive.replace("&", "§");
					Bukkit.getPlayer(args[0]).sendMessage(arrive);
					
					return true;
					
					
					
					
					
					
					
				} catch (NumberFormatException e) {
					return false;
					
				}
								
					
				
				
			} else {
				
				return false;
				
				
			}
			
		} 	else 	{
			
			return false;
			
			
			
		}
		
		
		
		
		
		
		
		
	}
		

}
