/*
 * Scales spawned mobs whose type has a Mobs config section by their distance from the world spawn,
 * then reads that scaling back from the mob's name. On spawn, a Mobs object computes the level,
 * name, health, melee damage and effects and writes them onto the entity, and the name ends in the
 * level, e.g. "Zombie 2". Later, setDamage and onMobKill parse that trailing level to scale
 * projectile damage and kill rewards.
 */
package me.velnevik.combat.mobs;

import me.velnevik.combat.Main;
import me.velnevik.combat.drop.Item;
import me.velnevik.combat.skill.scroll.ScrollFactory;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;

public class MobSpawn implements Listener{

	
	@EventHandler
	public void onEntitySpawn(CreatureSpawnEvent e) {
		
		Mobs mob = new Mobs();
		
		if (!(e.getEntity() instanceof LivingEntity)) {
			return;
		}
		LivingEntity livingMob = e.getEntity();
		
		mob.setMobType(livingMob);
		mob.setAllowSpawn();
		// setAllowSpawn must run after setMobType, since it looks up the config key built from the
		// type. Types that are not listed keep their vanilla stats.
		if(mob.allowSpawn == false) return;
		mob.setMobSpawnLocation(livingMob);
		mob.setMobLocation(livingMob);
		int level = getLevel(mob.getMobWorldSpawnLocation(), mob.getMobLocation());
		mob.createMob(livingMob, level);
		mob.setRandomPotionEffect();
		livingMob.setCustomName(ChatColor.RED + mob.getMobName());
		livingMob.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(mob.getMobHealth());
		livingMob.setHealth(mob.getMobHealth());
		// Shooter types keep their attack damage attribute, and the damage from their projectile
		// hits is scaled in setDamage instead.
		if (!mob.isShooter) {
			mob.setMobDamage(livingMob);
			livingMob.getAttribute(Attribute.GENERIC_ATTACK_DAMAGE).setBaseValue(mob.getMobDamage());
		}
		livingMob.getAttribute(Attribute.GENERIC_KNOCKBACK_RESISTANCE).setBaseValue(level / 100);
		livingMob.addPotionEffects(mob.randomPotionEffect);
	}
	
	@EventHandler
	public void entityAttack(EntityDamageByEntityEvent e) {
		
		if (e.getDamager() instanceof Fireball) {
			Fireball fireball = (Fireball) e.getDamager();
			if (fireball.getShooter() instanceof LivingEntity) {
				LivingEntity mob = (LivingEntity) fireball.getShooter();
				setDamage(mob, e);
			}
		}
		
		if (e.getDamager() instanceof Arrow) {
			Arrow arrow = (Arrow) e.getDamager();
			if (arrow.getShooter() instanceof LivingEntity && !(arrow.getShooter() instanceof Player)) {
				LivingEntity mob = (LivingEntity) arrow.getShooter();
				setDamage(mob, e);
			}
		}
	}
	
	// Set Shooter Damage (Not vanilla default)
	public void setDamage(LivingEntity mobs, EntityDamageByEntityEvent e) {
		// Example: a colored name "Skeleton 3" gives the first word Skeleton once stripped and the
		// last word 3, so a 4 damage arrow becomes 4 × (3 + 2) = 20.
		String[] mobSplit = mobs.getName().toString().split(" ");
		String mobName = ChatColor.stripColor(mobSplit[0]);
		int level;
		try {
			level = Integer.parseInt(mobSplit[mobSplit.length - 1]);
		} catch (NumberFormatException e1) {
			// Shooter has no level in its name
			return;
		}
		if (!(e.getEntity() instanceof LivingEntity)) {
			return;
		}
		if (mobName.equalsIgnoreCase("GHAST")) {
			e.setDamage(e.getFinalDamage() * (level + 3));
		}
		if (mobName.equalsIgnoreCase("SKELETON")) {
			e.setDamage(e.getFinalDamage() * (level + 2));
		}
		if (mobName.equalsIgnoreCase("BLAZE")) {
			e.setDamage(e.getFinalDamage() * (level + 3));
		}
	}
	
	
	
	
	
	
	
	
	
	
	// Mobs drop item and mobs exp multiply with mobs level
	@EventHandler
	public void onMobKill(EntityDeathEvent e) {
		Item item = new Item();
		ScrollFactory scroll = new ScrollFactory();
		
		if (!(e.getEntity() instanceof LivingEntity)) return;
		LivingEntity mob = e.getEntity();
		String mobType = mob.getType().toString();
		// Only types with a Mobs config section get drops and experience changes, which matches
		// the types scaled on spawn.
		if (Main.getInstance().getConfig().getString("Mobs." + mobType) == null) return;
		
		if (mob.getKiller() instanceof Player) {
			int level;
			String mobname = ChatColor.stripColor(mob.getName().toString());
			String[] mobSplit = mobname.split(" ");
			try {
				// The level is the last word of the color-stripped name, and a name without a
				// trailing number counts as level 1.
				level = Integer.parseInt(mobSplit[mobSplit.length - 1]);
			} catch (NumberFormatException e1) {
				level = 1;
			}

			item.setMobLevel(mob);
			item.setDropChance();
			if (item.getDropChance()) {
				item.setMaterialType();
				item.setMaterialEnchant();
				item.setMaterialLevel();
				item.setMaterialName();
				item.setMaterialRarity();
				item.setLore();
				e.getDrops().add(item.createPaper());
			}
			
			//adding scrolls
			if (scroll.getDropChance()) {
				e.getDrops().add(scroll.createScroll());
			}

			// Level 0 mobs from near the world spawn would zero the experience, so they count as
			// level 1. For example, level 2 turns 10 experience into 10 × 6 = 60.
			if (level == 0)
				level = 1;
			e.setDroppedExp(e.getDroppedExp() * (level * 3));
		}

	}
	
	
	public Integer getLevel(Location spawnloc, Location entityloc) {
		int entx = entityloc.getBlockX();
		int entz = entityloc.getBlockZ();
		int spawnx = spawnloc.getBlockX();
		int spawnz = spawnloc.getBlockZ();
		
		int distanceX = entx - spawnx;
		int distanceZ = entz - spawnz;
		if (distanceX < 0) {
			distanceX = distanceX * -1;
		}
		if (distanceZ < 0) {
			distanceZ = distanceZ * -1;
		}
		// Uses the larger of the X and Z gaps and ignores height, so gaps of 300 and 150 give 300,
		// which is level 1.
		int finDistance = Math.max(distanceX, distanceZ);
		// Integer division truncates. A gap of 450 blocks gives level 2, and anything under 200
		// gives 0.
		return finDistance / 200;
	}
	
	
	
	
	
	
	
	
}
