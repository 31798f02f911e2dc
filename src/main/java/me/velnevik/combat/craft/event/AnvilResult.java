/*
 * Builds an anvil output by copying an item and keeping its display name. When setResult is called
 * after setItem, it applies a caller-supplied lore and enchantment map.
 */
package me.velnevik.combat.craft.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class AnvilResult {

    ItemStack resultItem;
    ItemMeta meta;

    String resultItemName;
    Map<Enchantment, Integer> itemEnchant;
    /**
     * Defaults to empty, so setResult clears existing lore unless setItemLore was called.
     */
    List<String> itemLore = new ArrayList<String>();

    //Setter
    public void setItem(ItemStack item) {
        // Copied so the changes made in setResult never touch the passed-in stack.
        resultItem = new ItemStack(item);
        setItemMeta();
        setResultItemName();

    }

    public void setItemMeta() {
        meta = resultItem.getItemMeta();
    }

    public void setResultItemName() {
        resultItemName = meta.getDisplayName();

    }

    public void setEnchantMap(Map<Enchantment, Integer> map) {
        itemEnchant = map;
    }

    public void setItemLore(List<String> itemLore) {
        this.itemLore = itemLore;
    }

    public Map<Enchantment, Integer> getEnchantMap() {
        return itemEnchant;
    }

    public List<String> getItemLore() {
        return itemLore;
    }

    public ItemStack setResult() {
        meta.setDisplayName(resultItemName);
        meta.setLore(itemLore);
        resultItem.setItemMeta(meta);
        // Applied after setItemMeta, since setting meta replaces the stack's enchantments; the
        // unsafe call lets levels exceed vanilla maximums.
        if (itemEnchant != null) {
            resultItem.addUnsafeEnchantments(itemEnchant);
        }
        return resultItem;
    }

}
