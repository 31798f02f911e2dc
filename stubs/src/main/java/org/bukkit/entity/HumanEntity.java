// Stand-in for the Bukkit API: only what this plugin calls.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends LivingEntity {
    private final PlayerInventory inventory = new PlayerInventory();
    // The player's own view: the 2x2 crafting grid over the player's inventory.
    private final InventoryView ownView = new InventoryView(new CraftingInventory(InventoryType.CRAFTING, 5), this);
    private InventoryView openView = ownView;

    public HumanEntity(Location location) { super(EntityType.PLAYER, location); }

    public PlayerInventory getInventory() { return inventory; }

    public InventoryView getOpenInventory() { return openView; }

    public InventoryView openInventory(Inventory inventory) { return openView = new InventoryView(inventory, this); }

    // Fires InventoryCloseEvent for the open view, then goes back to the player's own view.
    public void closeInventory() {
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(openView));
        openView = ownView;
    }
}
