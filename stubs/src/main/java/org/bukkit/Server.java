// Stand-in for the Bukkit API: only what this plugin calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final World world = new World("world");
    private final List<Player> players = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();

    /**
     * Each new Server replaces the one Bukkit returns, whereas Bukkit refuses to redefine its
     * server once set.
     */
    public Server() { Bukkit.server = this; }

    public World getWorld(String name) { return world.getName().equals(name) ? world : null; }

    public Collection<? extends Player> getOnlinePlayers() { return players; }

    public PluginManager getPluginManager() { return pluginManager; }

    public BukkitScheduler getScheduler() { return scheduler; }

    // A new online player at the world spawn; fires PlayerJoinEvent.
    public Player addPlayer(String name) {
        Player p = new Player(name, world.getSpawnLocation());
        world.getEntities().add(p);
        players.add(p);
        pluginManager.callEvent(new PlayerJoinEvent(p));
        return p;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) scheduler.tick();
    }
}
