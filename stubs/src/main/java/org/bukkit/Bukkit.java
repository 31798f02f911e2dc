// Stand-in for the Bukkit API: only what this plugin calls.
package org.bukkit;

import java.util.Collection;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    static Server server; // set by new Server()

    public static Server getServer() { return server; }

    public static PluginManager getPluginManager() { return server.getPluginManager(); }

    public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }

    public static int broadcastMessage(String message) {
        for (Player p : getOnlinePlayers()) p.sendMessage(message);
        return getOnlinePlayers().size();
    }

    /**
     * The owner is ignored in this stub, while Bukkit records it as the inventory's holder.
     */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(InventoryType.CHEST, size, title);
    }

    public static Inventory createInventory(InventoryHolder owner, InventoryType type) {
        return switch (type) {
            case ANVIL -> new AnvilInventory();
            case WORKBENCH -> new CraftingInventory(type, 10);
            default -> new Inventory(type, type == InventoryType.CRAFTING ? 5 : type == InventoryType.PLAYER ? 36 : 27, "");
        };
    }
}
