/*
 * Plugin entry point. On enable it records itself as the static instance, lets VersionRegister set
 * up with the plugin and registers the join listener, while chat texts live in a shared static
 * Messages.
 */
package de.welvitra.antiforge.main;

import de.welvitra.antiforge.listener.OnJoinListener;
import de.welvitra.antiforge.message.Messages;
import de.welvitra.antiforge.version.VersionRegister;

import org.bukkit.plugin.java.JavaPlugin;

public class AntiForge extends JavaPlugin {

	private static AntiForge instance;
	
	public static Messages messages = new Messages();
	
	@Override
	public void onEnable() {
		// Assigned first, so code calling getInstance, such as CountdownTEST scheduling, finds it.
		instance = this;
		
		new VersionRegister().onPluginStart(this);
		
		getServer().getPluginManager().registerEvents(new OnJoinListener(), this);
	}
	
	@Override
	public void onDisable() {
		System.out.println("Das Plugin wurde Deaktiviert!");
	}
	
	public static AntiForge getInstance() {
		return instance;
	}
}
