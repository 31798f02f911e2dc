// Stand-in for the Bukkit API: only what this plugin calls.
package org.bukkit.inventory;

public enum ItemFlag { HIDE_ENCHANTS }
