package de.welvitra.antiforge.version;

import de.welvitra.antiforge.listener.VersionCheckListener;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class VersionRegister {

	public void onPluginStart(JavaPlugin plugin) {
		plugin.getServer().getMessenger().registerIncomingPluginChannel(plugin, "MC|BRAND", new VersionCheckListener());
	}

	/**
	 * Bukkit's Player has no addChannel; the server's own player class has, so it is called by reflection.
	 */
	public void addChannel(Player player, String channel) {
		try {
			player.getClass().getMethod("addChannel", String.class).invoke(player, channel);
		} catch (ReflectiveOperationException e) {
			e.printStackTrace();
		}
	}
}
