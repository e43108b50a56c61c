/*
 * Fixed chat texts for the check. Each one starts with the same tag that prefix holds, and
 * detectedBrodcast carries a %player% placeholder.
 */
package de.welvitra.antiforge.message;

public class Messages {

	public final String prefix = "§c§lAntiForge §f";

	// Message for Client
	public final String checking = "§c§lAntiForge §f§cChecking Version...";
	public final String detectedBrodcast = "§c§lAntiForge §f§c%player% has a illigal Version! (Forge)";
	public final String detectedKick = "§c§lAntiForge §f§cYou have a illigal Version! (Forge)!";
	public final String unDetected = "§c§lAntiForge §f§aCheck Success!";
	
}
