/*
 * A static in-memory map from player UUID to Version, shared by the join and plugin-message
 * listeners.
 */
package de.welvitra.antiforge.version;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.entity.Player;

public class VersionCache {

	private static HashMap<UUID, Version> versions = new HashMap<>();

	public static HashMap<UUID, Version> getVersions() {
		return versions;
	}

	public static void addVersionObject(UUID uuid, Version version) {
		getVersions().put(uuid, version);
	}
	
	public static Version getVersionObject(UUID uuid) {
		return getVersions().get(uuid);
	}
	
	/**
	 * An entry is only created when none exists, so a rejoining player keeps the earlier Version
	 * and its text.
	 */
	public static void setFirstPlayerVersion(Player player) {		
		if (VersionCache.getVersionObject(player.getUniqueId()) == null) {
			VersionCache.addVersionObject(player.getUniqueId(), new Version());
		}
	}
	
}
