// Stand-in for the Bukkit API: only what this plugin calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {
    private ItemStack helmet, chestplate, leggings, boots;

    /**
     * Size is 36 here, with armour kept apart; Bukkit's size also counts the armour and off-hand
     * slots.
     */
    public PlayerInventory() { super(InventoryType.PLAYER, 36, ""); }

    // The held stack is slot 0.
    public ItemStack getItemInMainHand() { return items[0] != null ? items[0] : new ItemStack(Material.AIR); }

    public void setItemInMainHand(ItemStack item) { setItem(0, item); }

    public ItemStack getHelmet() { return helmet; }

    public void setHelmet(ItemStack item) { helmet = copy(item); }

    public ItemStack getChestplate() { return chestplate; }

    public void setChestplate(ItemStack item) { chestplate = copy(item); }

    public ItemStack getLeggings() { return leggings; }

    public void setLeggings(ItemStack item) { leggings = copy(item); }

    public ItemStack getBoots() { return boots; }

    public void setBoots(ItemStack item) { boots = copy(item); }
}
