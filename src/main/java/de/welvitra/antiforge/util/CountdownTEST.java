/*
 * Runs a once-per-second countdown on the server scheduler and calls subclass hooks on start, each
 * tick and finish, and on stop. startCountdown schedules a repeating task that counts time down to
 * 0, where onFinish runs and the task is cancelled. In final-countdown mode countMessage is
 * broadcast at multiples of five up to countDownInt and every second in the last five. The
 * scheduled task and the control methods share time, paused and taskID.
 */
package de.welvitra.antiforge.util;

import de.welvitra.antiforge.main.AntiForge;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitScheduler;

public abstract class CountdownTEST {

	int defaultTime;
	int time;
	int taskID;
	int countDownInt;

	String countMessage;
	String finishMessage;

	boolean paused;
	boolean finalCountdown;
	boolean isFinish;

	public CountdownTEST(int time, int countDownInt, String countMessage, String finishMessage, boolean finalCountdown) {
		this.time = time;
		this.countMessage = countMessage;
		this.finishMessage = finishMessage;
		this.countDownInt = countDownInt;
		this.defaultTime = time;
		this.finalCountdown = finalCountdown;
	}

	public void startCountdown() {
		this.isFinish = false;
		// Scheduling goes ahead unless both messages are null, and an empty string counts as set.
		if (countMessage == null && finishMessage == null) {
			System.err.println("Not Text is set!");
		} else {
			BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
			onStart();
			// Delay 0 and period 20 ticks: with time 5 the task runs at 5, 4, 3, 2, 1 and 0, about
			// five seconds after start.
			this.taskID = scheduler.scheduleSyncRepeatingTask(AntiForge.getInstance(), new Runnable() {

				public void run() {
					if (paused) {

					} else {
						if (time == 0) {
							onFinish();
							isFinish = true;
							// Cancelling does not end this run, so onSecond still fires and time
							// drops to -1.
							Bukkit.getScheduler().cancelTask(taskID);
						}
						// With countDownInt 30 this branch fires at 30, 25, 20, 15 and 10, and the
						// next one covers 5 down to 1.
						if ((finalCountdown && time % 5 == 0 && time <= countDownInt && time > 5)) {
							Bukkit.broadcastMessage(countMessage.replaceAll("%time%", time + "")
									.replaceAll("%defaultTime%", defaultTime + ""));
						} else if ((finalCountdown && time <= 5 && time > 0)) {

							Bukkit.broadcastMessage(countMessage.replaceAll("%time%", time + "")
									.replaceAll("%defaultTime%", defaultTime + ""));
						}
						onSecond();
						time--;
					}
				}
			}, 0, 20);
		}
	}

	public void stopCountdown() {
		Bukkit.getScheduler().cancelTask(taskID);
		this.time = defaultTime;
		this.onStop();
		this.isFinish = false;
	}

	public void setPaused(boolean pause) {
		this.paused = pause;
	}

	public void overrideTime(int time) {
		this.time = time;
	}

	/**
	 * Unlike stopCountdown, this does not call onStop.
	 */
	public void resetCountdown() {
		Bukkit.getScheduler().cancelTask(taskID);
		this.time = defaultTime;
		this.isFinish = false;
	}
	
	public void restart() {
		Bukkit.getScheduler().cancelTask(taskID);
		this.time = defaultTime;
		this.isFinish = false;
		this.startCountdown();
	}

	public abstract void onFinish();
	
	public abstract void onStart();

	public abstract void onStop();
	
	public abstract void onSecond();
	
	public int getRunningTime() {
		return time;
	}

	public boolean isFinalCountdown() {
		return finalCountdown;
	}

	public void setFinalCountdown(boolean finalCountdown) {
		this.finalCountdown = finalCountdown;
	}

	public int getDefaultTime() {
		return defaultTime;
	}

	public int getTaskID() {
		return taskID;
	}

	public boolean isPaused() {
		return paused;
	}

	public boolean isFinish() {
		return isFinish;
	}

	public void setCountdownTime(int amount) {
		this.defaultTime = amount;
	}

	public void setCountMessage(String countMessage) {
		this.countMessage = countMessage;
	}

	public void setFinishMessage(String finishMessage) {
		this.finishMessage = finishMessage;
	}

}
