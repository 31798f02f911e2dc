package me.velnevik.combat.skill;

import me.velnevik.combat.achievement.AdvancementData;

import org.bukkit.ChatColor;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;

/**
 * Applies boot speed and chestplate health buffs whenever the player's own inventory view is
 * closed.
 */
public class ArmorSkill implements Listener {

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent e){
        // This will check for armor and to define which level and which stat to buff up
        InventoryType inventoryType = e.getInventory().getType();

        // As player open their chests and put armor in, it will cause this to be ran checking for armor
        // Putting this here to make sure it doesn't run on every InventoryCloseEvent
        if (!(inventoryType == InventoryType.CRAFTING)) return;

        // Getting the player inventory, specifically what they equip
        Player player = (Player) e.getPlayer();

        // Only these two slots are read, so buffs on the other armor slots are ignored here.
        ItemStack chestplate = player.getInventory().getChestplate();
        ItemStack boots = player.getInventory().getBoots();

        // IMPORTANT: getItemMeta().getLore() can return null if nothing is holding lore information.
        if (boots != null) {
            ItemLore armor = new ItemLore();

            if (boots.getItemMeta().getLore() != null) {
                armor.setItem(boots);

                if (armor.getLoreNames().contains("SPEED")) {
                    // The cast to float matters. getWalkSpeed returns a float, and comparing it
                    // with the double .8 would never be equal.
                    if (player.getWalkSpeed() != (float) .8){
                        player.setWalkSpeed((float) .8);
                        player.sendMessage(ChatColor.GOLD + "You increase your speed!");
                    }
                    // This is to check if we put on boots without a speed lore, but the speed is still active.
                    // If true, it change it back to normal speed.
                } else if (player.getWalkSpeed() == (float) .8){
                    // 0.2 is the default walk speed that the speed buff undoes.
                    player.setWalkSpeed((float) .2);
                    player.sendMessage(ChatColor.GOLD + "Your speed is now back to normal");

                }

            // If we detected boots but nothing inside the lore.
            // This section also checks if the user has speed active when taking it off.
            } else if (player.getWalkSpeed() == (float) .8){
                player.setWalkSpeed((float) .2);
                player.sendMessage(ChatColor.GOLD + "Your speed is now back to normal");
            }

        // Detected no boots but speed is still active.
        } else if (player.getWalkSpeed() == (float) .8){
                player.setWalkSpeed((float) .2);
                player.sendMessage(ChatColor.GOLD + "Your speed is now back to normal");
        }

        // Health buff through chestplate
        // Same as above
        if (chestplate != null){
            ItemLore armor = new ItemLore();

            if (chestplate.getItemMeta().getLore() != null){
                armor.setItem(chestplate);

                // If it contains the lore, it will do something.
                if (armor.getLoreNames().contains("HEALTH BOOST")){
                    // The chestplate level decides the new max health in setNewHealth.
                    int level = armor.getItemLoreandLevel().get("HEALTH BOOST");
                    setNewHealth(player, level);

                } else { // If no HEALTH BOOST in it, it will set the health back to original by default.
                    // Every branch without a HEALTH BOOST chestplate lands on setGenericHealth, so
                    // removing the chestplate always drops the boost.
                    setGenericHealth(player);
                }

            } else { // Chestplate without any lore
                setGenericHealth(player);
            }

        } else { // If there is no chestplate, it will always set it back to normal health.
            setGenericHealth(player);
        }

    }

    /**
     * Max health becomes (level + 1) * 20. For example, level 2 gives 60.
     */
    public void setNewHealth(Player player, int level){
        // Only boost the max health if it hasn't been boosted already
        AttributeInstance health = player.getAttribute(Attribute.GENERIC_MAX_HEALTH);

        // A base above 20 counts as already boosted. Swapping to a chestplate with a different
        // level has no effect until health is reset to 20.
        if(health.getBaseValue() <= 20){
            double newHealth = (level+1) * 20;
            health.setBaseValue(newHealth);
            player.sendMessage(ChatColor.GOLD + "You increase your health to " + newHealth);

            // The advancement is granted each time a boost is actually applied.
            AdvancementData ad = new AdvancementData(); // Giving them an  advancement for this
            ad.initiateConfig();
            ad.addGodAmongMen(player.getName().toString());
        }
    }

    public void setGenericHealth(Player player){
        AttributeInstance health = player.getAttribute(Attribute.GENERIC_MAX_HEALTH);

        // Only lowers health, so a base at or below 20 is left untouched and no message is sent.
        if (health.getBaseValue() > 20){
            health.setBaseValue(20);
            player.sendMessage(ChatColor.RED + "Your health has been reset");
        }
    }

}
