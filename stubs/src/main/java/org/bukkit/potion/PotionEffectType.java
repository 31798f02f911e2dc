// Stand-in for the Bukkit API: only what this plugin calls.
package org.bukkit.potion;

import java.util.HashMap;
import java.util.Map;

public class PotionEffectType {
    private static final Map<String, PotionEffectType> BY_NAME = new HashMap<>();
    public static final PotionEffectType SPEED = new PotionEffectType("SPEED"),
            SLOW = new PotionEffectType("SLOW"),
            INCREASE_DAMAGE = new PotionEffectType("INCREASE_DAMAGE"),
            REGENERATION = new PotionEffectType("REGENERATION"),
            FIRE_RESISTANCE = new PotionEffectType("FIRE_RESISTANCE"),
            INVISIBILITY = new PotionEffectType("INVISIBILITY"),
            NIGHT_VISION = new PotionEffectType("NIGHT_VISION"),
            ABSORPTION = new PotionEffectType("ABSORPTION"),
            LEVITATION = new PotionEffectType("LEVITATION");

    private final String name;

    private PotionEffectType(String name) {
        this.name = name;
        BY_NAME.put(name, this);
    }

    public String getName() { return name; }

    /**
     * This stub matches names exactly and by case, whereas Bukkit lowercases the name first, so
     * any case matches there.
     */
    public static PotionEffectType getByName(String name) { return BY_NAME.get(name); }
}
