/*
 * Awards advancement progress from three game events. The first is taking an anvil result while
 * the second slot holds a book with over-limit vanilla levels or a listed skill enchantment. The
 * others are a player killing a mob whose name ends in level 50 or more, and a player's trident
 * hitting a ghast. Each handler checks its conditions, then calls initiateConfig on this
 * listener's AdvancementData before the matching add method with the player's name. The anvil
 * check reads the book through EnchantedBook and compares it with name lists loaded into a fresh
 * Enchantments object.
 */
package me.velnevik.combat.achievement.event;

import java.util.Set;

import me.velnevik.combat.achievement.AdvancementData;
import me.velnevik.combat.craft.EnchantedBook;
import me.velnevik.combat.drop.Enchantments;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Mob;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Events implements Listener {

    /**
     * A separate instance from the one Main exposes through getData, shared by all three handlers
     * here.
     */
    AdvancementData achievement = new AdvancementData();

    @EventHandler
    public void onInvClick(InventoryClickEvent e) {

        Inventory inv = e.getClickedInventory();

        if (inv != null && inv.getType() == InventoryType.ANVIL) {

            // Slot 2 of an anvil is the result slot, so only clicks that take the finished item
            // are counted.
            if (e.getSlot() == 2) {
                ItemStack item = e.getCurrentItem();

                if (item != null && item.getType() != Material.AIR) {
                    Player player = (Player) e.getWhoClicked();
                    String playerName = player.getName().toString();
                    ItemStack[] items = e.getInventory().getContents();
                    // Nothing to check when the second anvil slot is empty
                    if (items[1] == null || items[1].getType() == Material.AIR) {
                        return;
                    }
                    EnchantedBook eb = new EnchantedBook();

                    Enchantments en = new Enchantments();

                    // setBook parses meta, enchantments and lore in one call; the two list setters
                    // after it load the names used by the contains checks below.
                    eb.setBook(items[1]);
                    en.setNormalEnchants();
                    en.setSkills();

                    //Checking if normal enchantments exceeds the default max level
                    if (eb.getEnchantment() != null) {
                        Set<Enchantment> key = eb.getEnchantment().keySet();
                        for (Enchantment enchant : key) {
                            // The vanilla key is turned into list form before the lookup, for
                            // example fire_aspect becomes FIRE ASPECT.
                            if (en.getNormalEnchants().contains(enchant.getKey().getKey().toString().replace("_", " ").toUpperCase())) {
                                int max = enchant.getMaxLevel();
                                int level = eb.getEnchantment().get(enchant);
                                System.out.println(4);
                                // Example: a Sharpness book at level 6 exceeds its max of 5 and
                                // counts; level 5 does not.
                                if (level > max) {
                                    System.out.println(5);
                                    achievement.initiateConfig();
                                    achievement.addExceedingLimits(playerName);
                                }
                            }
                        }
                    }
                    //Checking newly obtained skill enchantments

                    if (en.getSkills().contains(eb.getEnchantNameKey())) {
                        achievement.initiateConfig();
                        achievement.addTouchingTheUnknown(playerName);
                    }

                }

            }

        }
    }

    @EventHandler
    public void onMobKill(EntityDeathEvent e) {
        if (e.getEntity() instanceof Mob && e.getEntity().getKiller() instanceof Player) {
            Mob mob = (Mob) e.getEntity();
            Player player = e.getEntity().getKiller();

            // Colours are stripped so the last space-separated word can be parsed, e.g. "Zombie
            // 75" gives 75.
            String mobName = ChatColor.stripColor(mob.getName().toString());

            String[] mobSplit = mobName.split(" ");
            int level = 1;
            try {
                level = Integer.parseInt(mobSplit[mobSplit.length - 1]);
            } catch (NumberFormatException e1) {
                level = 1;
            }

            // The two ranges do not overlap: 50 to 99 gives one advancement, 100 and above the
            // other.
            if (level >= 50 && level < 100) {
                achievement.initiateConfig();
                achievement.addToForbiddenLand(player.getName().toString());
            }

            if (level >= 100) {
                achievement.initiateConfig();
                achievement.addTheLegendary(player.getName().toString());
            }
        }

    }

    @EventHandler
    public void onEntityHit(ProjectileHitEvent e) {
        if (e.getEntity().getType() == EntityType.TRIDENT) {
            if (e.getHitEntity() != null) {
                if (e.getHitEntity().getType() == EntityType.GHAST) {
                    if (e.getEntity().getShooter() instanceof Player) {
                        Player player = (Player) e.getEntity().getShooter();
                        String name = player.getName().toString();
                        achievement.initiateConfig();
                        achievement.addToMarshmallow(name);
                    }

                }
            }
        }
    }

}
