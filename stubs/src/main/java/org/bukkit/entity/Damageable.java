// Stand-in for the Bukkit API: only what this plugin calls.
package org.bukkit.entity;

public interface Damageable {
    double getHealth();

    void setHealth(double health);

    void damage(double amount);
}
