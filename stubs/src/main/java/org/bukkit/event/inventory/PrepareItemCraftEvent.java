// Stand-in for the Bukkit API: only what this plugin calls.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.InventoryView;

public class PrepareItemCraftEvent extends Event {
    private final CraftingInventory inventory;
    private final InventoryView view;
    private final boolean repair;

    public PrepareItemCraftEvent(CraftingInventory inventory, InventoryView view, boolean isRepair) {
        this.inventory = inventory;
        this.view = view;
        repair = isRepair;
    }

    /**
     * Gives the constructor's inventory, which, unlike in Bukkit, need not be the view's top one.
     */
    public CraftingInventory getInventory() { return inventory; }

    public InventoryView getView() { return view; }

    public boolean isRepair() { return repair; }
}
