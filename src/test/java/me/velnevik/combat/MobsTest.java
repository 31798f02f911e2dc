/*
 * Checks the levelled mobs. A spawn 450 blocks out gets a red level name and scaled attributes,
 * and some spawns closer in become strong mobs with a chat notice. Shots from named mob shooters
 * hit harder, and monsters react to hits and deaths. Random outcomes are waited for through until,
 * spawning again until the wanted kind of mob appears. levelled keeps only ordinary levelled mobs.
 */
package me.velnevik.combat;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class MobsTest extends PluginTest {

    /** A configured mob 450 blocks out, that did not also become a strong mob. */
    private Monster levelled(EntityType type) {
        // A one-element array lets the lambda hand back the mob it spawned, since a lambda can
        // only capture effectively final locals.
        Monster[] mob = new Monster[1];
        // Red starts an ordinary levelled name, while the dark red of a strong mob, as in the test
        // below, makes it spawn again.
        until(() -> (mob[0] = spawn(type, 450, 0)).getName().startsWith(ChatColor.RED.toString()));
        return mob[0];
    }

    @Test
    public void configuredSpawnIsLevelled() {
        Monster zombie = levelled(EntityType.ZOMBIE);
        // At X 450 the zombie is level 2, with 28 max and current health, 6 attack damage and no
        // knockback resistance.
        assertEquals(ChatColor.RED + "Zombie 2", zombie.getName());
        assertEquals(28, zombie.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue());
        assertEquals(28, zombie.getHealth());
        assertEquals(6, zombie.getAttribute(Attribute.GENERIC_ATTACK_DAMAGE).getBaseValue());
        assertEquals(0, zombie.getAttribute(Attribute.GENERIC_KNOCKBACK_RESISTANCE).getBaseValue());
        // Effects come with the configured chance, 20 in 100
        until(() -> !levelled(EntityType.ZOMBIE).getActivePotionEffects().isEmpty());
        until(() -> levelled(EntityType.ZOMBIE).getActivePotionEffects().isEmpty());
        // Shooters keep their melee damage
        assertEquals(2, levelled(EntityType.SKELETON).getAttribute(Attribute.GENERIC_ATTACK_DAMAGE).getBaseValue());

        // An iron golem spawned at the same place stays unnamed, keeps 20 health and gets no
        // effects.
        LivingEntity golem = spawn(EntityType.IRON_GOLEM, 450, 0);
        assertNull(golem.getCustomName());
        assertEquals(20, golem.getHealth());
        assertTrue(golem.getActivePotionEffects().isEmpty());

        // A type with no effects listed still spawns levelled
        Main.getInstance().getConfig().set("Mobs.ZOMBIE.Effects.Type", null);
        for (int i = 0; i < 100; i++) {
            assertNotNull(spawn(EntityType.ZOMBIE, 450, 0).getCustomName());
        }
    }

    @Test
    public void someSpawnsBecomeStrongMobs() {
        LivingEntity[] boss = new LivingEntity[1];
        // At X 100 the wait is for a dark red name. Its level must be 10 to 39 and its health
        // level * 4 + 20, so level 10 gives 60, and the player is told the X, Y 64 and Z of the
        // spawn.
        until(() -> (boss[0] = spawn(EntityType.ZOMBIE, 100, 0)).getName().startsWith(ChatColor.DARK_RED.toString()));
        int level = level(boss[0]);
        assertTrue(level >= 10 && level < 40, "level " + level);
        assertEquals(level * 4 + 20, boss[0].getHealth());
        assertTrue(messages(player).contains("A Strong Mob have spawn in 100  64 0"));
    }

    @Test
    public void shooterDamageScalesWithLevel() {
        Monster skeleton = spawn(EntityType.SKELETON, 450, 0);
        Arrow arrow = spawn(EntityType.ARROW, 450, 0);
        arrow.setShooter(skeleton);
        // An arrow at 3 damage from a skeleton must become 3 * (level + 2), so level 2 gives 12.
        assertEquals(3.0 * (level(skeleton) + 2), call(new EntityDamageByEntityEvent(arrow, player, DamageCause.PROJECTILE, 3)).getDamage());

        LivingEntity ghast = spawn(EntityType.GHAST, 450, 0);
        Fireball fireball = spawn(EntityType.FIREBALL, 450, 0);
        fireball.setShooter(ghast);
        // A fireball at 6 damage from a ghast must become 6 * (level + 3), so level 2 gives 30.
        assertEquals(6.0 * (level(ghast) + 3), call(new EntityDamageByEntityEvent(fireball, player, DamageCause.PROJECTILE, 6)).getDamage());

        // A player shooter, or the skeleton once its custom name is cleared, leaves the 3 damage
        // unchanged.
        arrow.setShooter(server.addPlayer("Alex"));
        assertEquals(3, call(new EntityDamageByEntityEvent(arrow, player, DamageCause.PROJECTILE, 3)).getDamage());
        skeleton.setCustomName(null);
        arrow.setShooter(skeleton);
        assertEquals(3, call(new EntityDamageByEntityEvent(arrow, player, DamageCause.PROJECTILE, 3)).getDamage());
    }

    @Test
    public void monstersTeleportToPlayersAndMirrorOnDeath() {
        Monster zombie = spawn(EntityType.ZOMBIE, 450, 0);
        // Hits from the player must at some point move the zombie onto the player's location.
        until(() -> {
            call(new EntityDamageByEntityEvent(player, zombie, DamageCause.ENTITY_ATTACK, 1));
            return zombie.getLocation().distance(player.getLocation()) == 0;
        });

        // After the zombie goes back to X 450 and is killed by the player, some death must leave
        // five zombies in the world. All of them are in chunk X 28, since 450 / 16 floors to 28.
        zombie.teleport(at(450, 0));
        killedByPlayer(zombie);
        until(() -> {
            call(new EntityDeathEvent(zombie, new ArrayList<>(), 5));
            return world.getEntities().stream().filter(e -> e.getType() == EntityType.ZOMBIE).count() == 5;
        });
        assertEquals(5, world.getChunkAt(28, 0).getEntities().length);
    }
}
