/*
 * Checks the plugin's handling of mob deaths and the papers it makes. A zombie killed by the
 * player has its dropped experience multiplied by its level times three and gets only paper drops,
 * both plain papers and scrolls. An iron golem's death keeps its experience and gets no drops. A
 * paper built by Item, skill or plain, reads back through EnchantedBook with the same enchantment,
 * level and type.
 */
package me.velnevik.combat.drop;

import java.util.ArrayList;
import java.util.List;

import me.velnevik.combat.PluginTest;
import me.velnevik.combat.craft.EnchantedBook;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class DropTest extends PluginTest {

    @Test
    public void killsMultiplyExpAndDropPapersAndScrolls() {
        LivingEntity zombie = killedByPlayer(spawn(EntityType.ZOMBIE, 450, 0));
        // A level of 0 is counted as 1, so with a base of 5 a level-4 zombie must drop 5 * 4 * 3 =
        // 60.
        int level = Math.max(level(zombie), 1);
        // seen[0] marks a plain paper and seen[1] a scroll; both must turn up before until stops.
        boolean[] seen = new boolean[2];
        until(() -> {
            // Each try starts from an empty drop list with 5 experience, so only what the plugin
            // adds is checked.
            EntityDeathEvent death = call(new EntityDeathEvent(zombie, new ArrayList<>(), 5));
            assertEquals(5 * level * 3, death.getDroppedExp());
            for (ItemStack drop : death.getDrops()) {
                assertEquals(Material.PAPER, drop.getType());
                seen[ChatColor.stripColor(drop.getItemMeta().getDisplayName()).endsWith("Scroll") ? 1 : 0] = true;
            }
            return seen[0] && seen[1];
        });

        LivingEntity golem = killedByPlayer(spawn(EntityType.IRON_GOLEM, 450, 0));
        // 200 deaths with no drop and unchanged experience show that a golem is never handled, not
        // just unlucky.
        for (int i = 0; i < 200; i++) {
            EntityDeathEvent death = call(new EntityDeathEvent(golem, new ArrayList<>(), 5));
            assertEquals(5, death.getDroppedExp());
            assertTrue(death.getDrops().isEmpty());
        }
    }

    /** Makes papers as MobSpawn.onMobKill does, for a mob of level 57, until one is a skill or not. */
    private Item paper(boolean skill) {
        LivingEntity mob = spawn(EntityType.ZOMBIE, 0, 0);
        // The name ends in 57, the level that level() would read from it.
        mob.setCustomName("Zombie 57");
        Item[] item = new Item[1];
        until(() -> {
            // A new Item on each try, so no field carries over from a rejected attempt.
            item[0] = new Item();
            item[0].setMobLevel(mob);
            item[0].setMaterialType();
            item[0].setMaterialEnchant();
            item[0].setMaterialLevel();
            item[0].setMaterialName();
            item[0].setMaterialRarity();
            item[0].setLore();
            // A skill paper is one with no normalEnchant.
            return (item[0].normalEnchant == null) == skill;
        });
        return item[0];
    }

    @Test
    public void papersReadBackAsTheyWereMade() {
        Item skill = paper(true);
        EnchantedBook book = new EnchantedBook();
        // The paper made by createPaper is read back by EnchantedBook, which must recover each
        // value that Item chose.
        book.setBook(skill.createPaper());
        assertFalse(book.getIsNormal());
        assertEquals(skill.materialEnchant, book.getEnchantNameKey());
        assertEquals(skill.materialLevel, book.getEnchantLevel());
        Enchantments enchantments = new Enchantments();
        enchantments.setSkills();
        assertTrue(enchantments.getSkills().contains(book.getEnchantNameKey()));
        assertEquals(skill.materialType, book.getBookType());
        assertTrue(book.getDefaultName().toLowerCase().contains(skill.materialType));

        Item normal = paper(false);
        book = new EnchantedBook();
        book.setBook(normal.createPaper());
        assertTrue(book.getIsNormal());
        assertNull(book.getBookLore());
        assertTrue(book.getDefaultName().toLowerCase().contains(normal.materialType));
        // The enchantment name becomes a minecraft key in lower case with spaces turned to
        // underscores, as "Fire Aspect" becomes "fire_aspect".
        Enchantment enchant = Enchantment.getByKey(NamespacedKey.minecraft(normal.materialEnchant.toLowerCase().replace(" ", "_")));
        assertEquals(normal.materialLevel, book.getEnchantment().get(enchant));
        // A plain paper's level must lie between 1 and 6.
        assertTrue(normal.materialLevel >= 1 && normal.materialLevel <= 6);
    }
}
