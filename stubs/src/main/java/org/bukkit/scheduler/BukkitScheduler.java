// Stand-in for the Bukkit 1.12 API, not the real one.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final Map<Integer, Runnable> tasks = new LinkedHashMap<>();
	private int lastId;
	private long currentTick;

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		long[] nextRun = { currentTick + delay };
		tasks.put(++lastId, () -> {
			if (nextRun[0] <= currentTick) {
				nextRun[0] = currentTick + period;
				task.run();
			}
		});
		return lastId;
	}

	public void cancelTask(int taskId) {
		tasks.remove(taskId);
	}

	// One server tick: runs each task that is due, as a server's main thread does.
	public void tick() {
		currentTick++;
		for (Map.Entry<Integer, Runnable> entry : new ArrayList<>(tasks.entrySet())) {
			if (tasks.containsKey(entry.getKey())) {
				entry.getValue().run();
			}
		}
	}
}
