package me.velnevik.combat.skill;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;

/**
 * Parses lore lines of the form "Name: level" into names and levels. Example: "Critical: 3" gives
 * name "Critical" and level 3.
 */
public class ItemLore {

    ItemStack item;
    List<String> itemLore;
    HashMap<String, Integer> lores;
    List<String> loreName;

    public void setItem(ItemStack item){
        // Starting the process of getting the lore names and all
        this.item = item;
        setItemLore();
        setLoreName();
    }

    public void setItemLore(){
        // Will get the lore of the item - may or may not contain any lore from the start

        // An empty hand holds air, which has no meta
        itemLore = item.getItemMeta() == null ? null : item.getItemMeta().getLore();
    }

    /**
     * Both collections are recreated on every call, so they are empty rather than null when the
     * item has no lore.
     */
    public void setLoreName(){
        // It will collect all the lore names and their level together
        lores = new HashMap<>();
        loreName = new ArrayList<>();

        // Skip in case that the itemLore is null
        if (itemLore == null) return;
        for (String lore: itemLore){
            String name = ChatColor.stripColor(lore);
            String[] nameSplit = name.split(":");

            // Skips lines whose name part is exactly one space, after colour codes are removed.
            if (nameSplit[0].equalsIgnoreCase(" ")) continue;

            int level;

            if (nameSplit.length > 1){
                // A non-numeric text after the colon counts as level 1.
                try {
                    level = Integer.parseInt(nameSplit[1].trim());
                } catch (NumberFormatException e) {
                    level = 1;
                }
            } else {
                level = 1;
            }

            // The name keeps its case and spacing. For a duplicate name, the map keeps the last
            // level while the list holds both entries.
            lores.put(nameSplit[0], level);
            loreName.add(nameSplit[0]);
        }
    }

    /**
     * The level of the named lore line on an item, or null when the item, its lore or that line is
     * missing.
     */
    public static Integer getLevel(ItemStack item, String name){
        if (item == null) return null;
        ItemLore itemLore = new ItemLore();
        itemLore.setItem(item);
        return itemLore.getItemLoreandLevel().get(name);
    }

    public ItemStack getItem(){
        // Will return you the item stack of what was previous set
        return item;
    }

    public HashMap<String, Integer>  getItemLoreandLevel(){
        // Will return all the lore name and the level available to be used
        return lores;
    }

    public List<String> getLoreNames(){
        // Will return the lore names
        return loreName;
    }


}
