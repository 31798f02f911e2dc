// Stand-in for the Bukkit API: only what this plugin calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Mob;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Trident;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class World {
    private final String name;
    private final Location spawn;
    private final List<Entity> entities = new ArrayList<>();
    private final List<Location> lightningStrikes = new ArrayList<>();
    private final List<Location> explosions = new ArrayList<>();

    public World(String name) {
        this.name = name;
        spawn = new Location(this, 0, 64, 0);
    }

    public String getName() { return name; }

    public Location getSpawnLocation() { return spawn.clone(); }

    // The live list of this world's entities; dead ones are dropped on each call.
    public List<Entity> getEntities() {
        // Unlike Bukkit, which hands back a new list, callers here get and can change the world's
        // own list.
        entities.removeIf(Entity::isDead);
        return entities;
    }

    // Fires CreatureSpawnEvent for living entities.
    public Entity spawnEntity(Location loc, EntityType type) {
        Entity e = switch (type) {
            case ZOMBIE, SKELETON, SPIDER, CREEPER, BLAZE -> new Monster(type, loc);
            case GHAST, IRON_GOLEM -> new Mob(type, loc);
            case ARROW -> new Arrow(loc);
            case FIREBALL -> new Fireball(loc);
            case TRIDENT -> new Trident(loc);
            case PLAYER -> throw new IllegalArgumentException("players join through Server.addPlayer");
        };
        entities.add(e);
        if (e instanceof LivingEntity l) Bukkit.getPluginManager().callEvent(new CreatureSpawnEvent(l));
        return e;
    }

    public Chunk getChunkAt(int x, int z) { return new Chunk(this, x, z); }

    /**
     * Only records where it struck, with no damage or entity, unlike Bukkit's lightning.
     */
    public void strikeLightning(Location loc) { lightningStrikes.add(loc.clone()); }

    /**
     * Power, fire and block breaking are ignored and nothing is harmed; only the location is
     * recorded.
     */
    public void createExplosion(Location loc, float power, boolean setFire, boolean breakBlocks) {
        explosions.add(loc.clone());
    }

    public List<Location> getLightningStrikes() { return lightningStrikes; }

    public List<Location> getExplosions() { return explosions; }
}
