// Stand-in for the Bukkit API: only what this plugin calls.
package org.bukkit;

public enum Material {
    AIR, PAPER, PLAYER_HEAD, DIAMOND_SWORD, IRON_SWORD, BOW, TRIDENT,
    DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS, STICK
}
