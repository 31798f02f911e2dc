// Stand-in for the Bukkit API: only what this plugin calls.
package org.bukkit.enchantments;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.NamespacedKey;

public class Enchantment {
    private static final List<Enchantment> ALL = new ArrayList<>();
    public static final Enchantment DURABILITY = new Enchantment("unbreaking", 3);

    static {
        new Enchantment("sharpness", 5);
        new Enchantment("fire_aspect", 2);
        new Enchantment("power", 5);
        new Enchantment("flame", 1);
        new Enchantment("protection", 4);
    }

    private final NamespacedKey key;
    private final int maxLevel;

    private Enchantment(String key, int maxLevel) {
        this.key = NamespacedKey.minecraft(key);
        this.maxLevel = maxLevel;
        ALL.add(this);
    }

    public NamespacedKey getKey() { return key; }

    public int getMaxLevel() { return maxLevel; }

    public static Enchantment[] values() { return ALL.toArray(new Enchantment[0]); }

    /**
     * Only the six enchantments built here exist; any other key gives null, unlike Bukkit's full
     * registry.
     */
    public static Enchantment getByKey(NamespacedKey key) {
        for (Enchantment e : ALL) if (e.key.equals(key)) return e;
        return null;
    }
}
