// Stand-in for the Bukkit API: only what this plugin calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

// Getters hand out the stacks held here; setters store copies.
public class Inventory {
    private final InventoryType type;
    final ItemStack[] items;
    final String title;

    public Inventory(InventoryType type, int size, String title) {
        this.type = type;
        items = new ItemStack[size];
        this.title = title;
    }

    static ItemStack copy(ItemStack item) { return item == null ? null : new ItemStack(item); }

    public InventoryType getType() { return type; }

    public int getSize() { return items.length; }

    public ItemStack getItem(int slot) { return items[slot]; }

    public ItemStack[] getContents() { return items.clone(); }

    public void setItem(int slot, ItemStack item) { items[slot] = copy(item); }

    // Each stack goes into the first empty (null or AIR) slot.
    public void addItem(ItemStack... add) {
        for (ItemStack item : add) {
            for (int i = 0; i < items.length; i++) {
                if (items[i] == null || items[i].getType() == Material.AIR) {
                    items[i] = copy(item);
                    break;
                }
            }
        }
    }

    public void setContents(ItemStack[] contents) {
        for (int i = 0; i < items.length; i++) items[i] = i < contents.length ? copy(contents[i]) : null;
    }

    public void remove(ItemStack item) {
        for (int i = 0; i < items.length; i++) if (item.equals(items[i])) items[i] = null;
    }
}
