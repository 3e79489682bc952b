/*
 * Keeps each player's coin balance as one integer per UUID string and offers read, set, add,
 * remove and threshold-check calls on it. Every method chooses the backend from the usemysql flag.
 * One backend is MySQL.getCoins/setCoins; the other loads coins.yml fresh and saves it after each
 * write. The Player and player-name overloads only turn their argument into a UUID string and then
 * behave like the UUID versions. The add and remove methods read the current balance through the
 * matching getter, do the arithmetic in Java and write the total back, so each change makes two
 * storage calls.
 */
package me.solbelio.api;

import java.io.File;
import java.io.IOException;

import me.solbelio.main.Solbelio;
import me.solbelio.mysql.MySQL;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Static facade over one coin store: a MySQL table when "usemysql" is set, otherwise
 * plugins/SolbeLio/coins.yml keyed by "<uuid>.coins". Every call goes straight to storage;
 * nothing is cached between calls.
 */
public class SolbeLioAPI {

	/**
	 * Read once when the class is first loaded, so changing usemysql in the config afterwards does
	 * not switch the backend these methods use.
	 */
	private static boolean usemysql = Solbelio.getInstance().getConfig().getBoolean("usemysql");

	
	
	
	//Gets Coins from Player (Player)
	public static int getCoins(Player p) {
		
		int coins = 0;		
		if (usemysql) {
		
			coins = MySQL.getCoins(p.getUniqueId().toString());
			
			
		} else {
			File file = new File("plugins/SolbeLio", "coins.yml");
			YamlConfiguration conf = YamlConfiguration.loadConfiguration(file);
			// A missing file or a UUID with no entry gives getInt nothing to find, so it returns 0
			// and unknown players read as 0 coins.
			coins = conf.getInt(p.getUniqueId().toString() + ".coins");
			
		}
		
		return coins;
	}
	
	
	//Gets Coins from Player (playername)
		public static int getCoins(String playername) {
			
			int coins = 0;
			// The name must belong to an online player, because the UUID is taken from
			// Bukkit.getPlayer's result, which is null for anyone offline. Bukkit.getPlayer also
			// matches a name prefix, so "Ste" can resolve to an online "Steve".
			Player p = Bukkit.getPlayer(playername);
			if (usemysql) {
			
				coins = MySQL.getCoins(p.getUniqueId().toString());
				
				
			} else {
				File file = new File("plugins/SolbeLio", "coins.yml");
				YamlConfiguration conf = YamlConfiguration.loadConfiguration(file);
				coins = conf.getInt(p.getUniqueId().toString() + ".coins");
				
			}
			
			return coins;
		}
		
		
		
	//Gets Coins from Player (UUID)
	public static int getCoinsFromUUID(String uuid) {
		
		int coins = 0;
		if (usemysql) {
		
			coins = MySQL.getCoins(uuid);
			
			
		} else {
			File file = new File("plugins/SolbeLio", "coins.yml");
			YamlConfiguration conf = YamlConfiguration.loadConfiguration(file);
			coins = conf.getInt(uuid + ".coins");
			
		}
		
		return coins;
	}
	
	
	
	//Sets the Coins from Player (Player)
	public static void setCoins(Player p, Integer coins) {
		
		
		if (usemysql) {
		
			MySQL.setCoins(p.getUniqueId().toString(), coins);
			
			
		} else {
			File file = new File("plugins/SolbeLio", "coins.yml");
			YamlConfiguration conf = YamlConfiguration.loadConfiguration(file);
			// The value goes under the path "<uuid>.coins", which YAML writes as a section named
			// by the UUID that holds a coins key; every getter reads the same path.
			conf.set(p.getUniqueId().toString() + ".coins", coins);
			try {
				conf.save(file);
				
			} catch (IOException e) {
				// A failed save is only printed to the console, so the caller gets no error and
				// the change held in conf is lost.
				e.printStackTrace();
			}
			
		}
	}
		
		
		
		
		//Sets the Coins from Player (Playername)
		public static void setCoins(String playername, Integer coins) {
					
					// Same online-player requirement as getCoins(String).
					Player p = Bukkit.getPlayer(playername);
					if (usemysql) {
					
						MySQL.setCoins(p.getUniqueId().toString(), coins);
						
						
					} else {
						File file = new File("plugins/SolbeLio", "coins.yml");
						YamlConfiguration conf = YamlConfiguration.loadConfiguration(file);
						conf.set(p.getUniqueId().toString() + ".coins", coins);
						try {
							conf.save(file);
							
						} catch (IOException e) {
							e.printStackTrace();
						}
						
					}
				}
		
		
		
		
		
		
		//Sets the Coins from Player (UUID)
		public static void setCoinsFromUUID(String uuid, Integer coins) {
			
			
			if (usemysql) {
			
				MySQL.setCoins(uuid, coins);
				
				
			} else {
				File file = new File("plugins/SolbeLio", "coins.yml");
				YamlConfiguration conf = YamlConfiguration.loadConfiguration(file);
				conf.set(uuid + ".coins", coins);
				try {
					conf.save(file);
					
				} catch (IOException e) {
					e.printStackTrace();
				}
				
			}
		}
		
	
		
		
		//Adds Coins to Player (Player)
		public static void addCoins(Player p, Integer coins) {
			// The sum is plain int addition: a stored 50 with coins 20 reads 50 here and writes
			// 70, and a total past Integer.MAX_VALUE wraps to a negative number.
			int before = SolbeLioAPI.getCoins(p);
			coins = coins+before;
			
			if (usemysql) {
			
				MySQL.setCoins(p.getUniqueId().toString(), coins);
				
				
			} else {
				File file = new File("plugins/SolbeLio", "coins.yml");
				YamlConfiguration conf = YamlConfiguration.loadConfiguration(file);
				conf.set(p.getUniqueId().toString() + ".coins", coins);
				try {
					conf.save(file);
					
				} catch (IOException e) {
					e.printStackTrace();
				}
				
			}
		}
		
		
		
		
		//Adds Coins to Player (Playername)
		public static void addCoins(String playername, Integer coins) {
					
					// The name is resolved once and the Player is passed to getCoins, so the read
					// and the write use the same UUID.
					Player p = Bukkit.getPlayer(playername);
					int before = SolbeLioAPI.getCoins(p);
					coins = coins+before;
					
					if (usemysql) {
					
						MySQL.setCoins(p.getUniqueId().toString(), coins);
						
						
					} else {
						File file = new File("plugins/SolbeLio", "coins.yml");
						YamlConfiguration conf = YamlConfiguration.loadConfiguration(file);
						conf.set(p.getUniqueId().toString() + ".coins", coins);
						try {
							conf.save(file);
							
						} catch (IOException e) {
							e.printStackTrace();
						}
						
					}
				}
	
		
		
