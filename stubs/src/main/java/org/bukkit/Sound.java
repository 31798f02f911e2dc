// Stand-in for the Bukkit API: only what this plugin calls.
package org.bukkit;

public enum Sound { ITEM_TOTEM_USE, ITEM_TRIDENT_THUNDER }
