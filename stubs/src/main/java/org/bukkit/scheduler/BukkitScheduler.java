// Stand-in for the Bukkit API: only what this plugin calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<BukkitRunnable> tasks = new ArrayList<>();
    private long now;

    // Never this tick: a task scheduled while ticking runs on a later tick.
    void add(BukkitRunnable task, long delay) {
        task.next = now + Math.max(1, delay);
        tasks.add(task);
    }

    public void tick() {
        now++;
        for (BukkitRunnable t : new ArrayList<>(tasks)) {
            if (t.cancelled || t.next > now) continue;
            t.run();
            if (t.period > 0) t.next = now + t.period;
            else t.cancelled = true;
        }
        tasks.removeIf(t -> t.cancelled);
    }

    public void cancelTasks(Plugin plugin) {
        for (BukkitRunnable t : tasks) if (t.plugin == plugin) t.cancel();
    }
}
