// Stand-in for the Bukkit API: only what this plugin calls.
package org.bukkit.attribute;

public class AttributeInstance {
    private double base;

    public AttributeInstance(double base) { this.base = base; }

    public double getBaseValue() { return base; }

    public void setBaseValue(double value) { base = value; }

    // No modifiers here, so the value is the base value.
    public double getValue() { return base; }
}
