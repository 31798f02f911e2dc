/*
 * Uses the plugin's scrolls as a player would: a scroll is drawn from ScrollFactory until the
 * wanted name comes up, put in the main hand and right-clicked. Tests then advance the scheduler
 * with server.tick, so delayed work such as the teleport countdown, the move to a chosen player
 * and the removal of the used scroll can take place. Each then checks health, potion effects,
 * inventories, chat and open menus. Extra players from playerAt stand on the x axis at health 5,
 * so a heal shows and their distance from Steve at spawn equals their x.
 */
package me.velnevik.combat;

import java.util.Arrays;
import java.util.List;

import me.velnevik.combat.skill.scroll.ScrollFactory;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class ScrollTest extends PluginTest {

    /** Makes scrolls as a drop does until the named one comes up, and right-clicks it. */
    private void use(Player caster, String name) {
        // A one-element array because the lambda cannot assign a local; it keeps the last scroll
        // made.
        ItemStack[] scroll = new ItemStack[1];
        until(() -> name.equals(ChatColor.stripColor((scroll[0] = new ScrollFactory().createScroll()).getItemMeta().getDisplayName())));
        caster.getInventory().setItemInMainHand(scroll[0]);
        rightClick(caster);
    }

    private void rightClick(Player caster) {
        // A right-click in air whose item is what the caster now holds.
        call(new PlayerInteractEvent(caster, Action.RIGHT_CLICK_AIR, caster.getInventory().getItemInMainHand()));
    }

    private Player playerAt(String name, double x) {
        Player p = server.addPlayer(name);
        p.teleport(at(x, 0));
        // Health 5 is below full, so any heal is visible.
        p.setHealth(5);
        return p;
    }

    @Test
    public void teleportScrollCountsDownToSpawn() {
        player.teleport(at(300, 300));
        use(player, "Teleport Scroll");
        // A second right-click while the countdown runs must only report that a teleport is
        // already under way.
        rightClick(player);
        assertTrue(messages(player).contains("YOUR ARE ALREADY TELEPORTING!"));
        // 110 ticks lets the countdown finish; after it the player must stand exactly at spawn and
        // hold nothing.
        server.tick(110);
        assertEquals(0, player.getLocation().distance(world.getSpawnLocation()));
        assertTrue(messages(player).containsAll(List.of("Teleporting in", "5", "4", "3", "2", "1", "0")));
        assertEquals(Material.AIR, player.getInventory().getItemInMainHand().getType());
    }

    @Test
    public void angelsBreathHealsPlayersWithinTwentyBlocks() {
        player.setHealth(5);
        // At x 10 Alex is inside the 20-block range; Sam at x 30 is outside it and must stay at 5.
        Player near = playerAt("Alex", 10);
        Player far = playerAt("Sam", 30);
        use(player, "Angel's Breath Scroll");
        assertEquals(20, player.getHealth());
        assertEquals(20, near.getHealth());
        assertEquals(5, far.getHealth());
        // The used scroll leaves the hand only on a later tick, so one tick passes before the hand
        // is checked.
        server.tick(1);
        assertEquals(Material.AIR, player.getInventory().getItemInMainHand().getType());
    }

    @Test
    public void effectScrolls() {
        use(player, "All For One Scroll");
        // Six effects, with Strength at amplifier 3, which is level IV.
        assertEquals(6, player.getActivePotionEffects().size());
        assertEquals(3, player.getPotionEffect(PotionEffectType.INCREASE_DAMAGE).getAmplifier());

        Player near = playerAt("Alex", 10);
        Player far = playerAt("Sam", 30);
        use(near, "One For All Scroll");
        assertEquals(1, near.getActivePotionEffects().size());
        // Alex's one effect must also reach Steve, who is 10 blocks away, but not Sam at 30
        // blocks.
        assertTrue(player.getActivePotionEffects().containsAll(near.getActivePotionEffects()));
        assertTrue(far.getActivePotionEffects().isEmpty());
    }

    @Test
    public void stealScrollTakesFromANearbyPlayer() {
        use(player, "Steal Scroll");
        // Steve is still the only player, so the scroll finds no one to steal from.
        assertTrue(messages(player).contains("No player Found!"));

        Player victim = playerAt("Alex", 5);
        ItemStack[] sticks = new ItemStack[36];
        // Every one of the 36 slots holds a stick, so the victim's inventory is full.
        Arrays.fill(sticks, new ItemStack(Material.STICK));
        victim.getInventory().setContents(sticks);
        use(player, "Steal Scroll");
        assertTrue(messages(player).contains("You stole STICK from Alex"));
        assertTrue(messages(victim).contains("SOMEONE STOLE FROM YOU!!!"));
        // The stolen stick is expected in slot 1, after the scroll in Steve's main hand.
        assertEquals(Material.STICK, player.getInventory().getItem(1).getType());
        // 36 sticks less the one stolen leaves 35.
        assertEquals(35, Arrays.stream(victim.getInventory().getContents()).filter(i -> i != null && i.getType() == Material.STICK).count());

        Arrays.fill(sticks, new ItemStack(Material.BOW, 5));
        victim.getInventory().setContents(sticks);
        use(player, "Steal Scroll");
        // 36 stacks of 5 bows is 180; one bow, not a whole stack, is taken, leaving 179.
        assertEquals(179, bows(victim));
        assertEquals(1, bows(player));

        // One scroll of a stack of two is used, however many players are near
        server.tick(1);
        // Sam at 3 blocks joins Alex at 5, so two players are in range of the next steal.
        playerAt("Sam", 3);
        use(player, "Steal Scroll");
        // The stack is raised to two after the use and before the tick that consumes a scroll, so
        // exactly one must remain.
        player.getInventory().getItemInMainHand().setAmount(2);
        server.tick(1);
        assertEquals(Material.PAPER, player.getInventory().getItemInMainHand().getType());
        assertEquals(1, player.getInventory().getItemInMainHand().getAmount());
    }

    private int bows(Player p) {
        return Arrays.stream(p.getInventory().getContents()).filter(i -> i != null && i.getType() == Material.BOW).mapToInt(ItemStack::getAmount).sum();
    }

    /** Clicks the head of the named player in the menu the caster has open. */
    private InventoryClickEvent clickHead(String name) {
        InventoryView view = player.getOpenInventory();
        Inventory menu = view.getTopInventory();
        for (int slot = 0; slot < menu.getSize(); slot++) {
            if (menu.getItem(slot) != null && ChatColor.stripColor(menu.getItem(slot).getItemMeta().getDisplayName()).equals(name)) {
                // The event is returned so the caller can check that the click was cancelled.
                return call(new InventoryClickEvent(view, slot));
            }
        }
        throw new AssertionError("no head of " + name);
    }

    @Test
    public void playerMenus() {
        // Alex stands 50 blocks away and Sam 3 blocks away.
        Player target = playerAt("Alex", 50);
        Player friend = playerAt("Sam", 3);

        use(player, "Clairevoyance Scroll");
        assertEquals("Clairevoyance Scroll", player.getOpenInventory().getTitle());
        assertEquals(54, player.getOpenInventory().getTopInventory().getSize());
        // Three players are online and two heads are shown, those of Alex and Sam.
        assertEquals(2, Arrays.stream(player.getOpenInventory().getTopInventory().getContents())
                .filter(i -> i != null && i.getType() == Material.PLAYER_HEAD).count());
        // The click is cancelled so the head stays in the menu, and Clairevoyance then shows
        // Alex's own inventory.
        assertTrue(clickHead("Alex").isCancelled());
        assertSame(target.getInventory(), player.getOpenInventory().getTopInventory());

        use(player, "Magnetic Force Scroll");
        assertEquals("Magnetic Force Scroll", player.getOpenInventory().getTitle());
        assertTrue(clickHead("Alex").isCancelled());
        // 90 ticks gives the delayed move time to put Steve exactly on Alex.
        server.tick(90);
        assertEquals(0, player.getLocation().distance(target.getLocation()));

        // Steve goes back to spawn so that Sam, 3 blocks away, is near him when Accompany is used.
        player.teleport(at(0, 0));
        use(player, "Accompany Scroll");
        assertEquals("Accompany Scroll", player.getOpenInventory().getTitle());
        assertTrue(clickHead("Alex").isCancelled());
        server.tick(90);
        assertEquals(0, player.getLocation().distance(target.getLocation()));
        // Sam, standing near the caster, must be carried to Alex as well.
        assertEquals(0, friend.getLocation().distance(target.getLocation()));
    }
}
