// Stand-in for the Bukkit 1.12 API, not the real one.
package org.bukkit.plugin.messaging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Messenger {

	private final Map<String, List<PluginMessageListener>> incoming = new HashMap<>();

	/**
	 * Makes no check, where Bukkit rejects a bad channel name or a repeated registration.
	 */
	public void registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener) {
		incoming.computeIfAbsent(channel, c -> new ArrayList<>()).add(listener);
	}

	public void dispatchIncomingMessage(Player source, String channel, byte[] message) {
		for (PluginMessageListener listener : incoming.getOrDefault(channel, Collections.emptyList())) {
			listener.onPluginMessageReceived(channel, source, message);
		}
	}
}
