package me.velnevik.combat.drop;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The enchant paper a killed mob may drop. The setters run in the order MobSpawn.onMobKill calls
 * them, each one using what the ones before it stored.
 */
public class Item {

    Enchantments enchant = new Enchantments();
    Random rand = new Random();

    int mobLevel;
    boolean dropChance;
    String materialType, materialEnchant, materialName;
    int materialLevel;
    Enchantment normalEnchant;
    List<String> lore;

    // The level is the last word of the colour-stripped name, "Zombie 7" gives 7.
    public void setMobLevel(LivingEntity mob) {
        String[] mobSplit = ChatColor.stripColor(mob.getName()).split(" ");
        try {
            mobLevel = Integer.parseInt(mobSplit[mobSplit.length - 1]);
        } catch (NumberFormatException e) {
            mobLevel = 1;
        }
    }

    // A roll of 1 to 100 below 5 plus the level, so higher levels drop more often.
    public void setDropChance() {
        dropChance = rand.nextInt(100) + 1 < 5 + mobLevel;
    }

    public boolean getDropChance() {
        return dropChance;
    }

    // The kinds are the book types EnchantedBook gives back.
    public void setMaterialType() {
        List<String> kinds = Arrays.asList("sword", "bow", "helmet", "chestplate", "leggings", "boots");
        materialType = kinds.get(rand.nextInt(kinds.size()));
    }

    public void setMaterialEnchant() {
        List<String> names;
        if (materialType.equals("sword")) {
            names = enchant.getSwordEnchant();
        } else if (materialType.equals("bow")) {
            names = enchant.getBowEnchant();
        } else if (materialType.equals("helmet")) {
            names = enchant.getHelmetEnchant();
        } else if (materialType.equals("chestplate")) {
            names = enchant.getChestEnchant();
        } else if (materialType.equals("leggings")) {
            names = enchant.getLeggingsEnchant();
        } else {
            names = enchant.getBootsEnchant();
        }
        materialEnchant = names.get(rand.nextInt(names.size()));
        // Null for a skill, which has no vanilla enchantment behind it
        normalEnchant = Enchantment.getByKey(NamespacedKey.minecraft(materialEnchant.toLowerCase().replace(" ", "_")));
    }

    // 1 to level / 10 + 1, so mobs of level 50 and above can pass the vanilla maximum.
    public void setMaterialLevel() {
        materialLevel = rand.nextInt(mobLevel / 10 + 1) + 1;
    }

    public void setMaterialName() {
        materialName = materialType.substring(0, 1).toUpperCase() + materialType.substring(1) + " Enchant Paper";
    }

    public void setMaterialRarity() {
        String rarity;
        if (materialLevel == 1) {
            rarity = ChatColor.WHITE + "Common ";
        } else if (materialLevel == 2) {
            rarity = ChatColor.GREEN + "Uncommon ";
        } else if (materialLevel == 3) {
            rarity = ChatColor.BLUE + "Rare ";
        } else if (materialLevel == 4) {
            rarity = ChatColor.DARK_PURPLE + "Epic ";
        } else {
            rarity = ChatColor.GOLD + "Legendary ";
        }
        materialName = rarity + materialName;
    }

    /**
     * A skill gets "NAME: level" as its second line, which EnchantedBook parses. A vanilla
     * enchantment gets no lore, which EnchantedBook reads as normal.
     */
    public void setLore() {
        if (normalEnchant == null) {
            lore = Arrays.asList(" ", ChatColor.GRAY + materialEnchant + ": " + materialLevel);
        }
    }

    public ItemStack createPaper() {
        ItemStack paper = new ItemStack(Material.PAPER);
        if (normalEnchant != null) {
            paper.addUnsafeEnchantment(normalEnchant, materialLevel);
        }
        ItemMeta meta = paper.getItemMeta();
        meta.setDisplayName(materialName);
        meta.setLore(lore);
        paper.setItemMeta(meta);
        return paper;
    }

}
