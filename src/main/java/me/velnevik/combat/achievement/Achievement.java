package me.velnevik.combat.achievement;

import java.util.List;

import me.velnevik.combat.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Tells a joining player the advancements they have made.
 */
public class Achievement implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player player = e.getPlayer();
        AdvancementData data = Main.getInstance().getData();
        // Other listeners add through their own AdvancementData, so the file is read again
        data.initiateConfig();
        List<String> titles = data.getAdvancements(player.getName());
        if (!titles.isEmpty()) {
            player.sendMessage(ChatColor.GOLD + "Your advancements: " + ChatColor.GREEN + String.join(", ", titles));
        }
    }

}
