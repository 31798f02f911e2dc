/*
 * Gives a player regeneration on some hits, while their leggings carry REJUVINATION in their lore.
 * Each damage event to such a player rolls a chance, and a success gives 5 seconds of regeneration
 * at an amplifier one below the skill level.
 */
package me.velnevik.combat.skill;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * REJUVINATION on the leggings: a hit can give regeneration for 5 seconds.
 */
public class Rejuvination implements Listener {

    @EventHandler
    public void onPlayerDamage(EntityDamageEvent e){
        if (!(e.getEntity() instanceof Player)) return;
        Player player = (Player) e.getEntity();

        Integer level = ItemLore.getLevel(player.getInventory().getLeggings(), "REJUVINATION");
        if (level == null) return;

        if (getChance()){
            // 20 * 5 is 100 ticks, 5 seconds at 20 ticks a second, and REJUVINATION 1 gives
            // amplifier 0, which is regeneration I.
            player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 20 * 5, level - 1));
            player.sendMessage(ChatColor.GOLD + "You feel rejuvinated!");
        }
    }

    public boolean getChance(){
        Random rand = new Random();
        // The roll is 1 to 100 and must be below 20, so 19 of 100 rolls succeed.
        int random = rand.nextInt(100) + 1;
        int chance = 20;

        if (random < chance) return true;
        else return false;
    }

}
