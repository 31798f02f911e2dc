/*
 * Captures an item's meta, display name, enchantments, lore and a gear category taken from its
 * material name. setItem fills them in order and the getters return the stored values.
 */
package me.velnevik.combat.craft;

import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MainItem {

    private ItemStack mainItem;
    private String itemName;
    private ItemMeta meta;
    Map<Enchantment, Integer> enchants;
    private List<String> Lore;
    private String materialType;

    public void setMeta() {
        meta = mainItem.getItemMeta();
    }

    public void setMaterialType() {
        String type = mainItem.getType().toString().toLowerCase();
        // Substring checks run on the lowercased material name, e.g. DIAMOND_SWORD gives sword.
        // Bow is tested last and also matches CROSSBOW, and any other material leaves the type
        // unchanged.
        if (type.contains("sword")) {
            materialType = "sword";
        }
        else if (type.contains("helmet")) {
            materialType = "helmet";
        }
        else if (type.contains("chestplate")) {
            materialType = "chestplate";
        }
        else if (type.contains("leggings")) {
            materialType = "leggings";
        }
        else if (type.contains("boots")) {
            materialType = "boots";
        }
        else if(type.contains("bow")){
            materialType = "bow";
        }
        
    }

    public void setName() {
        
        itemName = meta.getDisplayName();
    }

    public void setEnchant() {
        enchants = mainItem.getEnchantments();
    }

    public void setLore() {
        List<String> lore = meta.getLore();
        // Absent lore leaves the field as it was, null on a new instance.
        if (lore != null) {
            Lore = lore;
        }
    }

    public void setItem(ItemStack item) {
        mainItem = item;
        // Meta is read first because the name and lore setters read from it.
        setMeta();
        setName();
        setEnchant();
        setLore();
        setMaterialType();
    }

    public Map<Enchantment, Integer> getEnchant() {
        return enchants;
    }

    public List<String> getLore() {
        return Lore;
    }

    public String getItemName() {
        return itemName;
    }
    public String getMaterialType(){
        return materialType;
    }

}
