// Stand-in for the Bukkit API: only what this plugin calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity implements Damageable {
    private double health = 20;
    private final Map<Attribute, AttributeInstance> attributes = new EnumMap<>(Attribute.class);
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private Player killer;
    private EntityDamageEvent lastDamageCause;

    public LivingEntity(EntityType type, Location location) {
        super(type, location);
        attributes.put(Attribute.GENERIC_MAX_HEALTH, new AttributeInstance(20) {
            @Override
            public void setBaseValue(double value) {
                super.setBaseValue(value);
                health = Math.min(health, value); // lowering max health clamps health
            }
        });
        attributes.put(Attribute.GENERIC_ATTACK_DAMAGE, new AttributeInstance(2));
        attributes.put(Attribute.GENERIC_KNOCKBACK_RESISTANCE, new AttributeInstance(0));
    }

    public AttributeInstance getAttribute(Attribute attribute) { return attributes.get(attribute); }

    public double getHealth() { return health; }

    public void setHealth(double value) {
        double max = getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue();
        if (value < 0 || value > max) throw new IllegalArgumentException("Health must be between 0 and " + max + ", not " + value);
        health = value;
        // Zero health only marks the entity removed here; no EntityDeathEvent fires, unlike a
        // death in Bukkit.
        if (value == 0) remove();
    }

    /**
     * Unlike Bukkit's damage, no EntityDamageEvent fires and no armour or effect lowers the
     * amount; health just drops by it, floored at 0.
     */
    public void damage(double amount) { setHealth(Math.max(0, health - amount)); }

    // One effect per type; the newest wins.
    public void addPotionEffect(PotionEffect effect) { effects.put(effect.getType(), effect); }

    public void addPotionEffects(Collection<PotionEffect> list) { list.forEach(this::addPotionEffect); }

    public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }

    public PotionEffect getPotionEffect(PotionEffectType type) { return effects.get(type); }

    public Player getKiller() { return killer; }

    public void setKiller(Player killer) { this.killer = killer; }

    public EntityDamageEvent getLastDamageCause() { return lastDamageCause; }

    public void setLastDamageCause(EntityDamageEvent event) { lastDamageCause = event; }
}
