/*
 * Bukkit entry point that builds the shared crafting, skill, scroll and advancement helpers as
 * fields. In onEnable it prepares the default config and the advancement data, then registers
 * every listener with the plugin manager. The anvil, Arise and Scroll objects are registered as
 * the same instances the getters return, so code reaching them through getInstance shares their
 * state. The other listeners are created fresh and are held only by Bukkit.
 */
package me.velnevik.combat;

import me.velnevik.combat.achievement.Achievement;
import me.velnevik.combat.achievement.AdvancementData;
import me.velnevik.combat.achievement.event.Events;
import me.velnevik.combat.craft.event.AnvilCraft;
import me.velnevik.combat.craft.event.CraftingBench;
import me.velnevik.combat.mobs.BossMobSpawn;
import me.velnevik.combat.mobs.MobSkill;
import me.velnevik.combat.mobs.MobSpawn;
import me.velnevik.combat.skill.Arise;
import me.velnevik.combat.skill.ArmorSkill;
import me.velnevik.combat.skill.DamageEvent;
import me.velnevik.combat.skill.Gravity;
import me.velnevik.combat.skill.LastResort;
import me.velnevik.combat.skill.Rejuvination;
import me.velnevik.combat.skill.scroll.Scroll;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private static Main instance;
    /**
     * Built during field initialization, before onEnable, so these constructors receive this while
     * the plugin is not yet enabled.
     */
    private AnvilCraft anvilCraft = new AnvilCraft(this);
    private Arise arise = new Arise(this);
    private AdvancementData advancementData = new AdvancementData();
    private Scroll scroll = new Scroll(this);

    public Scroll getScroll() {
        return scroll;
    }

    public AdvancementData getData() {
        return advancementData;
    }
    public Arise getArise() {
        return arise;
    }
    public AnvilCraft getAnvilCraft() {
        return anvilCraft;
    }
    
    @Override
    public void onEnable() {

        // Runs before any listener is registered, so the config is in place when the first events
        // arrive.
        getConfig().options().copyDefaults();
        saveDefaultConfig();
        advancementData.initiateConfig();

        // Set before the listeners are registered; getInstance returns null until this line has
        // run.
        instance = this;

        Bukkit.getPluginManager().registerEvents(anvilCraft, this);
        Bukkit.getPluginManager().registerEvents(new MobSpawn(), this);
        Bukkit.getPluginManager().registerEvents(new BossMobSpawn(), this);
        Bukkit.getPluginManager().registerEvents(new CraftingBench(), this);
        Bukkit.getPluginManager().registerEvents(new DamageEvent(), this);
        Bukkit.getPluginManager().registerEvents(new ArmorSkill(), this);
        Bukkit.getPluginManager().registerEvents(new LastResort(), this);
        Bukkit.getPluginManager().registerEvents(new Rejuvination(), this);
        Bukkit.getPluginManager().registerEvents(new Gravity(), this);
        Bukkit.getPluginManager().registerEvents(new MobSkill(), this);
        Bukkit.getPluginManager().registerEvents(arise, this);
        Bukkit.getPluginManager().registerEvents(new Achievement(), this);
        Bukkit.getPluginManager().registerEvents(new Events(), this);
        Bukkit.getPluginManager().registerEvents(scroll, this);
    }

    @Override
    public void onDisable() {
    }

    public static Main getInstance() {
        return instance;
    }
}
