/*
 * Adds weapon lore effects to hits on living entities dealt by a player's sword or by an arrow a
 * player shot. onDamage reads the lore of the player's main-hand item through ItemLore. It then
 * walks every lore name in order and applies CRITICAL, LIFE STEAL, HEADSHOT, LIGHTNING STRIKE and
 * EXPLOSION, each gated by its own getChance(level) roll. Several effects can land on one hit,
 * since each name is tested on its own.
 */
package me.velnevik.combat.skill;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

public class DamageEvent implements Listener {

    // Finding the player, mob
    // Then start getting the lore from the item most likely a sword.
        // Storing it to a variable
        // getting the chance from the level and using that value to trigger the effect or nothing
        // This looks for keywords inside the lore.

    @EventHandler
    public void onDamage(EntityDamageByEntityEvent e){
        // Stays unset when no qualifying item is read, which leaves getLoreNames null and makes
        // the handler return below.
        ItemLore itemLore = new ItemLore();

        if (e.getEntity() instanceof LivingEntity){
            LivingEntity mob = (LivingEntity) e.getEntity();

            Player player = null;

            if (e.getDamager() instanceof Player){
                player = (Player) e.getDamager();

                // Making sure its not dealing with a different item
                ItemStack playerItem = player.getInventory().getItemInMainHand();
                // A melee hit only counts when the held material's name contains "sword", e.g.
                // DIAMOND_SWORD; the arrow branch reads the main-hand item with no type check.
                if (playerItem.getType().toString().toLowerCase().contains("sword")){
                    itemLore.setItem(playerItem);
                }

            } else if (e.getDamager() instanceof Arrow){
                Arrow arrow = (Arrow) e.getDamager();

                if (arrow.getShooter() instanceof Player){
                    player = (Player) arrow.getShooter();
                    ItemStack playerItem = player.getInventory().getItemInMainHand();
                    itemLore.setItem(playerItem);
                }
            }

            // No item lore was read, so there is nothing to do
            if (itemLore.getLoreNames() == null) return;

            if (player != null){

                for(String loreName: itemLore.getLoreNames()){
                    // Levels come from the map ItemLore built, keyed by the same raw names as the
                    // list; a line with no number after the colon has level 1.
                    int level = itemLore.getItemLoreandLevel().get(loreName);

                    // Critical
                    if (loreName.equalsIgnoreCase("CRITICAL") && getChance(level)){
                        // Adds five per level to the final damage, e.g. 6 damage at level 2
                        // becomes 16.
                        double d = e.getFinalDamage() + (level * 5);
                        e.setDamage(d);
                        player.playSound(player.getLocation(), Sound.ITEM_TOTEM_USE, 5, 1);
                    }

                    // Life Steal
                    if (loreName.equalsIgnoreCase("LIFE STEAL") && getChance(level)){
                        double damage = e.getFinalDamage();

                        // Heals a fifth of the damage plus the level: 10 damage at level 2 gives
                        // 4; if the result would reach max health the heal is skipped rather than
                        // capped.
                        double health = (damage/5) + level;
                        double playerHealth = player.getHealth() + health ;

                        if (playerHealth < player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue()){
                            player.setHealth(playerHealth);
                        }
                    }

                    // Headshot
                    if (loreName.equalsIgnoreCase("HEADSHOT")){

                        // The mob's level is the last space-separated word of its uncolored name,
                        // so "Zombie 7" gives 7 and a name ending in a plain word gives 1.
                        String mobName = ChatColor.stripColor(mob.getName().toString());
                        String[] nameSplit = mobName.split(" ");

                        int mobLevel;

                        try{
                             mobLevel = Integer.parseInt(nameSplit[nameSplit.length - 1]);
                        } catch (NumberFormatException e1){
                            mobLevel = 1;
                        }

                        // An experience level above the mob's level makes the hit deal
                        // Integer.MAX_VALUE damage; otherwise it adds three per level, e.g. 6
                        // becomes 12 at level 2.
                        if (getChance(level)) {

                            // If the player's level is higher than the mob's level
                            // it is a one hit headshot, otherwise it only adds damage
                            if ( (player.getLevel() > mobLevel) ) {
                                e.setDamage(Integer.MAX_VALUE);
                                player.playSound(player.getLocation(), Sound.ITEM_TRIDENT_THUNDER,5, 1);
                            } else {
                                e.setDamage((e.getFinalDamage() + (level * 3)));
                                player.playSound(player.getLocation(), Sound.ITEM_TRIDENT_THUNDER, 5, 1);
                            }

                        }
                    }

                    if (loreName.equalsIgnoreCase("LIGHTNING STRIKE")
                            && (getChance(level))){
                        Location loc = mob.getLocation();

                        mob.getWorld().strikeLightning(loc);
                        // Multiplies the final damage by the level, so level 1 leaves it unchanged
                        // and level 3 triples it.
                        e.setDamage(e.getFinalDamage() * level);
                    }

                    if (loreName.equalsIgnoreCase("EXPLOSION")
                            && (getChance(level))){
                        Location loc = mob.getLocation();

                        // Explosion power is 4 plus the level; the third argument sets fire and
                        // the fourth keeps blocks from breaking.
                        mob.getWorld().createExplosion(loc, 4 + level, true, false);

                    }
                }
                return;
            }
        }
    }

    public boolean getChance(Integer level){
        // Will have a random number
        Random rand = new Random();
        int r = rand.nextInt(100) + 1;
        int chance;

        // Any level of zero or more makes levels at least 50 and the chance 50, which with r from
        // 1 to 100 is a 49% roll; only a negative level falls to 15 + level, e.g. -5 gives 9%.
        int levels = level + 50;

        if (levels >= 50){
            chance = 50;
        } else {
            chance = 15 + level;
        }

        if (r < chance){
            return true;
        } else {
            return false;
        }
    }

}
