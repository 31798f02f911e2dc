// Stand-in for the Bukkit API: only what this plugin calls.
package org.bukkit.entity;

public enum EntityType {
    ZOMBIE, SKELETON, SPIDER, CREEPER, BLAZE, GHAST, IRON_GOLEM, PLAYER, ARROW, FIREBALL, TRIDENT;

    // IRON_GOLEM -> "Iron Golem"
    String displayName() {
        StringBuilder b = new StringBuilder();
        for (String w : name().split("_")) b.append(b.length() > 0 ? " " : "").append(w.charAt(0)).append(w.substring(1).toLowerCase());
        return b.toString();
    }
}
