/*
 * On each join, makes sure the player has a cached Version entry, then hands the player and the
 * MC|BRAND channel name to VersionRegister.addChannel.
 */
package de.welvitra.antiforge.listener;

import de.welvitra.antiforge.version.VersionCache;
import de.welvitra.antiforge.version.VersionRegister;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class OnJoinListener implements Listener {
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		
		VersionCache.setFirstPlayerVersion(player);
		
		new VersionRegister().addChannel(player, "MC|BRAND");
	}

}
