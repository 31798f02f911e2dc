/*
 * Upgrades about 4 in 100 spawns of mob types listed under Mobs in the config into strong mobs,
 * and broadcasts where they appeared. A new Mobs object per spawn carries the type, locations,
 * level and computed stats, which are then written onto the entity.
 */
package me.velnevik.combat.mobs;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class BossMobSpawn implements Listener {

	
	
	@EventHandler
	public void onSpawn(CreatureSpawnEvent e) {
		Mobs m = new Mobs();
		if (!(e.getEntity() instanceof LivingEntity)) {
			return;
		}
		LivingEntity mob = e.getEntity();
		m.setMobType(mob);
		m.setAllowSpawn();
		
		Random rand = new Random();
		// Values run 1 to 100 and must be under 5, so only 1 to 4 pass, a 4 in 100 chance.
		int random = rand.nextInt(100) + 1;
		int chance = 5;
		if (random < chance && m.allowSpawn) {
			 m.setMobSpawnLocation(mob);
			 m.setMobLocation(mob);
			 double distance = m.getMobWorldSpawnLocation().distance(m.getMobLocation());
			 int level = 1;
			 if (distance <= 200) {
				 level = rand.nextInt(30) + 10;
			 } else if (distance > 200 && distance <= 500) {
				 level = rand.nextInt(50) + 20;
			 } else if (distance > 500 && distance <= 1000) {
				 level = rand.nextInt(80) + 30;
			 } else if (distance > 1000) {
				 level = rand.nextInt(150) + 50;
			 }
			 m.createMob(mob, level);
			 m.setRandomPotionEffect();
			 mob.setCustomName(ChatColor.DARK_RED + m.getMobName());
			 mob.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(m.getMobHealth());
			 mob.setHealth(m.getMobHealth());
			 if (!m.isShooter) {
				 m.setMobDamage(mob);
				 mob.getAttribute(Attribute.GENERIC_KNOCKBACK_RESISTANCE).setBaseValue(level / 100);
			 }
			 mob.getAttribute(Attribute.GENERIC_KNOCKBACK_RESISTANCE).setBaseValue(level / 100);
			 mob.addPotionEffects(m.randomPotionEffect);
			 
			 int x = mob.getLocation().getBlockX();
			 int y = mob.getLocation().getBlockY();
			 int z = mob.getLocation().getBlockZ();
			 
			 Bukkit.broadcastMessage(ChatColor.RED + "A Strong Mob have spawn in " + ChatColor.DARK_RED + x + " " +  " " + y + " " + z) ;
			 
		}
	}
	
	
	
	
}
