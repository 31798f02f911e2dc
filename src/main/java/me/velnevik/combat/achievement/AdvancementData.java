package me.velnevik.combat.achievement;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.velnevik.combat.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The players who made each advancement, kept in advancements.yml in the plugin's data folder as
 * one list of names per advancement title.
 */
public class AdvancementData {

    File file;
    FileConfiguration config;

    /**
     * Creates the file when it is missing and loads it. Main.onEnable calls this before
     * Main.getInstance is set, so the plugin is looked up by its class.
     */
    public void initiateConfig() {
        file = new File(JavaPlugin.getPlugin(Main.class).getDataFolder(), "advancements.yml");
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        config = YamlConfiguration.loadConfiguration(file);
    }

    public void addExceedingLimits(String player) {
        addAdvancement("Exceeding Limits", player);
    }

    public void addTouchingTheUnknown(String player) {
        addAdvancement("Touching the Unknown", player);
    }

    public void addToForbiddenLand(String player) {
        addAdvancement("Forbidden Land", player);
    }

    public void addTheLegendary(String player) {
        addAdvancement("The Legendary", player);
    }

    public void addToMarshmallow(String player) {
        addAdvancement("Marshmallow", player);
    }

    public void addTheRuler(String player) {
        addAdvancement("The Ruler", player);
    }

    public void addGodAmongMen(String player) {
        addAdvancement("God Among Men", player);
    }

    // A name is stored once per advancement, and announced only when it is new there.
    private void addAdvancement(String title, String player) {
        List<String> players = config.getStringList(title);
        if (!players.contains(player)) {
            players.add(player);
            config.set(title, players);
            Bukkit.broadcastMessage(ChatColor.GOLD + player + " has made the advancement " + ChatColor.GREEN + "[" + title + "]");
        }
        try {
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // The titles of the advancements the player has made
    public List<String> getAdvancements(String player) {
        List<String> titles = new ArrayList<String>();
        for (String title : config.getKeys(false)) {
            if (config.getStringList(title).contains(player)) {
                titles.add(title);
            }
        }
        return titles;
    }

}
