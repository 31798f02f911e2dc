/*
 * Gives monsters two rare reactions to players: on a player's direct hit the monster may teleport
 * to that player, and on a melee kill by a player it may spawn four more of its own type where it
 * died. Both rolls use getChance.
 */
package me.velnevik.combat.mobs;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Mob;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;

public class MobSkill implements Listener {

	// TP Skill
		@EventHandler
		public void teleportSkill(EntityDamageByEntityEvent e) {
			if (e.getEntity() instanceof Monster) {
				Mob mob = (Mob) e.getEntity();
				Player player = null;
				boolean isPlayer = false;
				if (e.getDamager() instanceof Player) {
					player = (Player)e.getDamager();
					isPlayer = true;
				} else if (e.getDamager() instanceof Arrow) {
					Arrow arrow = (Arrow) e.getDamager();
					if (arrow.getShooter() instanceof Player) {
						player = (Player)arrow.getShooter();
					}
				}
				
				if (isPlayer && getChance()) {
					mob.teleport(player);
				}
			}
		}
		
		// Mirror Skill
		@EventHandler
		public void mirrorSkill(EntityDeathEvent e) {
			if (!(e.getEntity() instanceof Monster)) {
				return;
			} else {
				Mob mob = (Mob) e.getEntity();
				// The last damage must be a direct entity attack, so deaths from projectiles, fire
				// or falls do not spawn the copies.
				if (e.getEntity().getKiller() instanceof Player && e.getEntity().getLastDamageCause().getCause() == EntityDamageEvent.DamageCause.ENTITY_ATTACK) {
					if (getChance()) {
						EntityType mobType = mob.getType();
						Location loc = mob.getLocation();
						World world = mob.getWorld();
						for (int i = 0 ; i < 4 ; i++) {
							world.spawnEntity(loc, mobType);
						}
			
					}
				}
			}
			
		}
		
	
	
	
	
	
	
	
	
	
	public boolean getChance() {
		Random rand = new Random();
		int random = rand.nextInt(100) + 1;
		// nextInt(100) + 1 gives 1 to 100 and only 1 is below 2, so this is a 1 in 100 chance.
		// Each call makes a new Random.
		if (random < 2) {
			return true;
		} else {
			return false;
		}
	}
	
}
