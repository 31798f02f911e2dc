/*
 * Checks that play adds the player's name to the advancement lists in advancements.yml, and that
 * each title is announced once. It also checks that the stored titles outlast a plugin restart and
 * are listed when the player joins. Each test fires Bukkit events built by hand through the
 * inherited call helper. It reads the stored names back through advancement and the chat through
 * messages.
 */
package me.velnevik.combat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Trident;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class AchievementTest extends PluginTest {

    /**
     * Fills all three anvil slots, a plain sword standing in the result slot, and clicks slot 2,
     * so taking the result is what reacts to the paper in slot 1.
     */
    private void takeAnvilResult(ItemStack paper) {
        Inventory anvil = Bukkit.createInventory(null, InventoryType.ANVIL);
        anvil.setItem(0, new ItemStack(Material.DIAMOND_SWORD));
        anvil.setItem(1, paper);
        anvil.setItem(2, new ItemStack(Material.DIAMOND_SWORD));
        call(new InventoryClickEvent(player.openInventory(anvil), 2));
    }

    /**
     * The enchantment is added unsafely, so levels past the vanilla sharpness maximum of 5 can be
     * built.
     */
    private ItemStack sharpness(int level) {
        ItemStack paper = new ItemStack(Material.PAPER);
        paper.addUnsafeEnchantment(Enchantment.getByKey(NamespacedKey.minecraft("sharpness")), level);
        return paper;
    }

    @Test
    public void anvilResultsEarnAdvancements() {
        takeAnvilResult(sharpness(3));
        // An item with one lore line in the second slot
        takeAnvilResult(item(Material.DIAMOND_SWORD, "CRITICAL: 1"));
        // Sharpness 3 is within the vanilla maximum, and the sword's lore has no blank first line,
        // so neither click may earn anything.
        assertTrue(messages(player).isEmpty());
        // Level 7 passes the vanilla maximum of 5, which earns Exceeding Limits.
        takeAnvilResult(sharpness(7));
        assertEquals(List.of("Steve"), advancement("Exceeding Limits"));
        assertAnnounced(player, "Exceeding Limits");
        // A blank first line and "NAME: level" second is the lore Item.setLore writes for a skill,
        // which earns Touching the Unknown.
        takeAnvilResult(item(Material.PAPER, " ", "ARISE: 1"));
        assertEquals(List.of("Steve"), advancement("Touching the Unknown"));
        assertAnnounced(player, "Touching the Unknown");
    }

    /**
     * Names the zombie before the death event, so that the level read from the last word of its
     * name is the one given.
     */
    private void kill(String name) {
        LivingEntity zombie = killedByPlayer(spawn(EntityType.ZOMBIE, 0, 0));
        zombie.setCustomName(name);
        call(new EntityDeathEvent(zombie, new ArrayList<>(), 0));
    }

    @Test
    public void highLevelKillsEarnAdvancements() {
        kill("Zombie 3");
        assertEquals(List.of(), advancement("Forbidden Land"));
        kill("Zombie 57");
        assertAnnounced(player, "Forbidden Land");
        assertEquals(List.of(), advancement("The Legendary"));
        kill("Zombie 120");
        assertAnnounced(player, "The Legendary");
        // Kills can only add to Forbidden Land, and addAdvancement stores a name once per title,
        // so the list still holds the one entry.
        assertEquals(List.of("Steve"), advancement("Forbidden Land"));
    }

    @Test
    public void tridentOnGhastIsMarshmallow() {
        // The same trident, thrown by the player, hits a zombie first and then a ghast, and only
        // the ghast hit adds to Marshmallow.
        Trident trident = spawn(EntityType.TRIDENT, 0, 0);
        trident.setShooter(player);
        call(new ProjectileHitEvent(trident, spawn(EntityType.ZOMBIE, 0, 0)));
        assertEquals(List.of(), advancement("Marshmallow"));
        call(new ProjectileHitEvent(trident, spawn(EntityType.GHAST, 0, 0)));
        assertEquals(List.of("Steve"), advancement("Marshmallow"));
    }

    @Test
    public void advancementsAreKeptOnceAndShownOnJoin() {
        // Two level-7 results must leave one stored name and one broadcast, since addAdvancement
        // announces only when the name is new for that title.
        takeAnvilResult(sharpness(7));
        takeAnvilResult(sharpness(7));
        assertEquals(List.of("Steve"), advancement("Exceeding Limits"));
        assertEquals(1, messages(player).stream().filter(m -> m.contains("[Exceeding Limits]")).count());

        // Disabling the plugin, building a new server and loading the classes again means the
        // title can only come back from advancements.yml, which Achievement.onJoin reloads before
        // listing.
        JavaPluginLoader.disablePlugin(JavaPlugin.getPlugin(Main.class));
        server = new Server();
        JavaPluginLoader.loadPlugin(new File("target/classes"));
        // Titles are stored against player names, so a new player named Steve is shown the earlier
        // entry.
        Player again = server.addPlayer("Steve");
        assertTrue(messages(again).contains("Your advancements: Exceeding Limits"), messages(again).toString());
    }
}
