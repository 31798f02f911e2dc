package me.velnevik.combat.craft.event;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Keeps enchant papers and scrolls from being crafted away as plain paper.
 */
public class CraftingBench implements Listener {

    @EventHandler
    public void onCraft(PrepareItemCraftEvent e) {
        for (ItemStack item : e.getInventory().getMatrix()) {
            // A paper with lore or enchantments is an enchant paper or a scroll
            if (item != null && item.getType() == Material.PAPER
                    && (item.getItemMeta().getLore() != null || !item.getEnchantments().isEmpty())) {
                e.getInventory().setResult(null);
                return;
            }
        }
    }

}
