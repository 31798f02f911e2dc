package me.velnevik.combat.mobs;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.velnevik.combat.Main;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Holds one mob's stats, read from "Mobs.<TYPE>" in the plugin config. A new instance is made per
 * event. createMob must run before the name, health or effect getters are used.
 */
public class Mobs {

	String mobDefaultName;
	String mobName;
	String mobType;
	boolean allowSpawn;
	boolean isShooter;
	int mobLevel;
	int damageMultiplier;
	int effectChance;
	int healthMultiplier;
	double mobHealth;
	double mobDamage;
	
	
	
	List<ItemStack> mobItem;
	List<PotionEffect> potionEffect;
	List<PotionEffect> randomPotionEffect;
	
	String spawnWorld;
	Location mobLocation;
	Location mobWorldSpawnLocation;
	/**
	 * The config is read when the object is built, so Main.getInstance() must already be set.
	 */
	FileConfiguration config = Main.getInstance().getConfig();
	
	// Apply allow spawn mobs
	public void setAllowSpawn() {
		// Any value under the type's key enables that type, and a missing key disables it.
		if (config.getString("Mobs." + mobType) != null) {
			allowSpawn = true;
		} else {
			allowSpawn = false;
		}
	}
	
	public void setShooter() {
		// The check uses the name stored by setDefaultName, so that must run first.
		if (mobDefaultName.equalsIgnoreCase("GHAST") || mobDefaultName.equalsIgnoreCase("SKELETON") || mobDefaultName.equalsIgnoreCase("BLAZE")) {
			isShooter = true;
		} else {
			isShooter = false;
		}
	}
	
	// Store default mobs name
	public void setDefaultName(LivingEntity e) {
		mobDefaultName = e.getName().toString();
	}
	
	public void setRandomPotionEffect() {
		randomPotionEffect = new ArrayList<PotionEffect>();
		Random rand = new Random();
		// Effects are given in effectChance of 100 spawns, and only when the type lists some. It
		// draws 1 to size times with replacement, so the same effect can repeat.
		if (rand.nextInt(100) >= effectChance || potionEffect.isEmpty()) return;
		int potionSize = rand.nextInt(potionEffect.size()) + 1;
		for (int i = 0 ; i < potionSize ; i++) {
			PotionEffect effect = potionEffect.get(rand.nextInt(potionEffect.size()));
			// Invisibility is kept only above level 10, so the final list can be shorter than the
			// number of draws.
			if (effect.getType().getName().equalsIgnoreCase("INVISIBILITY")) {
				if (mobLevel > 10) {
					randomPotionEffect.add(effect);
				}
			} else {
				randomPotionEffect.add(effect);
			}
			
		}
	}
	
	// Sets mobs health multiplier
	public void setHealthMultiplier() {
		healthMultiplier = config.getInt("Mobs." + mobType + ".Level_Multiplier" + ".Health");
	}
	
	// Set mobs damage multiplier
	public void setDamageMultiplier() {
		damageMultiplier = config.getInt("Mobs." + mobType + ".Level_Multiplier"+ ".Damage");
	}
	
	//Get potion effect chance from config
	public void setChance() {
		effectChance = config.getInt("Mobs." + mobType + ".Effects" + ".Chance");
	}
	
	//Get potion effect list from config
	public void setPotionEffects() {
		potionEffect = new ArrayList<>();
		List<String> potionEffectName = config.getStringList("Mobs." + mobType + ".Effects" + ".Type");
		for (String e : potionEffectName) {
			// Duration Integer.MAX_VALUE ticks keeps the effect on for the mob's life. Amplifier 0
			// means effect level I. A name that is no effect type is skipped.
			PotionEffectType type = PotionEffectType.getByName(e.toUpperCase());
			if (type == null) continue;
			PotionEffect effect = new PotionEffect(type, Integer.MAX_VALUE, 0);
			potionEffect.add(effect);
		}
	}
	
	// set mobs location
	public void setMobLocation(LivingEntity e) {
		mobLocation = e.getLocation();
	}
	
	// Sets spawn location
	public void setMobSpawnLocation(LivingEntity e) {
		mobWorldSpawnLocation = e.getWorld().getSpawnLocation();
	}
	
	// Store the mob's world
	public void setSpawnWorld(LivingEntity e) {
		spawnWorld = e.getWorld().toString();
	}
	
	public void setMobType(LivingEntity mob) {
		mobType = mob.getType().toString();
	}
	
	public void setMobLevel(Integer n) {
		mobLevel = n;
	}
	
	// Stores mobs name and its level
	public void setMobName(LivingEntity mob) {
		String[] splitName = mob.getName().split(" ");
		// "Zombie" becomes "Zombie 7". "Zombie 3" becomes "Zombie 7" as the old level is replaced.
		// A multi-word name with no number gets the level appended.
		if (splitName.length == 1) {
			mobName = mob.getName().toString() + " " + mobLevel;
		} else {
			try {
				Integer.parseInt(splitName[splitName.length - 1]);
				mobName = splitName[0] + " " + mobLevel;
				
			} catch (NumberFormatException e1){
				mobName = mob.getName().toString() + " " + mobLevel;
			}
		}
	}
	
		
	// Set mobs maximum health according to its level
	public void setMobHealth() {
		// For example, level 5 with multiplier 4 gives 5 * 4 + 20 = 40 health.
		mobHealth = (mobLevel * healthMultiplier) + 20;
	}
	
	//Set mobs damage according to their level
	public void setMobDamage(LivingEntity mob) {
		AttributeInstance attribute = mob.getAttribute(Attribute.GENERIC_ATTACK_DAMAGE);
		// The bonus is added to the current base value, so calling this twice stacks. Level 5,
		// multiplier 2 and base 3 give 13.
		double newDamage = (mobLevel * damageMultiplier) + attribute.getBaseValue();
		mobDamage = newDamage;
		attribute.setBaseValue(newDamage);
	}
	
	public String getMobName() {
		return mobName;
	}
	public String getDefaultName() {
		return mobDefaultName;
	}
	public Integer getMobLevel() {
		return mobLevel;
	}
	
	public Double getMobHealth() {
		return mobHealth;
	}
	
	public Double getMobDamage() {
		return mobDamage;
	}
	
	public String getMobType() {
		return mobType;
	}
	
	public Integer getHealthMultiplier() {
		return healthMultiplier;
	}
	
	public Integer getDamageMultiplier() {
		return damageMultiplier;
	}
	
	public Integer getEffectChance() {
		return effectChance;
	}
	
	public List<ItemStack> getMobItem(){
		return mobItem;
	}
	
	public List<PotionEffect> getMobEffect(){
		return potionEffect;
	}
	
	public Location getMobWorldSpawnLocation() {
		return mobWorldSpawnLocation;
	}
	
	public Location getMobLocation() {
		return mobLocation;
	}
	
	//Create mob
	public void createMob(LivingEntity e, Integer level) {
		
		setDefaultName(e);
		// The level must be set before the name, because the name embeds it.
		setMobLevel(level);
		setMobName(e);
		
		// The type must be set before the multipliers and effects, because their config paths use
		// it.
		setMobType(e);
		setDamageMultiplier();
		setHealthMultiplier();
		setMobHealth();
		setChance();
		setPotionEffects();
		setShooter();
		setSpawnWorld(e);
	}
}
