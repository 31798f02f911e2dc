// Stand-in for the Bukkit API: only what this plugin calls.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/**
 * Pairs a top inventory with the player's own inventory below.
 */
public class InventoryView {
    private final Inventory top;
    private final HumanEntity player;

    public InventoryView(Inventory top, HumanEntity player) {
        this.top = top;
        this.player = player;
    }

    public Inventory getTopInventory() { return top; }

    public Inventory getBottomInventory() { return player.getInventory(); }

    public HumanEntity getPlayer() { return player; }

    public String getTitle() { return top.title; }
}
