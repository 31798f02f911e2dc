/*
 * Checks the lore skills on held weapons and worn armour. Each test fires damage, inventory-close
 * and targeting events by hand, then reads the damage, effects, attributes, stored advancements
 * and world changes. Skills that depend on a roll are passed to until with a condition, so a test
 * only requires that the outcome shows up, not that it comes on a given hit. hit and hold set up
 * the common cases, with the weapon read from the main hand.
 */
package me.velnevik.combat;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.entity.EntityTargetEvent.TargetReason;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class GearSkillTest extends PluginTest {

    /**
     * Fires a melee attack with the given base damage and returns the damage the event holds once
     * every listener has run.
     */
    private double hit(Entity damager, Entity mob, double damage) {
        return call(new EntityDamageByEntityEvent(damager, mob, DamageCause.ENTITY_ATTACK, damage)).getDamage();
    }

    /**
     * Replaces the main-hand item with one that carries a single lore line.
     */
    private void hold(Material material, String lore) {
        player.getInventory().setItemInMainHand(item(material, lore));
    }

    @Test
    public void weaponLoreSkills() {
        Monster zombie = spawn(EntityType.ZOMBIE, 450, 0);
        hold(Material.DIAMOND_SWORD, "CRITICAL: 1");
        // With CRITICAL 1, a 4-damage hit must at some point come to 9.
        until(() -> hit(player, zombie, 4) == 9);

        hold(Material.DIAMOND_SWORD, "LIFE STEAL: 2");
        // Health starts at 10, so the 14 waited for shows LIFE STEAL 2 healing 4 on a 10-damage
        // hit, while the damage itself stays 10.
        player.setHealth(10);
        until(() -> hit(player, zombie, 10) == 10 && player.getHealth() == 14);

        hold(Material.BOW, "HEADSHOT: 1");
        Arrow arrow = spawn(EntityType.ARROW, 0, 0);
        arrow.setShooter(player);
        // The arrow counts as the player's shot, and HEADSHOT 1 must at some point raise 4 to 7.
        // With the player at experience level 1000, the damage must reach Integer.MAX_VALUE.
        until(() -> hit(arrow, zombie, 4) == 7);
        player.setLevel(1000);
        until(() -> hit(arrow, zombie, 4) == Integer.MAX_VALUE);

        hold(Material.DIAMOND_SWORD, "LIGHTNING STRIKE: 2");
        // MobSkill may teleport the zombie to the player after a hit, so its place is taken first
        double[] at = new double[1];
        until(() -> {
            at[0] = zombie.getLocation().getX();
            return hit(player, zombie, 4) == 8;
        });
        // The first lightning strike must fall at the X the zombie had just before the hit.
        assertEquals(at[0], world.getLightningStrikes().get(0).getX());

        hold(Material.DIAMOND_SWORD, "EXPLOSION: 1");
        // EXPLOSION keeps the damage at 4, and the wait stops at the first explosion, so exactly
        // one is recorded.
        until(() -> hit(player, zombie, 4) == 4 && !world.getExplosions().isEmpty());

        // A sword without lore must leave all 100 hits at 4 and add no explosion to the one
        // already recorded.
        player.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND_SWORD));
        for (int i = 0; i < 100; i++) {
            assertEquals(4, hit(player, zombie, 4));
        }
        assertEquals(1, world.getExplosions().size());
    }

    @Test
    public void armourBuffsFollowTheWornArmour() {
        player.getInventory().setBoots(item(Material.DIAMOND_BOOTS, "SPEED: 1"));
        // Closing the chest must leave the default walk speed of 0.2. The next close, with no
        // chest open, sets 0.8 for SPEED 1, and a close after the boots come off brings back 0.2.
        player.openInventory(Bukkit.createInventory(null, 54, "Chest"));
        player.closeInventory();
        assertEquals(0.2f, player.getWalkSpeed());
        player.closeInventory();
        assertEquals(0.8f, player.getWalkSpeed());
        player.getInventory().setBoots(null);
        player.closeInventory();
        assertEquals(0.2f, player.getWalkSpeed());

        // HEALTH BOOST 2 must raise base max health from 20 to 60 and add God Among Men, and
        // removing the chestplate brings back 20 on the next close.
        player.getInventory().setChestplate(item(Material.DIAMOND_CHESTPLATE, "HEALTH BOOST: 2"));
        player.closeInventory();
        assertEquals(60, player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue());
        assertEquals(List.of("Steve"), advancement("God Among Men"));
        player.getInventory().setChestplate(null);
        player.closeInventory();
        assertEquals(20, player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue());
    }

    @Test
    public void ariseSummonsGolemsForAWhile() {
        Monster zombie = spawn(EntityType.ZOMBIE, 0, 0);
        // A helmet with other lore
        player.getInventory().setHelmet(item(Material.DIAMOND_HELMET, "SPEED: 1"));
        // The golem count below must be exactly 2, so this hit, with another skill on the helmet,
        // may summon nothing.
        hit(zombie, player, 1);
        player.getInventory().setHelmet(item(Material.DIAMOND_HELMET, "ARISE: 2"));
        // ARISE 2 acts on some hits only, so hits go on until the announcement arrives. There must
        // then be two iron golems, the title The Ruler, and a cancelled attempt by a golem to
        // target the player.
        until(() -> {
            hit(zombie, player, 1);
            return messages(player).contains("YOUR FOLLOWER HAVE ARISE!");
        });
        List<LivingEntity> golems = world.getEntities().stream().filter(e -> e.getType() == EntityType.IRON_GOLEM)
                .map(e -> (LivingEntity) e).collect(Collectors.toList());
        assertEquals(2, golems.size());
        assertEquals(List.of("Steve"), advancement("The Ruler"));
        assertTrue(call(new EntityTargetEvent(golems.get(0), player, TargetReason.TARGET_ATTACKED_ENTITY)).isCancelled());

        // After 600 ticks, 30 seconds, both golems have 0 health, and a golem targeting the player
        // is no longer cancelled.
        server.tick(600);
        assertEquals(0, golems.get(0).getHealth());
        assertEquals(0, golems.get(1).getHealth());
        assertFalse(call(new EntityTargetEvent(golems.get(0), player, TargetReason.TARGET_ATTACKED_ENTITY)).isCancelled());
    }

    @Test
    public void gravityPullsNearbyMonsters() {
        hold(Material.BOW, "GRAVITY: 1");
        Monster target = spawn(EntityType.ZOMBIE, 450, 0);
        Monster near = spawn(EntityType.ZOMBIE, 470, 20);
        Monster far = spawn(EntityType.ZOMBIE, 600, 0);
        LivingEntity golem = spawn(EntityType.IRON_GOLEM, 455, 0);
        Arrow arrow = spawn(EntityType.ARROW, 0, 0);
        arrow.setShooter(player);
        // The zombie about 28 blocks from the target must at some point be pulled onto it, slowed
        // and levitated. The one 150 blocks out stays at X 600, and the iron golem stays at X 455
        // though it stands only 5 blocks away.
        until(() -> {
            call(new EntityDamageByEntityEvent(arrow, target, DamageCause.PROJECTILE, 2));
            return near.getLocation().distance(target.getLocation()) == 0;
        });
        assertNotNull(near.getPotionEffect(PotionEffectType.SLOW));
        assertNotNull(near.getPotionEffect(PotionEffectType.LEVITATION));
        assertEquals(600, far.getLocation().getX());
        assertEquals(455, golem.getLocation().getX());

        // An arrow from an empty main hand, as from an off-hand bow
        player.getInventory().setItemInMainHand(null);
        // With nothing in the main hand no GRAVITY lore is found, so the hit keeps its 2 damage.
        assertEquals(2, call(new EntityDamageByEntityEvent(arrow, target, DamageCause.PROJECTILE, 2)).getDamage());
    }

    @Test
    public void leggingsSkills() {
        // From 20 health, LAST RESORT 2 gets 5 damage, which leaves 15, and 25 damage, which
        // leaves nothing, so neither gives strength. 15 damage leaves 5, inside 1 to 6, and gives
        // amplifier 1 for 200 ticks.
        player.getInventory().setLeggings(item(Material.DIAMOND_LEGGINGS, "LAST RESORT: 2"));
        call(new EntityDamageEvent(player, DamageCause.FALL, 5));
        call(new EntityDamageEvent(player, DamageCause.FALL, 25));
        assertNull(player.getPotionEffect(PotionEffectType.INCREASE_DAMAGE));
        call(new EntityDamageEvent(player, DamageCause.FALL, 15));
        assertEquals(1, player.getPotionEffect(PotionEffectType.INCREASE_DAMAGE).getAmplifier());
        assertEquals(200, player.getPotionEffect(PotionEffectType.INCREASE_DAMAGE).getDuration());

        player.getInventory().setLeggings(item(Material.DIAMOND_LEGGINGS, "REJUVINATION: 1"));
        // The call is never null, so each check fires a damage event before looking for
        // regeneration. At REJUVINATION 1 the effect has amplifier 0 and 100 ticks.
        until(() -> call(new EntityDamageEvent(player, DamageCause.FALL, 1)) != null
                && player.getPotionEffect(PotionEffectType.REGENERATION) != null);
        assertEquals(0, player.getPotionEffect(PotionEffectType.REGENERATION).getAmplifier());
        assertEquals(100, player.getPotionEffect(PotionEffectType.REGENERATION).getDuration());
    }
}
