// Stand-in for the Bukkit API: only what this plugin calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class Trident extends Projectile {
    public Trident(Location location) { super(EntityType.TRIDENT, location); }
}
