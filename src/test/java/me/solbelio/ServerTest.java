package me.solbelio;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import standin.StandInServer;

/**
 * Runs the plug-in in the stand-in server, as the start does, with a fresh plugins/ folder
 * (under target/, the tests' working directory).
 */
abstract class ServerTest {

	static final File COINS = new File("plugins/SolbeLio", "coins.yml");

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	StandInServer server;

	void prepare() throws Exception {
	}

	@BeforeEach
	void start() throws Exception {
		if (Files.exists(Path.of("plugins"))) {
			try (Stream<Path> files = Files.walk(Path.of("plugins"))) {
				// Reverse order deletes each file before its folder, since File.delete fails on a
				// folder that still has entries.
				files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
			}
		}
		// Runs before restart so the files it writes exist when the plug-in starts.
		prepare();
		restart();
	}

	void restart() throws Exception {
		if (server != null) {
			// The old plug-in is disabled first, so its onDisable runs before the next server
			// replaces StandInServer.current.
			server.stop();
		}
		server = new StandInServer(new PrintStream(out, true, StandardCharsets.UTF_8));
		server.start();
	}

	@AfterEach
	void stop() {
		server.stop();
	}

	/** Types the console lines and returns what the senders received, without colour codes. */
	String run(String... lines) {
		// Cleared so only the output of these lines is returned.
		out.reset();
		for (String line : lines) {
			server.line(line);
		}
		// Drops "§" and the one character after it, so "§aYou have" becomes "You have".
		return out.toString(StandardCharsets.UTF_8).replaceAll("§.", "");
	}
}