		//Adds Coins to Player (UUID)
		public static void addCoinsFromUUID(String uuid, Integer coins) {
			int before = SolbeLioAPI.getCoinsFromUUID(uuid);
			coins = coins+before;
			
			if (usemysql) {
			
				MySQL.setCoins(uuid, coins);
				
				
			} else {
				File file = new File("plugins/SolbeLio", "coins.yml");
				YamlConfiguration conf = YamlConfiguration.loadConfiguration(file);
				conf.set(uuid + ".coins", coins);
				try {
					conf.save(file);
					
				} catch (IOException e) {
					e.printStackTrace();
				}
				
			}
		}		
		
		
		//Removes Coins from Player (UUID)
		public static void removeCoinsFromUUID(String uuid, Integer coins) {
			int before = SolbeLioAPI.getCoinsFromUUID(uuid);
			// There is no lower bound, so 50 minus 80 stores -30. Callers that must keep balances
			// non-negative check hasEnoughCoins first, as the pay command does.
			before = before - coins;
			
			if (usemysql) {
			
				MySQL.setCoins(uuid, before);
				
				
			} else {
				File file = new File("plugins/SolbeLio", "coins.yml");
				YamlConfiguration conf = YamlConfiguration.loadConfiguration(file);
				conf.set(uuid + ".coins", before);
				try {
					conf.save(file);
					
				} catch (IOException e) {
					e.printStackTrace();
				}
				
			}
		}
		
		
		
		
		//Removes Coins from Player (Playername)
				public static void removeCoins(String playername, Integer coins) {
							
							Player p = Bukkit.getPlayer(playername);
							int before = SolbeLioAPI.getCoins(p);
							before = before - coins;
							
							if (usemysql) {
							
								MySQL.setCoins(p.getUniqueId().toString(), before);
								
								
							} else {
								File file = new File("plugins/SolbeLio", "coins.yml");
								YamlConfiguration conf = YamlConfiguration.loadConfiguration(file);
								conf.set(p.getUniqueId().toString() + ".coins", before);
								try {
									conf.save(file);
									
								} catch (IOException e) {
									e.printStackTrace();
								}
								
							}
						}
			
				
				
				//Removes Coins from Player (Player)
				public static void removeCoins(Player p, Integer coins) {
					// Same read-subtract-write as removeCoinsFromUUID, keyed by the player's UUID.
					int before = SolbeLioAPI.getCoins(p);
					before = before - coins;
					
					if (usemysql) {
					
						MySQL.setCoins(p.getUniqueId().toString(), before);
						
						
					} else {
						File file = new File("plugins/SolbeLio", "coins.yml");
						YamlConfiguration conf = YamlConfiguration.loadConfiguration(file);
						conf.set(p.getUniqueId().toString() + ".coins", before);
						try {
							conf.save(file);
							
						} catch (IOException e) {
							e.printStackTrace();
						}
						
					}
				}		
				
	
				
				
				
		//Check if player has enough coins (Player)
		public static boolean hasEnoughCoins(Player p, Integer testcoins) {
			
			boolean yesno = false;
			
			if (usemysql) {
				
				// Both branches compare the same stored balance, one straight from MySQL and one
				// through getCoins. The test is inclusive, so a balance of 30 passes a test of 30.
				if (MySQL.getCoins(p.getUniqueId().toString()) >= testcoins) {
					
					yesno = true;
				}
				
				
			} else {
				
				if (SolbeLioAPI.getCoins(p) >= testcoins) {
					
					yesno = true;
				}
				
			}
			
			
			
			
			return yesno;
		}
		
		
		
		//Check if player has enough coins (Playername)
		public static boolean hasEnoughCoins(String playername, Integer testcoins) {
			
			// Same online-player requirement as the other name overloads.
			Player p = Bukkit.getPlayer(playername);
			
			boolean yesno = false;
			
			if (usemysql) {
				
				if (MySQL.getCoins(p.getUniqueId().toString()) >= testcoins) {
					
					yesno = true;
				}
				
				
			} else {
				
				if (SolbeLioAPI.getCoins(p) >= testcoins) {
					
					yesno = true;
				}
				
			}
			
			
			
			
			return yesno;
		}
			
		
		
		//Check if player has enough coins (UUID)
		public static boolean hasEnoughCoinsFromUUID(String uuid, Integer testcoins) {
			
			
			boolean yesno = false;
			
			if (usemysql) {
				
				if (MySQL.getCoins(uuid) >= testcoins) {
					
					yesno = true;
				}
				
				
			} else {
				
				if (SolbeLioAPI.getCoinsFromUUID(uuid) >= testcoins) {
					
					yesno = true;
				}
				
			}
			
			
			
			
			return yesno;
		}
		
		
}
