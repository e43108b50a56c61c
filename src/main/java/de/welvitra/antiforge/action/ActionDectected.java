/*
 * Carries out a check's result. A flagged player is shown a title and kicked, and every online
 * holder of antiforge.seedetect is told. A passed player gets a success message and title.
 */
package de.welvitra.antiforge.action;

import de.welvitra.antiforge.main.AntiForge;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ActionDectected {

	public void runDetected(Player player) {
		player.sendTitle("§4Detected", "§cYou will Kicked!", 40, 100, 40);
		player.kickPlayer(AntiForge.messages.detectedKick);

		for (Player all : Bukkit.getOnlinePlayers()) {
			if (all.hasPermission("antiforge.seedetect")) {
				// Each %player% in the broadcast template becomes the kicked player's name.
				all.sendMessage(AntiForge.messages.detectedBrodcast.replaceAll("%player%", player.getName()));
			}
		}
	}

	public void runNotDetected(Player player) {

		player.sendMessage(AntiForge.messages.unDetected);
		player.sendTitle(AntiForge.messages.unDetected, "", 40, 100, 40);
	}
}
