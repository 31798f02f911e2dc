// Stand-in for the Bukkit API: only what this plugin calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
    private final EntityType type;
    private Location location;
    private String customName;
    private boolean dead;

    public Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location.clone();
    }

    public EntityType getType() { return type; }

    public String getName() { return customName != null ? customName : type.displayName(); }

    public String getCustomName() { return customName; }

    public void setCustomName(String name) { customName = name; }

    public Location getLocation() { return location.clone(); }

    public World getWorld() { return location.getWorld(); }

    /**
     * Always moves the entity and returns true in this stub, while Bukkit's teleport can fail and
     * return false.
     */
    public boolean teleport(Location to) {
        location = to.clone();
        return true;
    }

    public boolean teleport(Entity to) { return teleport(to.location); }

    public void sendMessage(String message) { }

    public void remove() { dead = true; }

    public boolean isDead() { return dead; }
}
