/*
 * Summons temporary iron golem followers for a player who is hit by a mob, or by an arrow a mob
 * shot, while wearing a helmet whose lore carries ARISE. onPlayerDamage rolls the chance, spawns
 * one golem per ARISE level at the player, records the player's name in playerName and schedules a
 * delayed task that kills those golems and removes the name again. While the name is listed,
 * further hits cannot start a new wave, and onTargetChange stops iron golems from turning on that
 * player after being attacked.
 */
package me.velnevik.combat.skill;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.velnevik.combat.Main;
import me.velnevik.combat.achievement.AdvancementData;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Mob;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class Arise implements Listener{

    private Main plugin;

    public Arise(Main plugin){
        this.plugin = plugin;
    }

    /**
     * Names of players whose golem wave is active; it is shared by both handlers and the scheduled
     * task, and acts as the lock that allows one wave per player at a time.
     */
    List<String> playerName = new ArrayList<>();

    @EventHandler
    public void onPlayerDamage (EntityDamageByEntityEvent e){
        if (!(e.getEntity() instanceof Player)) return;

        Player player = (Player)  e.getEntity();

        Mob damager = null;
        boolean spawn = false;

        if (e.getDamager() instanceof Mob){
            damager = (Mob) e.getDamager();
            spawn = true;

        } else if (e.getDamager() instanceof Arrow){
            Arrow arrow = (Arrow) e.getDamager();

            if ((arrow.getShooter() instanceof Mob) && !(arrow.getShooter() instanceof Player)){
                damager = (Mob) arrow.getShooter();
                spawn = true;
            }
        }

        if (!spawn) return;

        // If the player is wearing a helmet
        if (player.getInventory().getHelmet() == null) return;
        // Lore must exist before ItemLore is built, so a plain helmet ends the handler here.
        if(player.getInventory().getHelmet().getItemMeta().getLore() == null) return;

        // Checking for arise
        ItemLore armor = new ItemLore();
        armor.setItem(player.getInventory().getHelmet());

        if (!armor.getLoreNames().contains("ARISE")) return;
        // The level ItemLore parses from a line such as "ARISE: 3" is the number of golems
        // spawned.
        int level = armor.getItemLoreandLevel().get("ARISE");

        // The roll comes before the lock check, so a listed player still rolls but returns just
        // below.
        if (!getChance()) return;

        // Getting the location
        Location loc = player.getLocation();

        int counter = 0;
        List<Mob> mobList = new ArrayList<>();

        if (playerName.contains(player.getName().toString())){
            return;
        }

        playerName.add(player.getName().toString());

        // Starting the arise
        player.sendMessage(ChatColor.DARK_RED + "YOUR FOLLOWER HAVE ARISE!");
        AdvancementData ad = new AdvancementData(); // Giving them an  advancement for this
        ad.initiateConfig();
        ad.addTheRuler(player.getName().toString());

        // Spawns one golem per level at the player's location; level 3 runs three passes and
        // collects three golems in mobList.
        while (counter < level){
            counter++;
            Mob mob = (Mob) damager.getWorld().spawnEntity(loc, EntityType.IRON_GOLEM);
            mobList.add(mob);

            // The kill task is scheduled only once, on the last pass, so it sees the full mobList.
            if (counter == level){
                // Kill the followers again after 30 seconds
                new BukkitRunnable(){
                    @Override
                    public void run() {
                        for (Mob mob: mobList){
                            // Each kill is wrapped so one failing golem does not skip the others
                            // or the name removal below.
                            try {
                                mob.damage(Integer.MAX_VALUE);
                            } catch (Exception exception){

                            }
                        }

                        if (playerName.contains(player.getName().toString())){
                            playerName.remove(player.getName().toString());
                        }
                    }
                }.runTaskLater(plugin, 600);

            }
        }
    }

    // Setting targets
    @EventHandler
    public void onTargetChange(EntityTargetEvent e){

        // Only retargeting caused by being attacked is cancelled, and it covers every iron golem,
        // not just summoned ones, while the attacked player's name is listed.
        if (e.getReason() == EntityTargetEvent.TargetReason.TARGET_ATTACKED_ENTITY){
            if (e.getTarget() instanceof Player){
                Player player = (Player) e.getTarget();

                if (e.getEntity().getType() == EntityType.IRON_GOLEM){
                    if (playerName.contains(player.getName().toString())){
                        e.setCancelled(true);
                    }
                }
            }
        }
    }

    public boolean getChance(){
        // Will have a random number
        Random rand = new Random();
        // random runs 1 to 100 and must be below 20, so 19 of 100 values trigger.
        int random = rand.nextInt(100) + 1;
        int chance = 20;

        if (random < chance) return true;
        else return false;
    }
}
