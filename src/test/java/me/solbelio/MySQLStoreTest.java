/*
 * Checks the coin jobs with usemysql: true by reading the CoinData table directly over JDBC while
 * the plug-in writes it. prepare runs before ServerTest starts the plug-in, so each test begins
 * with an empty store, and rows lists every stored COINS value for one player's UUID.
 */
package me.solbelio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import me.solbelio.api.SolbeLioAPI;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

/** The jobs with usemysql: true, against the MariaDB of this machine (config.yml's defaults). */
class MySQLStoreTest extends ServerTest {

	private static Connection connect() throws Exception {
		return DriverManager.getConnection("jdbc:mysql://localhost/test", "root", "");
	}

	@Override
	void prepare() throws Exception {
		try (Connection con = connect()) {
			// Dropping the table before the plug-in starts leaves no row from an earlier test, so
			// every balance below comes from this test alone.
			con.createStatement().executeUpdate("DROP TABLE IF EXISTS CoinData");
		}
		Files.createDirectories(Path.of("plugins/SolbeLio"));
		Files.writeString(Path.of("plugins/SolbeLio/config.yml"), "usemysql: true\n");
	}

	/**
	 * Keeps every matching row instead of only the first, so a result such as [100, 100] would
	 * show that one UUID got two rows.
	 */
	private static List<Integer> rows(String name) throws Exception {
		List<Integer> coins = new ArrayList<>();
		try (Connection con = connect(); PreparedStatement ps = con.prepareStatement("SELECT COINS FROM CoinData WHERE UUID = ?")) {
			ps.setString(1, Bukkit.getPlayer(name).getUniqueId().toString());
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					coins.add(rs.getInt(1));
				}
			}
		}
		return coins;
	}

	@Test
	void joinWritesStartcoinsOnceAndPayMovesRows() throws Exception {
		run("join Alice", "join Bob");
		assertEquals(List.of(100), rows("Bob"));
		assertEquals("[Alice] You sent 30 Coins to Bob\n[Bob] Alice sent you 30 Coins\n", run("Alice pay Bob 30"));
		assertEquals(List.of(70), rows("Alice"));
		// After the restart, Bob's 130 (100 at the start plus the 30 paid) has to be read back
		// from the table. His second join must not reset it to the start value.
		restart();
		assertEquals("[Bob] You have 130 Coins\n", run("join Bob", "Bob money"));
		assertEquals(List.of(130), rows("Bob"));
	}

	@Test
	void apiByUuidReadsAndWritesRows() throws Exception {
		run("join Alice");
		String uuid = Bukkit.getPlayer("Alice").getUniqueId().toString();
		SolbeLioAPI.setCoinsFromUUID(uuid, 10);
		SolbeLioAPI.addCoinsFromUUID(uuid, 5);
		assertEquals(List.of(15), rows("Alice"));
		assertEquals(15, SolbeLioAPI.getCoinsFromUUID(uuid));
		// A UUID with no row reads as 0. Setting it then adds the row, because MySQL.setCoins
		// inserts when its UPDATE changes nothing.
		assertEquals(0, SolbeLioAPI.getCoinsFromUUID("no-such-uuid"));
		SolbeLioAPI.setCoinsFromUUID("no-such-uuid", 7);
		assertEquals(7, SolbeLioAPI.getCoinsFromUUID("no-such-uuid"));
	}
}
