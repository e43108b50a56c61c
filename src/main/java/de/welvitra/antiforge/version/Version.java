/*
 * Holds a player's reported client version text and an optional raw byte copy. isForge flags any
 * text other than exactly "vanilla" and ignores its channel and player arguments.
 */
package de.welvitra.antiforge.version;

import org.bukkit.entity.Player;

public class Version {
	
	private byte[] version;
	private String versionText;
	
	public byte[] getVersionByte() {
		return version;
	}
	
	public void setVersionByte(byte[] version) {
		this.version = version;
	}
	
	public boolean isForge(String channel, Player player) {
		if (this.getVersion().equals("vanilla")) {
            return false;
        } else {
        	return true;
        }
	}
	
	public String getVersion() {
		return versionText;
	}
	
	public void setVersion(String version) {
		this.versionText = version;
	}
	
}
