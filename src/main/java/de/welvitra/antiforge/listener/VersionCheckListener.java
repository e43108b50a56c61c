/*
 * Handles a plugin message by storing its payload, minus the first character, as the text of the
 * player's cached Version. It then tells the player a check is running and starts a five-second
 * countdown. When that finishes, any text other than "vanilla" without the bypass permission leads
 * to the detected action, and everything else to the success action.
 */
package de.welvitra.antiforge.listener;

import de.welvitra.antiforge.action.ActionDectected;
import de.welvitra.antiforge.main.AntiForge;
import de.welvitra.antiforge.util.CountdownTEST;
import de.welvitra.antiforge.version.Version;
import de.welvitra.antiforge.version.VersionCache;

import org.bukkit.entity.Player;
import org.bukkit.plugin.messaging.PluginMessageListener;

public class VersionCheckListener implements PluginMessageListener {

    @Override
    public void onPluginMessageReceived(String channel, Player player, byte[] currentVersion) {

        // Expects the entry created on join; the lookup returns null when none exists.
        Version version = VersionCache.getVersionObject(player.getUniqueId());

        // Decodes with the platform charset and drops the first character, e.g. a nine-character
        // payload keeps its last eight.
        version.setVersion(new String(currentVersion).substring(1));

        ActionDectected actionDetect = new ActionDectected();

        player.sendMessage(AntiForge.messages.checking);
        player.sendTitle("§4Checking Version...", "", 40, 100, 40);
        // Final-countdown mode is off, so nothing is broadcast, and the empty strings are
        // non-null, so startCountdown does schedule the task.
        new CountdownTEST(5, 0, "", "", false) {

            @Override
            public void onStop() {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                // Evaluated about five seconds later, so it reads whatever text the shared Version
                // holds at that moment.
                if (version.isForge(channel, player) && !player.hasPermission("antiforge.bypass")) {
                    actionDetect.runDetected(player);
                } else {
                    actionDetect.runNotDetected(player);
                }

            }

			@Override
			public void onSecond() {	
			}
        }.startCountdown();
        // Add the version back into the cache
        VersionCache.addVersionObject(player.getUniqueId(), version);

    }
}
