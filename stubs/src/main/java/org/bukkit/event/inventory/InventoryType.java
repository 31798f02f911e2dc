// Stand-in for the Bukkit API: only what this plugin calls.
package org.bukkit.event.inventory;

public enum InventoryType { CHEST, ANVIL, WORKBENCH, CRAFTING, PLAYER }
