/*
 * Gives each test a fresh server with the plugin's compiled classes loaded, the world named
 * "world" and an online player Steve, plus helpers to fire events, spawn mobs, build items and
 * read chat or the saved advancements file. Before each test it captures standard error in a
 * buffer and empties the plugins folder, so the plugin writes its files anew. After each test it
 * restores standard error and fails if a handler error was logged. The helpers use server, world
 * and player, so they only work after start has run.
 */
package me.velnevik.combat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Starts a stand-in server with the plugin loaded from target/classes, as a server loads it. */
public abstract class PluginTest {

    protected Server server;
    protected World world;
    protected Player player;
    /**
     * The real standard error, kept so noHandlerFailed can put it back after the test.
     */
    private final PrintStream err = System.err;
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();

    @BeforeEach
    public void start() throws Exception {
        // Autoflush sends every line the server or plugin prints to the log buffer straight away,
        // so the check after the test sees all of it.
        System.setErr(new PrintStream(log, true));
        if (new File("plugins").exists()) {
            try (Stream<Path> files = Files.walk(Path.of("plugins"))) {
                // Reverse order lists each file before its parent folder, so every folder is
                // already empty when delete reaches it; File.delete does nothing to a folder that
                // still has contents.
                files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        server = new Server();
        // Must come after new Server(), whose constructor makes that server the one Bukkit returns
        // to the plugin.
        JavaPluginLoader.loadPlugin(new File("target/classes"));
        world = server.getWorld("world");
        // Added after loading, so any join handler the plugin registered while loading sees Steve
        // join.
        player = server.addPlayer("Steve");
    }

    /** The stand-in logs a handler that throws, as a server does; no test may leave one. */
    @AfterEach
    public void noHandlerFailed() {
        System.setErr(err);
        // The whole log is the failure message, so a failing test shows the handler's stack trace.
        assertFalse(log.toString().contains("Could not pass"), log.toString());
    }

    protected <T extends Event> T call(T event) {
        server.getPluginManager().callEvent(event);
        return event;
    }

    protected Location at(double x, double z) {
        return new Location(world, x, 64, z);
    }

    @SuppressWarnings("unchecked")
    protected <T extends Entity> T spawn(EntityType type, double x, double z) {
        return (T) world.spawnEntity(at(x, z), type);
    }

    /** Marks the mob as killed by the player's melee hit, as a server does before its death event. */
    protected <T extends LivingEntity> T killedByPlayer(T mob) {
        mob.setKiller(player);
        // Cause ENTITY_ATTACK with 30 damage stands for the killing melee hit that the plugin
        // reads back from the mob.
        mob.setLastDamageCause(new EntityDamageEvent(mob, DamageCause.ENTITY_ATTACK, 30));
        return mob;
    }

    protected ItemStack item(Material material, String... lore) {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        // With no lore arguments the lore is set to null, so the item has no lore at all rather
        // than an empty list.
        meta.setLore(lore.length == 0 ? null : List.of(lore));
        item.setItemMeta(meta);
        return item;
    }

    /** Repeats a random action a bounded number of times until it succeeds. */
    protected void until(BooleanSupplier attempt) {
        // 3000 tries makes a chance event all but certain: at 1% per try the chance of never
        // succeeding is 0.99^3000, about e^-30.
        for (int i = 0; i < 3000; i++) {
            if (attempt.getAsBoolean()) return;
        }
        throw new AssertionError("never happened");
    }

    protected List<String> messages(Player p) {
        // Colour codes are stripped so tests compare the plain text.
        return p.getMessages().stream().map(ChatColor::stripColor).collect(Collectors.toList());
    }

    protected List<String> advancement(String title) {
        // The file is read again on every call, so it reflects the latest save; a missing file
        // gives an empty list.
        return YamlConfiguration.loadConfiguration(new File("plugins/Combat/advancements.yml")).getStringList(title);
    }

    protected void assertAnnounced(Player p, String title) {
        // The title is the assertion message, so a failure names the advancement that was not
        // announced.
        assertTrue(messages(p).contains("Steve has made the advancement [" + title + "]"), title);
    }

    protected int level(Entity mob) {
        String[] name = ChatColor.stripColor(mob.getName()).split(" ");
        // The level is the name's last word, so "Zombie 57" gives 57; a name not ending in a
        // number throws NumberFormatException.
        return Integer.parseInt(name[name.length - 1]);
    }
}
