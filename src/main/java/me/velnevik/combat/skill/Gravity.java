package me.velnevik.combat.skill;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Mob;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * GRAVITY on the held item: an arrow hit on a mob can pull nearby monsters onto it.
 */
public class Gravity implements Listener {

    @EventHandler
    public void onMobDamage(EntityDamageByEntityEvent e){
        // If the mob is damaged
        if (!(e.getEntity() instanceof Mob)) return;
        Mob mob = (Mob) e.getEntity();

        // If the damager is an arrow
        if (!(e.getDamager() instanceof Arrow)) return;
        Arrow arrow = (Arrow) e.getDamager();

        // If the shooter of the arrow is the player
        if (!(arrow.getShooter() instanceof Player)) return;
        Player player = (Player) arrow.getShooter();

        // Chunk coordinates of the hit mob. The pull covers this chunk and its eight neighbours, a
        // 3x3 area.
        int baseX = mob.getLocation().getChunk().getX();
        int baseZ = mob.getLocation().getChunk().getZ();
        World world = mob.getWorld();

        if (player.getInventory().getItemInMainHand() == null) return;
        if (player.getInventory().getItemInMainHand().getItemMeta() == null) return;
        if (player.getInventory().getItemInMainHand().getItemMeta().getLore() == null) return;

        ItemLore itemLore = new ItemLore();
        itemLore.setItem(player.getInventory().getItemInMainHand());

        // If it does have the lore with gravity then do something really anoying
        if (itemLore.getLoreNames().contains("GRAVITY") && getChance()){
            // Go through the surrounding chunks and pull all of the monsters to the hit mob
            int[] offsets = new int[] {-1, 0, 1};
            for (int x : offsets) {
                for (int z : offsets) {
                    // getChunkAt returns the chunk even if it is not currently loaded, so the scan
                    // can reach chunks no player is in.
                    Chunk chunk = world.getChunkAt(baseX + x, baseZ + z);
                    for (Entity entity : chunk.getEntities()){

                        if (entity instanceof Player) continue;

                        // Only Monster entities are pulled. Passive mobs and players stay put, and
                        // the hit mob itself is included if it is a Monster.
                        if (entity instanceof Monster ) {
                            Mob m = (Mob) entity;
                            // Will slow the mob and have levitation to act as gravity
                            m.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,100,20));
                            m.addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION, 100,0));
                            m.teleport(mob);
                        }
                    }
                }
            }
            return;
        }
    }

    public boolean getChance(){
        // Will have a random number
        Random rand = new Random();
        int random = rand.nextInt(100) + 1;
        // The roll must be below 15, so 14 of 100 rolls succeed.
        int chance = 15;

        if (random < chance) return true;
        else return false;
    }


}
