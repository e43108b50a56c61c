// Stand-in for a Minecraft 1.12 server and its console, not the real server: it loads plugins by their
// plugin.yml, ticks 20 times a second, and lets players join and send plugin messages.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;

public class Console {

	private final Server server = new Server();
	private final List<Plugin> plugins = new ArrayList<>();

	public Console() {
		Bukkit.setServer(server);
	}

	// Enables the main class that the loader's plugin.yml names.
	public Plugin load(ClassLoader loader) throws Exception {
		Properties yml = new Properties();
		// Reads plugin.yml as Java properties, so only flat "key: value" lines are understood,
		// where a server parses it as YAML.
		yml.load(new InputStreamReader(loader.getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
		Plugin plugin = (Plugin) loader.loadClass(yml.getProperty("main")).getDeclaredConstructor().newInstance();
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	public Player join(String name, String... permissions) throws Exception {
		Player player = new Player(name, permissions);
		server.getOnlinePlayers().removeIf(online -> online.getName().equals(name));
		server.getOnlinePlayers().add(player);
		server.getPluginManager().callEvent(new PlayerJoinEvent(player));
		return player;
	}

	// A client writes a string as its UTF-8 length in one byte, then the bytes.
	public void message(String name, String channel, String text) {
		Player player = server.getOnlinePlayers().stream().filter(online -> online.getName().equals(name))
				.findFirst().orElseThrow(() -> new IllegalArgumentException(name + " is not online"));
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		byte[] payload = new byte[bytes.length + 1];
		// Matches the client only for texts under 128 UTF-8 bytes: a client writes the length as a
		// VarInt, which takes two bytes from 128 on, while this cast keeps only the low byte.
		payload[0] = (byte) bytes.length;
		System.arraycopy(bytes, 0, payload, 1, bytes.length);
		server.getMessenger().dispatchIncomingMessage(player, channel, payload);
	}

	public void tick() {
		server.getScheduler().tick();
	}

	public void stop() {
		plugins.forEach(Plugin::onDisable);
	}

	// False once the server stops.
	public boolean run(String line) throws Exception {
		String[] words = line.trim().split(" +");
		if (words[0].equals("stop")) {
			stop();
			return false;
		} else if (words[0].equals("join") && words.length > 1) {
			join(words[1], Arrays.copyOfRange(words, 2, words.length));
		} else if (words[0].equals("message") && words.length > 3) {
			message(words[1], words[2], line.trim().split(" +", 4)[3]);
		} else if (!words[0].isEmpty()) {
			System.out.println("Commands: join NAME [PERMISSION ...] | message NAME CHANNEL TEXT | stop");
		}
		return true;
	}

	public static void main(String[] args) throws Exception {
		Console console = new Console();
		for (String jar : args) {
			console.load(new URLClassLoader(new URL[] { new File(jar).toURI().toURL() }));
		}
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
			try {
				for (String line; (line = in.readLine()) != null;) {
					lines.add(line);
				}
			} catch (IOException e) {
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		for (long next = System.nanoTime();; next += 50_000_000L) {
			try {
				for (String line; (line = lines.poll()) != null;) {
					if (!console.run(line)) {
						return;
					}
				}
				console.tick();
			} catch (Exception e) {
				e.printStackTrace();
			}
			Thread.sleep(Math.max(0, (next + 50_000_000L - System.nanoTime()) / 1_000_000L));
		}
	}
}
