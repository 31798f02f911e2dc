// Stand-in for the Bukkit API: only what this plugin calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class Fireball extends Projectile {
    public Fireball(Location location) { super(EntityType.FIREBALL, location); }
}
