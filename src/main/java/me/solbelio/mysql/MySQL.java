package me.solbelio.mysql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * One connection to the CoinData(UUID, COINS) table that Solbelio.connectMySQL creates. A UUID
 * with no row reads as 0 coins, like the coins file.
 */
public class MySQL {

	/**
	 * Static, so the newest constructor's connection serves every static method and close,
	 * whichever MySQL object made it.
	 */
	private static Connection con;

	public MySQL(String host, String database, String user, String password) throws SQLException {
		con = DriverManager.getConnection("jdbc:mysql://" + host + "/" + database, user, password);
	}

	/**
	 * Runs the text as given; a SQLException reaches the caller, unlike execute, which prints it
	 * and returns 0.
	 */
	public void update(String qry) throws SQLException {
		try (Statement st = con.createStatement()) {
			st.executeUpdate(qry);
		}
	}

	public void close() {
		try {
			con.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	//Runs a statement with its values, returns the changed rows (0 when it fails)
	private static int execute(String qry, Object... values) {
		try (PreparedStatement ps = con.prepareStatement(qry)) {
			// JDBC parameters count from 1, so values[0] fills the first "?".
			for (int i = 0; i < values.length; i++) {
				ps.setObject(i + 1, values[i]);
			}
			return ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
			return 0;
		}
	}

	//Gets the stored coins, null when the UUID has no row
	private static Integer getRow(String uuid) {
		try (PreparedStatement ps = con.prepareStatement("SELECT COINS FROM CoinData WHERE UUID = ?")) {
			ps.setString(1, uuid);
			try (ResultSet rs = ps.executeQuery()) {
				// getInt gives 0 for a NULL COINS, so only a missing row reads as null.
				return rs.next() ? rs.getInt("COINS") : null;
			}
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	//Adds a row with 0 coins where none exists, returns whether it did
	public static boolean createPlayer(String uuid) {
		// The && skips the INSERT when a row exists; a failed lookup also reads as no row, so the
		// INSERT is still tried.
		return getRow(uuid) == null && execute("INSERT INTO CoinData(UUID, COINS) VALUES (?, 0)", uuid) > 0;
	}

	public static int getCoins(String uuid) {
		Integer coins = getRow(uuid);
		return coins == null ? 0 : coins;
	}

	//Stores the coins whether or not the row exists yet
	public static void setCoins(String uuid, int coins) {
		// UPDATE reports 0 rows when no UUID matches, and execute also returns 0 on failure;
		// either way the INSERT adds the row.
		if (execute("UPDATE CoinData SET COINS = ? WHERE UUID = ?", coins, uuid) == 0) {
			execute("INSERT INTO CoinData(UUID, COINS) VALUES (?, ?)", uuid, coins);
		}
	}
}
