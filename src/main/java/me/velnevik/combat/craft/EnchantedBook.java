/*
 * Reads an item, here the book in an anvil's second slot, into fields: display name, vanilla
 * enchantments, lore, a custom enchant name and level from the second lore line, the gear type
 * that name belongs to, and whether the book is plain vanilla. setBook is the single entry point
 * and runs the setters in dependency order. The getters only return what it stored.
 */
package me.velnevik.combat.craft;

import java.util.List;
import java.util.Map;

import me.velnevik.combat.drop.Enchantments;

import org.bukkit.ChatColor;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EnchantedBook {

    Enchantments enchant = new Enchantments();

    ItemStack book;
    ItemMeta meta;
    String defaultName, bookType;
    Map<Enchantment, Integer> bookEnchant;
    List<String> bookLore;
    String customEnchantName;
    int customEnchantLevel;
    boolean isNormal;

    public void setItemMeta() {
        meta = book.getItemMeta();
    }

    public void setDefaultName() {
        defaultName = ChatColor.stripColor(meta.getDisplayName());
    }

    public void setBookEnchant() {
        bookEnchant = book.getEnchantments();
    }

    public void setBookType() {
        // The first list containing the name wins; with no match bookType keeps its earlier value,
        // null on a new instance.
        if (enchant.getSwordEnchant().contains(customEnchantName)) {
            bookType = "sword";
        } else if (enchant.getBowEnchant().contains(customEnchantName)) {
            bookType = "bow";
        } else if (enchant.getHelmetEnchant().contains(customEnchantName)) {
            bookType = "helmet";
        } else if (enchant.getChestEnchant().contains(customEnchantName)) {
            bookType = "chestplate";
        } else if (enchant.getLeggingsEnchant().contains(customEnchantName)) {
            bookType = "leggings";
        } else if (enchant.getBootsEnchant().contains(customEnchantName)) {
            bookType = "boots";
        }
    }

    public void setEnchantType() {
        // A book with no lore at all counts as normal, whatever its enchantments.
        if (bookLore == null) {
            isNormal = true;
        } else {
            isNormal = false;
        }
    }

    public void setBookLore() {
        bookLore = meta.getLore();
    }

    public void setEnchantNameandLevel() {
        if (bookLore != null && bookLore.size() > 1) {
            // The second lore line is expected to read "Name: Level". With fewer lines the name
            // stays null.
            String[] enchant = bookLore.get(1).split(":");
            // Example: "Lifesteal: 3" yields name "Lifesteal" and level 3. The name is not
            // trimmed, so spacing before the colon must match the lists exactly, and a non-numeric
            // level throws NumberFormatException.
            customEnchantName = ChatColor.stripColor(enchant[0]);
            if (enchant.length > 1) {
                customEnchantLevel = Integer.parseInt(ChatColor.stripColor(enchant[1]).trim());

            }
        }
    }

    public void setBook(ItemStack book) {
        this.book = book;
        //Invoking class methods
        setItemMeta();
        setDefaultName();
        setBookEnchant();
        setBookLore();
        setEnchantNameandLevel();
        setBookType();
        setEnchantType();
    }

    //Return isNormal boolean
    public boolean getIsNormal() {
        return isNormal;
    }
    //Return book type
    public String getBookType(){
        return bookType;
    }

    //return book
    public ItemStack getBook() {
        return book;
    }

    //returns default name
    public String getDefaultName() {
        return defaultName;
    }

    //Returns  enchants
    public Map<Enchantment, Integer> getEnchantment() {
        return bookEnchant;
    }

    //Returns bookLore
    public List<String> getBookLore() {
        return bookLore;
    }

    //Returns book  enchant names
    public String getEnchantNameKey() {
        return customEnchantName;
    }

    //Returns enchant level
    public Integer getEnchantLevel() {
        return customEnchantLevel;
    }

}
