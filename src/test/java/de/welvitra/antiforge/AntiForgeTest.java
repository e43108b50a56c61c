package de.welvitra.antiforge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.welvitra.antiforge.main.AntiForge;
import de.welvitra.antiforge.util.CountdownTEST;
import de.welvitra.antiforge.version.Version;
import de.welvitra.antiforge.version.VersionCache;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

import standin.Console;

public class AntiForgeTest {

	/**
	 * The two lines a checked player is expected to get before any verdict: a chat message, then a
	 * title with an empty subtitle.
	 */
	static final List<String> CHECKING = Arrays.asList("message: " + AntiForge.messages.checking,
			"title: §4Checking Version... | ");

	Console console;
	StringBuilder calls = new StringBuilder();

	@Before
	public void start() throws Exception {
		console = new Console();
		// The enabled instance must be the one AntiForge.getInstance returns, so static lookups in
		// the plugin see this test's load.
		assertSame(console.load(getClass().getClassLoader()), AntiForge.getInstance());
	}

	/**
	 * A server runs 20 ticks a second, so for example 100 ticks stand for five seconds.
	 */
	void ticks(int count) {
		for (int i = 0; i < count; i++) {
			console.tick();
		}
	}

	List<String> checkedThen(String... lines) {
		List<String> all = new ArrayList<>(CHECKING);
		all.addAll(Arrays.asList(lines));
		return all;
	}

	@Test
	public void disableSaysSo() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream system = System.out;
		System.setOut(new PrintStream(out));
		console.stop();
		// Output is restored before asserting, so a failing assertion is not written into the
		// captured buffer.
		System.setOut(system);
		assertEquals("Das Plugin wurde Deaktiviert!", out.toString().trim());
	}

	@Test
	public void joinCachesAnEmptyVersionKeptOnRejoin() throws Exception {
		Player player = console.join("Joiner");
		Version version = VersionCache.getVersionObject(player.getUniqueId());
		// A player who has sent no brand yet has a cached Version whose value is null.
		assertNull(version.getVersion());
		assertTrue(player.getListeningPluginChannels().contains("MC|BRAND"));
		console.message("Joiner", "MC|BRAND", "fml,forge");
		ticks(110);
		console.join("Joiner");
		assertSame(version, VersionCache.getVersionObject(player.getUniqueId()));
		assertEquals("fml,forge", version.getVersion());
	}

	@Test
	public void forgeIsKickedAfterFiveSecondsAndSeenByDetectHolders() throws Exception {
		Player forge = console.join("Forger");
		Player watcher = console.join("Watcher", "antiforge.seedetect");
		Player other = console.join("Other");
		console.message("Forger", "MC|BRAND", "fml,forge");
		// 95 ticks is just under five seconds and 105 just over, so the verdict must fall in
		// between.
		ticks(95);
		assertEquals(CHECKING, forge.sent);
		ticks(10);
		assertEquals(checkedThen("title: §4Detected | §cYou will Kicked!", "kicked: " + AntiForge.messages.detectedKick),
				forge.sent);
		// Only the holder of antiforge.seedetect gets the notice; players who sent no brand get no
		// checking lines.
		assertEquals(Arrays.asList("message: §c§lAntiForge §f§cForger has a illigal Version! (Forge)"), watcher.sent);
		assertTrue(other.sent.isEmpty());
		assertFalse(Bukkit.getOnlinePlayers().contains(forge));
	}

	@Test
	public void vanillaOrBypassPasses() throws Exception {
		Player vanilla = console.join("Vanilla");
		Player bypass = console.join("Bypasser", "antiforge.bypass");
		console.message("Vanilla", "MC|BRAND", "vanilla");
		console.message("Bypasser", "MC|BRAND", "fml,forge");
		ticks(105);
		String success = AntiForge.messages.unDetected;
		assertEquals(checkedThen("message: " + success, "title: " + success + " | "), vanilla.sent);
		// A bypass holder sending a Forge brand must see exactly what a vanilla client sees.
		assertEquals(vanilla.sent, bypass.sent);
	}

	CountdownTEST countdown(String countMessage, String finishMessage) {
		// The expected messages show the count starting at 20, which %defaultTime% also gives, and
		// the first broadcast at 15.
		return new CountdownTEST(20, 15, countMessage, finishMessage, true) {

			public void onFinish() {
				calls.append("finish ");
			}

			public void onStart() {
				calls.append("start ");
			}

			public void onStop() {
				calls.append("stop ");
			}

			public void onSecond() {
			}
		};
	}

	@Test
	public void countdownBroadcastsFinalSecondsThenFinishes() throws Exception {
		Player player = console.join("Listener");
		CountdownTEST countdown = countdown("%time%/%defaultTime%", "");
		countdown.startCountdown();
		// 441 ticks: twenty seconds of 20 ticks each plus 41 spare, enough for the count to run
		// out.
		ticks(20 * 20 + 41);
		assertEquals(Arrays.asList("message: 15/20", "message: 10/20", "message: 5/20", "message: 4/20", "message: 3/20",
				"message: 2/20", "message: 1/20"), player.sent);
		// Finishing must call onFinish but not onStop.
		assertEquals("start finish ", calls.toString());
		assertEquals(-1, countdown.getRunningTime());
	}

	@Test
	public void countdownPausesStopsRestartsAndNeedsAMessage() {
		CountdownTEST countdown = countdown("", "");
		countdown.startCountdown();
		// The asserted numbers need a drop on the first tick and every 20 after: ticks 1, 21 and
		// 41 take 20 to 17.
		ticks(41);
		countdown.setPaused(true);
		ticks(100);
		// 100 paused ticks leave the count unchanged.
		assertEquals(17, countdown.getRunningTime());
		countdown.setPaused(false);
		countdown.stopCountdown();
		ticks(100);
		// Stopping resets the count to 20 and later ticks no longer change it.
		assertEquals(20, countdown.getRunningTime());
		countdown.restart();
		ticks(21);
		// After restart, 21 ticks give two drops, 20 to 18.
		assertEquals(18, countdown.getRunningTime());
		countdown.resetCountdown();
		countdown.setCountMessage(null);
		countdown.setFinishMessage(null);
		countdown.startCountdown();
		ticks(100);
		// With both messages null, starting is expected not to count down at all.
		assertEquals(20, countdown.getRunningTime());
		// Three hook calls over the whole sequence, none of them a finish.
		assertEquals("start stop start ", calls.toString());
	}
}
