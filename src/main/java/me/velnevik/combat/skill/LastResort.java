package me.velnevik.combat.skill;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * LAST RESORT on the leggings: a hit that leaves the player alive with 6 health or less gives
 * strength for 10 seconds.
 */
public class LastResort implements Listener {

    @EventHandler
    public void onPlayerDamage(EntityDamageEvent e){
        if (!(e.getEntity() instanceof Player)) return;
        Player player = (Player) e.getEntity();

        Integer level = ItemLore.getLevel(player.getInventory().getLeggings(), "LAST RESORT");
        if (level == null) return;

        double health = player.getHealth() - e.getFinalDamage();
        if (health > 0 && health <= 6){
            // The amplifier is the level minus one, so LAST RESORT 1 gives strength I
            player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 20 * 10, level - 1));
            player.sendMessage(ChatColor.GOLD + "Your last resort gives you strength!");
        }
    }

}
