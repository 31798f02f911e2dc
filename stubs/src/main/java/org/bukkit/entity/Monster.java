// Stand-in for the Bukkit API: only what this plugin calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class Monster extends Mob {
    public Monster(EntityType type, Location location) { super(type, location); }
}
