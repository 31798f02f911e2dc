/*
 * Checks AnvilCraft and CraftingBench. A skill paper rewrites the lore of an item of its own kind
 * only, and a vanilla-enchanted paper passes its levels past the maximum. A paper with lore never
 * gives a crafting result. Each anvil case builds a fresh anvil and fires PrepareAnvilEvent, then
 * reads the result the listener left.
 */
package me.velnevik.combat;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

public class AnvilTest extends PluginTest {

    /**
     * Kept in a field so a test can read the repair cost after the tick that AnvilCraft schedules.
     */
    private AnvilInventory anvil;

    /**
     * The event starts with a null result, so any result returned was set by AnvilCraft.
     */
    private ItemStack prepare(ItemStack item, ItemStack paper) {
        anvil = (AnvilInventory) Bukkit.createInventory(null, InventoryType.ANVIL);
        anvil.setItem(0, item);
        anvil.setItem(1, paper);
        return call(new PrepareAnvilEvent(player.openInventory(anvil), null)).getResult();
    }

    @Test
    public void skillPaperGoesOnItsKindOnly() {
        // CRITICAL 3 replaces the sword's CRITICAL 1 line in place, behind LIFE STEAL. Once the
        // next tick runs the scheduled task, the repair cost is the paper's level, 3.
        ItemStack result = prepare(item(Material.DIAMOND_SWORD, "LIFE STEAL: 1", "CRITICAL: 1"), item(Material.PAPER, " ", "CRITICAL: 3"));
        assertEquals(List.of("LIFE STEAL: 1", "CRITICAL: 3"), result.getItemMeta().getLore());
        assertEquals(Material.DIAMOND_SWORD, result.getType());
        server.tick(1);
        assertEquals(3, anvil.getRepairCost());

        // A sword with no lore gets the skill line as its only line.
        assertEquals(List.of("CRITICAL: 3"), prepare(new ItemStack(Material.DIAMOND_SWORD), item(Material.PAPER, " ", "CRITICAL: 3")).getItemMeta().getLore());
        // CRITICAL is not a bow skill, so no result is set and the slot stays empty.
        assertNull(prepare(new ItemStack(Material.BOW), item(Material.PAPER, " ", "CRITICAL: 3")));
        // Lore that is not a skill line, as on a scroll, finds no matching book type and also
        // gives null.
        assertNull(prepare(new ItemStack(Material.BOW), item(Material.PAPER, " ", "Teleport to a players location")));
    }

    @Test
    public void vanillaPaperKeepsLevelsPastTheMaximum() {
        Enchantment sharpness = Enchantment.getByKey(NamespacedKey.minecraft("sharpness"));
        ItemStack paper = new ItemStack(Material.PAPER);
        paper.addUnsafeEnchantment(sharpness, 7);
        // The result keeps sharpness 7, keeps the sword's existing lore line, and costs 7, the
        // highest level on the paper.
        ItemStack result = prepare(item(Material.DIAMOND_SWORD, "CRITICAL: 1"), paper);
        assertEquals(7, result.getEnchantmentLevel(sharpness));
        assertEquals(List.of("CRITICAL: 1"), result.getItemMeta().getLore());
        server.tick(1);
        assertEquals(7, anvil.getRepairCost());
    }

    @Test
    public void craftingBenchRefusesEnchantPapers() {
        // A paper with lore in any grid slot clears the stick that was set as the result, while
        // plain paper leaves it.
        CraftingInventory grid = (CraftingInventory) Bukkit.createInventory(null, InventoryType.WORKBENCH);
        grid.setItem(1, item(Material.PAPER, " ", "CRITICAL: 3"));
        grid.setResult(new ItemStack(Material.STICK));
        call(new PrepareItemCraftEvent(grid, player.openInventory(grid), false));
        assertNull(grid.getResult());

        grid.setItem(1, new ItemStack(Material.PAPER));
        grid.setResult(new ItemStack(Material.STICK));
        call(new PrepareItemCraftEvent(grid, player.openInventory(grid), false));
        assertNotNull(grid.getResult());
    }
}
