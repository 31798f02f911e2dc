// Stand-in for the Bukkit API: only what this plugin calls.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

// Runs only inside Server.tick.
public abstract class BukkitRunnable implements Runnable {
    Plugin plugin;
    long next, period; // period 0: run once
    boolean cancelled;

    public void runTask(Plugin plugin) { schedule(plugin, 1, 0); }

    public void runTaskLater(Plugin plugin, long delay) { schedule(plugin, delay, 0); }

    public void runTaskTimer(Plugin plugin, long delay, long period) { schedule(plugin, delay, period); }

    private void schedule(Plugin plugin, long delay, long period) {
        this.plugin = plugin;
        this.period = period;
        Bukkit.getServer().getScheduler().add(this, delay);
    }

    // Stops later runs; a run in progress still finishes.
    public void cancel() { cancelled = true; }
}
