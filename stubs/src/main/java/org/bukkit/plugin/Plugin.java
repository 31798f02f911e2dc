// Stand-in for the Bukkit API: only what this plugin calls.
package org.bukkit.plugin;

public interface Plugin { }
