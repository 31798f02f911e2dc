// Stand-in for the Bukkit API: only what this plugin calls.
package org.bukkit;

public class NamespacedKey {
    private final String key;

    private NamespacedKey(String key) { this.key = key; }

    public static NamespacedKey minecraft(String key) { return new NamespacedKey(key); }

    public String getKey() { return key; }

    @Override
    public boolean equals(Object o) { return o instanceof NamespacedKey k && k.key.equals(key); }

    @Override
    public int hashCode() { return key.hashCode(); }
}
