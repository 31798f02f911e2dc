// Stand-in for the Bukkit API: only what this plugin calls.
package org.bukkit.inventory;

import java.util.Arrays;
import org.bukkit.event.inventory.InventoryType;

// Slot 0 is the result, the other slots are the matrix.
public class CraftingInventory extends Inventory {
    public CraftingInventory(InventoryType type, int size) { super(type, size, ""); }

    public ItemStack getResult() { return items[0]; }

    public void setResult(ItemStack item) { setItem(0, item); }

    public ItemStack[] getMatrix() { return Arrays.copyOfRange(items, 1, items.length); }
}
