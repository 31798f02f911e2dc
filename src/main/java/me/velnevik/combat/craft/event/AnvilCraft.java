package me.velnevik.combat.craft.event;

import java.util.ArrayList;
import java.util.List;

import me.velnevik.combat.Main;
import me.velnevik.combat.craft.EnchantedBook;
import me.velnevik.combat.craft.MainItem;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Applies an enchant paper in the second anvil slot to the item in the first one.
 */
public class AnvilCraft implements Listener {

    private Main plugin;

    public AnvilCraft(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onAnvil(PrepareAnvilEvent e) {
        AnvilInventory inv = e.getInventory();
        ItemStack item = inv.getItem(0);
        ItemStack paper = inv.getItem(1);

        // Anything but an enchant paper or a scroll keeps the vanilla result
        if (item == null || paper == null || paper.getType() != Material.PAPER) return;
        if (paper.getItemMeta().getLore() == null && paper.getEnchantments().isEmpty()) return;

        EnchantedBook book = new EnchantedBook();
        book.setBook(paper);
        MainItem mainItem = new MainItem();
        mainItem.setItem(item);
        AnvilResult result = new AnvilResult();
        result.setItem(item);
        int cost = 0;

        if (book.getIsNormal()) {
            // Unsafe enchanting keeps levels past the vanilla maximum
            result.setEnchantMap(book.getEnchantment());
            if (mainItem.getLore() != null) {
                result.setItemLore(mainItem.getLore());
            }
            for (int level : book.getEnchantment().values()) {
                cost = Math.max(cost, level);
            }
        } else {
            // A paper of another kind, or a scroll, has no book type that matches
            if (book.getBookType() == null || !book.getBookType().equals(mainItem.getMaterialType())) {
                e.setResult(null);
                return;
            }
            // The skill line replaces one with the same name, or goes after the last line
            List<String> lore = new ArrayList<String>();
            if (mainItem.getLore() != null) {
                lore.addAll(mainItem.getLore());
            }
            String line = book.getEnchantNameKey() + ": " + book.getEnchantLevel();
            boolean replaced = false;
            for (int i = 0; i < lore.size(); i++) {
                if (ChatColor.stripColor(lore.get(i)).split(":")[0].equals(book.getEnchantNameKey())) {
                    lore.set(i, line);
                    replaced = true;
                }
            }
            if (!replaced) {
                lore.add(line);
            }
            result.setItemLore(lore);
            cost = book.getEnchantLevel();
        }
        e.setResult(result.setResult());

        // The anvil sets its own cost after this event, so the paper's level is set on the next tick
        int repairCost = cost;
        new BukkitRunnable() {
            @Override
            public void run() {
                inv.setRepairCost(repairCost);
            }
        }.runTask(plugin);
    }

}
