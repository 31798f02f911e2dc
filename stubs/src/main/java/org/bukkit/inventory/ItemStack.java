// Stand-in for the Bukkit API: only what this plugin calls.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

// The meta holds the enchantments.
public class ItemStack {
    private Material type;
    private int amount;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) { this(type, 1); }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public ItemStack(ItemStack other) {
        this(other.type, other.amount);
        meta = other.meta.clone();
    }

    public Material getType() { return type; }

    public void setType(Material type) { this.type = type; }

    public int getAmount() { return amount; }

    public void setAmount(int amount) { this.amount = amount; }

    // Air has no meta.
    public ItemMeta getItemMeta() { return type == Material.AIR ? null : meta.clone(); }

    /**
     * A null meta throws NullPointerException here, while Bukkit's setItemMeta takes null as
     * clearing the meta.
     */
    public void setItemMeta(ItemMeta meta) { this.meta = meta.clone(); }

    public Map<Enchantment, Integer> getEnchantments() { return new LinkedHashMap<>(meta.getEnchants()); }

    public int getEnchantmentLevel(Enchantment e) { return meta.getEnchants().getOrDefault(e, 0); }

    public void addUnsafeEnchantment(Enchantment e, int level) { meta.getEnchants().put(e, level); }

    public void addUnsafeEnchantments(Map<Enchantment, Integer> enchantments) { meta.getEnchants().putAll(enchantments); }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemStack s && s.type == type && s.amount == amount && s.meta.equals(meta);
    }

    @Override
    public int hashCode() { return Objects.hash(type, amount, meta); }
}
