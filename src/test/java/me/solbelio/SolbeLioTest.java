/*
 * Checks the commands, the coins file and SolbeLioAPI with the default file store, mostly by
 * typing console lines through ServerTest.run and comparing the exact messages each sender got.
 * ServerTest empties plugins/ before every test, so each player starts at 100 coins, which the
 * sums below build on.
 */
package me.solbelio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import me.solbelio.api.SolbeLioAPI;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** The jobs with the coins file store, the default. */
class SolbeLioTest extends ServerTest {

	@Test
	void startWritesConfigAndRegistersCommands() {
		YamlConfiguration config = YamlConfiguration.loadConfiguration(new File("plugins/SolbeLio", "config.yml"));
		assertEquals(100, config.getInt("startcoins"));
		assertEquals("localhost", config.getString("mysql.host"));
		// When a command returns false, its usage line comes from plugin.yml. So pay and eco with
		// no arguments print usage here, while money shows the balance.
		assertEquals("""
				[Alice] You have 100 Coins
				[Alice] /pay <player> <amount>
				[Alice] /eco <player> add|set|remove <amount>
				""", run("join Alice", "Alice money", "Alice pay", "Alice eco"));
	}

	@Test
	void firstJoinStoresStartcoinsAndRejoinKeepsBalance() throws Exception {
		run("join Alice", "op Alice");
		String uuid = Bukkit.getPlayer("Alice").getUniqueId().toString();
		YamlConfiguration coins = YamlConfiguration.loadConfiguration(COINS);
		assertEquals("Alice", coins.getString(uuid + ".name"));
		assertEquals(100, coins.getInt(uuid + ".coins"));
		run("Alice eco Alice set 40");
		// After the restart, the 40 is read back from coins.yml, so a rejoin must keep the stored
		// balance rather than write the start value again.
		restart();
		assertEquals("[Alice] You have 40 Coins\n", run("join Alice", "Alice money"));
	}

	@Test
	void moneyShowsOwnBalanceAndRefusesConsole() {
		assertEquals("""
				[Alice] You have 100 Coins
				[CONSOLE] Only Player Command
				""", run("join Alice", "Alice money", "console money"));
	}

	@Test
	void moneyOfOthersNeedsPermissionAndOnlinePlayer() {
		// Alice is refused before "op Alice" and allowed after it. Carl never joined, so the
		// lookup finds no online player.
		assertEquals("""
				[Alice] You do not have the permissions to see the money of others!
				[Alice] Bob has 100 Coins
				[Alice] Player does not Exists!
				""", run("join Alice", "join Bob", "Alice money Bob", "op Alice", "Alice money Bob", "Alice money Carl"));
	}

	@Test
	void payMovesCoinsAndTellsBoth() {
		assertEquals("""
				[Alice] You sent 30 Coins to Bob
				[Bob] Alice sent you 30 Coins
				[Alice] You have 70 Coins
				[Bob] You have 130 Coins
				""", run("join Alice", "join Bob", "Alice pay Bob 30", "Alice money", "Bob money"));
	}

	/**
	 * 101 is one more than Alice's 100, and -1, "ten" and a missing amount each bring the usage
	 * line. The closing balance shows that none of the five attempts moved a coin.
	 */
	@Test
	void payRefusesWhatItCannotMove() {
		assertEquals("""
				[Alice] You not have enough money
				[Alice] /pay <player> <amount>
				[Alice] /pay <player> <amount>
				[Alice] /pay <player> <amount>
				[Alice] Player does not exists!
				[Alice] You have 100 Coins
				""", run("join Alice", "join Bob", "Alice pay Bob 101", "Alice pay Bob -1", "Alice pay Bob ten", "Alice pay Bob", "Alice pay Carl 5", "Alice money"));
	}

	@Test
	void ecoChangesBalanceAndTellsBoth() {
		// The console has every permission: 100 + 5 = 105, then set to 40, then 40 - 15 = 25.
		assertEquals("""
				[CONSOLE] Added 5 Coins to Bob
				[Bob] CONSOLE sent you 5 Coins
				[Bob] You have 105 Coins
				[CONSOLE] Set the balance of Bob to 40 Coins
				[Bob] CONSOLE set your balance to 40 Coins
				[CONSOLE] Removed 15 Coins from Bob
				[Bob] 15 Coins were removed from your balance
				[Bob] You have 25 Coins
				""", run("join Bob", "console eco Bob add 5", "Bob money", "console eco Bob set 40", "console eco Bob remove 15", "Bob money"));
	}

	@Test
	void ecoRefusesWithoutPermissionActionOrOnlinePlayer() {
		// Bob is not op, so his own eco gets the usage line rather than a permission message. The
		// unknown action "give" and the amount "five" get the same line.
		assertEquals("""
				[Bob] /eco <player> add|set|remove <amount>
				[Alice] /eco <player> add|set|remove <amount>
				[Alice] /eco <player> add|set|remove <amount>
				[Alice] Player does not Exists!
				[Bob] You have 100 Coins
				""", run("join Alice", "join Bob", "op Alice", "Bob eco Bob add 5", "Alice eco Bob give 5", "Alice eco Bob add five", "Alice eco Carl add 5", "Bob money"));
	}

	@Test
	void apiReadsAndWritesByPlayerNameAndUuid() {
		run("join Alice");
		Player alice = Bukkit.getPlayer("Alice");
		String uuid = alice.getUniqueId().toString();
		// Traced: 100 + 20 = 120, minus 50 = 70, plus 5 = 75. After setting 10, a check for 10
		// passes and one for 11 fails, so having enough means at least the amount.
		SolbeLioAPI.addCoins(alice, 20);
		SolbeLioAPI.removeCoins("Alice", 50);
		SolbeLioAPI.addCoinsFromUUID(uuid, 5);
		assertEquals(75, SolbeLioAPI.getCoins("Alice"));
		SolbeLioAPI.setCoins("Alice", 10);
		assertEquals(10, SolbeLioAPI.getCoinsFromUUID(uuid));
		assertTrue(SolbeLioAPI.hasEnoughCoins(alice, 10));
		assertFalse(SolbeLioAPI.hasEnoughCoins("Alice", 11));
		// Removing all 10 leaves 0, which is not enough for even 1 coin.
		SolbeLioAPI.removeCoinsFromUUID(uuid, 10);
		assertEquals(0, SolbeLioAPI.getCoins(alice));
		assertFalse(SolbeLioAPI.hasEnoughCoinsFromUUID(uuid, 1));
	}
}
