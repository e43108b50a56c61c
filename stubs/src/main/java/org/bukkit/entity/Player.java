// Stand-in for the Bukkit 1.12 API, not the real one.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;

public class Player {

	private final String name;
	private final Set<String> permissions;
	private final Set<String> channels = new HashSet<>();

	// Lines this player was sent, as printed without the name.
	public final List<String> sent = new ArrayList<>();

	public Player(String name, String... permissions) {
		this.name = name;
		this.permissions = new HashSet<>(Arrays.asList(permissions));
	}

	public String getName() {
		return name;
	}

	// The offline-mode UUID, so the same name is the same player.
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public Set<String> getListeningPluginChannels() {
		return channels;
	}

	// The server's own player class has this; Bukkit's Player has not.
	public void addChannel(String channel) {
		channels.add(channel);
	}

	public void sendMessage(String message) {
		send("message: " + message);
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		send("title: " + title + " | " + subtitle);
	}

	public void kickPlayer(String message) {
		Bukkit.getServer().getOnlinePlayers().remove(this);
		send("kicked: " + message);
	}

	private void send(String line) {
		sent.add(line);
		System.out.println("[" + name + "] " + line);
	}
}
