package me.velnevik.combat.drop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.enchantments.Enchantment;

/**
 * Names of the enchantments an enchant paper can carry, written as the lore writes them: upper
 * case, with spaces instead of underscores.
 */
public class Enchantments {

    List<String> normalEnchants;
    List<String> skills;

    /**
     * Every vanilla enchantment, "fire_aspect" becoming "FIRE ASPECT".
     */
    public void setNormalEnchants() {
        normalEnchants = new ArrayList<String>();
        for (Enchantment enchant : Enchantment.values()) {
            normalEnchants.add(enchant.getKey().getKey().replace("_", " ").toUpperCase());
        }
    }

    // The skills the plugin's listeners read from item lore
    public void setSkills() {
        skills = Arrays.asList("CRITICAL", "LIFE STEAL", "LIGHTNING STRIKE", "EXPLOSION", "HEADSHOT", "GRAVITY",
                "ARISE", "HEALTH BOOST", "LAST RESORT", "REJUVINATION", "SPEED");
    }

    public List<String> getNormalEnchants() {
        return normalEnchants;
    }

    public List<String> getSkills() {
        return skills;
    }

    public List<String> getSwordEnchant() {
        return Arrays.asList("SHARPNESS", "FIRE ASPECT", "CRITICAL", "LIFE STEAL", "LIGHTNING STRIKE", "EXPLOSION");
    }

    public List<String> getBowEnchant() {
        return Arrays.asList("POWER", "FLAME", "HEADSHOT", "GRAVITY");
    }

    public List<String> getHelmetEnchant() {
        return Arrays.asList("PROTECTION", "ARISE");
    }

    public List<String> getChestEnchant() {
        return Arrays.asList("PROTECTION", "HEALTH BOOST");
    }

    public List<String> getLeggingsEnchant() {
        return Arrays.asList("PROTECTION", "LAST RESORT", "REJUVINATION");
    }

    public List<String> getBootsEnchant() {
        return Arrays.asList("PROTECTION", "SPEED");
    }

}
