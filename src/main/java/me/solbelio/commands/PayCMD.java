/*
 * Moves coins from the sending player to another online player after checking the sender's
 * balance, then notifies both sides with configured messages. The sender is debited before the
 * receiver is credited, and each step reads the current balance from storage again.
 */
package me.solbelio.commands;

import me.solbelio.api.SolbeLioAPI;
import me.solbelio.main.Solbelio;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PayCMD implements CommandExecutor {

	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
	
		if (args.length == 2) {
			
			
			
				if (Bukkit.getPlayer(args[0]) != null) {
					
					try {
						// Amounts outside int range, like 3000000000, throw here and the command
						// returns false.
						Integer sendcoins = Integer.valueOf(args[1]);
						
						// A negative amount would take coins from the receiver
						if (sendcoins < 0) {
							// Zero is not rejected, so paying 0 succeeds and both messages are
							// sent.
							return false;
						}
						
						// The console has no balance to pay from, so only players reach the (Player) casts below.
						if (!(s instanceof Player)) {
							s.sendMessage("§cOnly Player Command");
							return true;
						}
						
						// The test is inclusive: a balance of 30 can pay exactly 30 and end at 0.
						if (SolbeLioAPI.hasEnoughCoins((Player) s, sendcoins)) {
							
							SolbeLioAPI.removeCoins((Player) s, sendcoins);
							// Paying yourself removes and then re-adds the same amount, which
							// leaves the balance unchanged.
							SolbeLioAPI.addCoins(args[0], sendcoins);
							String send = Solbelio.getInstance().getConfig().getString("paysend");
							
							send = send.replace("%player%", args[0]);
							send = send.replace("%money%", "" + sendcoins);
							send = send.replace("%einheit%", Solbelio.getInstance().getConfig().getString("einheit"));
							send = send.replace("&", "§");
							s.sendMessage(send);
							
							
							String arrive = Solbelio.getInstance().getConfig().getString("payarives");
							arrive = arrive.replace("%sender%", s.getName());
							arrive = arrive.replace("%money%", "" + sendcoins);
							arrive = arrive.replace("%einheit%", Solbelio.getInstance().getConfig().getString("einheit"));
							arrive = arrive.replace("&", "§");
														
							Bukkit.getPlayer(args[0]).sendMessage(arrive);
							
						} else {
							
							s.sendMessage("§cYou not have enough money");
							
						}
						
						
						
						
						
						return true;
						
						
						
					} catch (NumberFormatException e) {
						return false;
					}
										
										
					
					
					
					
					

					
					
					
				} else {
					
					s.sendMessage("§cPlayer does not exists!");
					
				}
				
			
			
			
			
			
		} else {
			
			return false;
		}
		
			// Reached only when the named player is not online, after the error message has been
			// sent.
			return true;
	
		
	}

}
