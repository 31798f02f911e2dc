/*
 * Creates one enchanted paper scroll with a random name and matching lore, in the form Scroll's
 * listener recognises. createScroll drives the steps through the shared fields: meta is fetched, a
 * name is drawn, then lore and a coloured display name are written into meta, which is put back on
 * the paper. getDropChance is a separate random check.
 */
package me.velnevik.combat.skill.scroll;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds one random scroll. The fields carry state between steps, so the order in createScroll
 * matters.
 */
public class ScrollFactory {

    /**
     * Working state for one createScroll call; each call overwrites these fields.
     */
    ItemStack paper;
    String scrollName;
    ItemMeta meta;
    List<String> scrollLore;
    List<String> scrollEffect;

    public ItemStack createScroll () {
        paper = new ItemStack(Material.PAPER);
        // Adds an enchantment glow; HIDE_ENCHANTS later hides the enchantment line from the
        // tooltip.
        paper.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
        setItemMeta();
        setName();
        addLore();
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        paper.setItemMeta(meta);

        return paper;
    }

    /**
     * Fetched after the enchantment is added, so writing this meta back in createScroll keeps the
     * enchantment.
     */
    public void setItemMeta () {
        meta = paper.getItemMeta();
    }

    /**
     * Rebuilds the list of eight names, then picks one uniformly, so each scroll has a 1 in 8
     * chance. addLore depends on scrollName being set here.
     */
    public void setName () {
        addScrollEffect();
        Random rand = new Random();
        int listSize =  scrollEffect.size();
        int random = rand.nextInt(listSize);
        scrollName = scrollEffect.get(random);
    }

    public void addScrollEffect() {
        scrollEffect = new ArrayList<String>();
        scrollEffect.add("Teleport Scroll");
        scrollEffect.add("Angel's Breath Scroll");
        scrollEffect.add("Accompany Scroll");
        scrollEffect.add("Magnetic Force Scroll");
        scrollEffect.add("All For One Scroll");
        scrollEffect.add("One For All Scroll");
        scrollEffect.add("Steal Scroll");
        scrollEffect.add("Clairevoyance Scroll");
    }

    /**
     * Needs scrollName and meta set first. Each branch sets a coloured display name; Scroll strips
     * the colour before matching.
     */
    public void addLore() {
        scrollLore = new ArrayList<String>();
        // Lore always has these blank and usage lines, so it is never null, which Scroll requires
        // to accept a paper as a scroll.
        scrollLore.add(" ");

        if (scrollName.equalsIgnoreCase("Teleport Scroll")) {
            meta.setDisplayName(ChatColor.LIGHT_PURPLE  + scrollName);
            scrollLore.add(ChatColor.DARK_PURPLE + "After 5 second of chanting,");
            scrollLore.add(ChatColor.DARK_PURPLE + "You will be teleported to your last");
            scrollLore.add(ChatColor.DARK_PURPLE + "spawn location!");
        }

        else if (scrollName.equalsIgnoreCase("Angel's Breath Scroll")) {
            meta.setDisplayName(ChatColor.GOLD  + scrollName);
            scrollLore.add(ChatColor.GOLD  + "Heal all players in a 20 Blocks Radius");
            scrollLore.add(ChatColor.GOLD + "Arround the caster!");
        }

        else if (scrollName.equalsIgnoreCase("Accompany Scroll")) {
            meta.setDisplayName(ChatColor.AQUA + scrollName);
            scrollLore.add(ChatColor.AQUA + "After 5 second of chanting,");
            scrollLore.add(ChatColor.AQUA + "Teleport all players in a 5 block radius");
            scrollLore.add(ChatColor.AQUA + "around you to a players location");
        }

        else if (scrollName.equalsIgnoreCase("Magnetic Force Scroll")) {
            meta.setDisplayName(ChatColor.AQUA + scrollName);
            scrollLore.add(ChatColor.AQUA + "After 5 second of chanting,");
            scrollLore.add(ChatColor.AQUA + "Teleport to a players location");
        }

        else if (scrollName.equalsIgnoreCase("All For One Scroll")) {
            meta.setDisplayName(ChatColor.GREEN + scrollName);
            scrollLore.add(ChatColor.GREEN + "Get all positive effect");
            scrollLore.add(ChatColor.GREEN + "for 60 seconds");
        }

        else if (scrollName.equalsIgnoreCase("One For All Scroll")) {
            meta.setDisplayName(ChatColor.GREEN + scrollName);
            scrollLore.add(ChatColor.GREEN + "Add 1 random positive effect to");
            scrollLore.add(ChatColor.GREEN + "all players in a 20 Block radius");
            scrollLore.add(ChatColor.GREEN + "for 60 seconds");
        }

        else if (scrollName.equalsIgnoreCase("Steal Scroll")) {
            meta.setDisplayName(ChatColor.DARK_RED + scrollName);
            scrollLore.add(ChatColor.DARK_RED + "Steal 1 random item from all");
            scrollLore.add(ChatColor.DARK_RED + "players in a 10 block radius");
        }

        else if (scrollName.equalsIgnoreCase("Clairevoyance Scroll")) {
            meta.setDisplayName(ChatColor.BLUE + scrollName);
            scrollLore.add(ChatColor.BLUE + "View a players inventory");
        }

        scrollLore.add(" ");
        scrollLore.add(ChatColor.RED + "One time usage: Right-Clicked to use!");

        meta.setLore(scrollLore);
    }

    /**
     * Draws 1 to 100 and returns true only for 1 to 4, since the test is strictly below 5, so true
     * comes back 4 times in 100.
     */
    public boolean getDropChance() {
        Random rand = new Random();
        int random = rand.nextInt(100) + 1;
        int chance = 5;
        if (random < chance)
            return true;

        return false;
    }

}
