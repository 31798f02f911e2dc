/*
 * Handles right-clicks with scroll papers, and the player-picker menus that some scrolls open.
 * useScroll treats a paper with lore as a scroll, strips the colour from its display name and runs
 * the matching effect; used papers are removed by scheduled tasks rather than inside the event.
 * The Accompany, Magnetic Force and Clairevoyance scrolls only open a 54-slot menu of player heads
 * titled with the scroll name. onInvClick finishes those scrolls by matching the view title and
 * the clicked head's name. The playerTP name list is shared by both handlers so a player cannot
 * start a second countdown while one is running.
 */
package me.velnevik.combat.skill.scroll;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.velnevik.combat.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class Scroll implements Listener{

    private Main plugin;

    public Scroll(Main plugin) {
        this.plugin = plugin;
    }

    /**
     * Names of players with a running teleport countdown. The Teleport Scroll adds the name before
     * its timer starts, the menu scrolls add it when a head is clicked, and each timer removes it
     * when it teleports.
     */
    private List<String> playerTP = new ArrayList<String>();

    /**
     * Runs once per interact event. Every branch below compares the colour-stripped display name
     * case-insensitively, so each scroll name must match the strings ScrollFactory writes.
     */
    @EventHandler
    public void useScroll(PlayerInteractEvent e) {
        if (e.getPlayer() instanceof Player) {
            Player player = e.getPlayer();
            String playerName = player.getName().toString();
            if (e.hasItem()) {
                ItemStack paper = e.getItem();
                // Only paper with lore counts as a scroll. ScrollFactory always sets lore, so a
                // plain renamed paper without lore is ignored here.
                if (paper.getType() == Material.PAPER && paper.getItemMeta().getLore() != null) {
                    String name = ChatColor.stripColor(paper.getItemMeta().getDisplayName());
                    if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
                        // When right clicking in the air or a block with the scroll
                        if (name.equalsIgnoreCase("Teleport Scroll")) {
                            // Scroll Teleport effect
                            Location loc;
                            // Falls back to the spawn of the world named "world" when the player
                            // has no bed spawn. The target is fixed now, not when the countdown
                            // ends.
                            if (player.getBedSpawnLocation() != null)
                                loc = player.getBedSpawnLocation();
                            else
                                loc = Bukkit.getServer().getWorld("world").getSpawnLocation();

                            // The name is added before the timer is scheduled, so a second
                            // right-click during the countdown is refused here.
                            if (playerTP.contains(playerName)) {
                                player.sendMessage(ChatColor.RED + "YOUR ARE ALREADY TELEPORTING!");
                                return;
                            }
                            else
                                playerTP.add(playerName);

                            // Starts after 5 ticks and repeats every 20 ticks, printing 5, 4, 3,
                            // 2, 1 on runs one to five. On the sixth run counter is 0, so the
                            // player is teleported at about tick 105, roughly 5.25 seconds after
                            // use.
                            new BukkitRunnable() {
                                int counter = 5;
                                @Override
                                public void run() {
                                    if (counter < 1) {
                                        player.teleport(loc);
                                        playerTP.remove(playerName);
                                        cancel();
                                    }
                                    // The paper is consumed on the first timer run (counter 5),
                                    // not at the click. A stack of 3 becomes 2; a single paper is
                                    // removed from the inventory.
                                    if (counter == 5) {
                                        if (paper.getAmount() > 1)
                                            paper.setAmount(paper.getAmount() - 1);
                                        else if (paper.getAmount() <= 1)
                                            player.getInventory().remove(paper);
                                        player.sendMessage(ChatColor.GOLD + "Teleporting in");
                                    }
                                    player.sendMessage("" + ChatColor.RED + counter);
                                    counter--;
                                }
                            }.runTaskTimer(plugin, 5L, 20L);
                        }
                        // Heals every player in the caster's world within 20 blocks of the caster,
                        // including the caster, whose distance is 0.
                        if (name.equalsIgnoreCase("Angel's Breath Scroll")) {
                            //Scroll AngelBreath effect
                            Location caster = player.getLocation();
                            World world = player.getWorld();
                            // The paper is decremented or removed on the next tick, while the heal
                            // below happens immediately in this event.
                            new BukkitRunnable() {
                                @Override
                                public void run() {
                                    if (paper.getAmount() > 1)
                                        paper.setAmount(paper.getAmount() - 1);
                                    else if (paper.getAmount() <= 1)
                                        player.getInventory().remove(paper);
                                }
                            }.runTask(plugin);

                            // Players in other worlds are skipped because Location.distance cannot
                            // compare locations in different worlds.
                            for (Player p: Bukkit.getOnlinePlayers()) {
                                World pWorld = p.getWorld();
                                if (world == pWorld) {
                                    Location pLocation = p.getLocation();
                                    double distance = caster.distance(pLocation);
                                    if (distance < 20) {
                                        // Health is set to the current max-health attribute value,
                                        // so raised or lowered maximums are honoured.
                                        double maxHealth = p.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue();
                                        p.setHealth(maxHealth);
                                        p.sendMessage(ChatColor.AQUA + playerName + ChatColor.GREEN + " healed you!");
                                    }
                                }
                            }
                        }
                        // Accompany, Magnetic Force or Clairevoyance Scroll opens a player selection inventory
                        if (name.equalsIgnoreCase("Accompany Scroll") || name.equalsIgnoreCase("Magnetic Force Scroll") || name.equalsIgnoreCase("Clairevoyance Scroll")) {
                            // Refuses the menu scrolls while a countdown is running; this check
                            // happens before the paper is consumed, so a refused use keeps the
                            // scroll.
                            if (playerTP.contains(playerName)) {
                                player.sendMessage(ChatColor.RED + "You are already Teleporting!");
                                return;
                            }
                            // The scroll is consumed as soon as the menu opens, whether or not a
                            // head is later clicked.
                            new BukkitRunnable() {
                                @Override
                                public void run() {
                                    if (paper.getAmount() > 1)
                                        paper.setAmount(paper.getAmount() - 1);
                                    else if (paper.getAmount() <= 1)
                                        player.getInventory().remove(paper);
                                }
                            }.runTask(plugin);

                            Inventory inv = null;

                            // Exactly one of these assignments matches, because this branch is
                            // only entered for these three names. The menu title is the plain
                            // scroll name that onInvClick later matches.
                            if (name.equalsIgnoreCase("Clairevoyance Scroll"))
                                inv = Bukkit.createInventory(null, 54, "Clairevoyance Scroll");

                            if (name.equalsIgnoreCase("Accompany Scroll"))
                                inv = Bukkit.createInventory(null, 54, "Accompany Scroll");
                            else if (name.equalsIgnoreCase("Magnetic Force Scroll"))
                                inv = Bukkit.createInventory(null, 54, "Magnetic Force Scroll");

                            // Adds a head for every online player except the caster, named in
                            // gold. onInvClick strips the colour to recover the player name. Heads
                            // beyond the 54 slots are not added.
                            for (Player p: Bukkit.getOnlinePlayers()) {
                                if (p == player)
                                    continue;
                                String pname = p.getName().toString();
                                ItemStack head = new ItemStack(Material.PLAYER_HEAD);
                                ItemMeta meta = head.getItemMeta();
                                meta.setDisplayName(ChatColor.GOLD + pname);
                                head.setItemMeta(meta);
                                inv.addItem(head);
                            }
                            player.openInventory(inv);
                        }
                        if (name.equalsIgnoreCase("All For One Scroll")) {
                            new BukkitRunnable() {
                                @Override
                                public void run() {
                                    if (paper.getAmount() > 1)
                                        paper.setAmount(paper.getAmount() - 1);
                                    else if (paper.getAmount() <= 1)
                                        player.getInventory().remove(paper);
                                }
                            }.runTask(plugin);
                            // Add all potion effects to caster
                            player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 20 * 60, 1));
                            // Each effect lasts 20 * 60 = 1200 ticks, which is 60 seconds at 20
                            // ticks per second. Amplifiers are zero-based, so 1 is Speed II, 3 is
                            // Strength IV and 4 is Absorption V.
                            player.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 20 * 60, 0));
                            player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 20 * 60, 3));
                            player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 20 * 60, 0));
                            player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 20 * 60, 2));
                            player.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 20 * 60, 4));
                            player.sendMessage(ChatColor.GREEN + "You use the All for One Scroll");
                        }
                        if (name.equalsIgnoreCase("One For All Scroll")) {
                            new BukkitRunnable() {
                                @Override
                                public void run() {
                                    if (paper.getAmount() > 1)
                                        paper.setAmount(paper.getAmount() - 1);
                                    else if (paper.getAmount() <= 1)
                                        player.getInventory().remove(paper);
                                }
                            }.runTask(plugin);
                            // Add one random potion effect to all players within 20 blocks
                            List<PotionEffect> potionList = new ArrayList<PotionEffect>();
                            potionList.add(new PotionEffect(PotionEffectType.SPEED, 20 * 60, 1));
                            potionList.add(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 20 * 60, 0));
                            potionList.add(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 20 * 60, 3));
                            potionList.add(new PotionEffect(PotionEffectType.NIGHT_VISION, 20 * 60, 0));
                            potionList.add(new PotionEffect(PotionEffectType.REGENERATION, 20 * 60, 2));
                            potionList.add(new PotionEffect(PotionEffectType.ABSORPTION, 20 * 60, 4));

                            Random rand = new Random();
                            // One effect is chosen uniformly from the six (index 0 to 5), and that
                            // same effect goes to every player in range.
                            int random = rand.nextInt(potionList.size());
                            PotionEffect potionEffect = potionList.get(random);

                            Location caster = player.getLocation();
                            // Includes the caster; only players in the same world and under 20
                            // blocks away are affected.
                            for (Player p: Bukkit.getOnlinePlayers()) {
                                if (p.getWorld() != caster.getWorld())
                                    continue;
                                Location pLoc = p.getLocation();
                                double distance = caster.distance(pLoc);
                                if (distance < 20) {
                                    p.addPotionEffect(potionEffect);
                                    p.sendMessage(ChatColor.GOLD + playerName + ChatColor.GREEN + " used the One For All scroll!");
                                }
                            }

                        }
                        // Tries to take one item from each other player within 10 blocks. A target
                        // whose chosen slot is empty yields nothing, but the scroll is still
                        // spent.
                        if (name.equalsIgnoreCase("Steal Scroll")) {
                            Location loc = player.getLocation();
                            boolean playerExist = false;
                            for (Player p: Bukkit.getOnlinePlayers()) {
                                if (p.getWorld() != loc.getWorld())
                                    continue;
                                Location pLoc = p.getLocation();
                                double distance = loc.distance(pLoc);
                                // Steps apply only to other players under 10 blocks away;
                                // playerExist records that at least one was found.
                                if (player != p && distance < 10) {
                                    // One scroll is used, however many players are near.
                                    if (!playerExist)
                                        new BukkitRunnable() {
                                            @Override
                                            public void run() {
                                                if (paper.getAmount() > 1)
                                                    paper.setAmount(paper.getAmount() - 1);
                                                else if (paper.getAmount() <= 1)
                                                    player.getInventory().remove(paper);
                                            }
                                        }.runTask(plugin);
                                    playerExist = true;
                                    ItemStack[] pItem = p.getInventory().getContents();
                                    ItemStack steal = null;
                                    Random rand = new Random();
                                    // Picks one slot uniformly over the whole contents array, so
                                    // empty slots can be drawn and the attempt then fails for that
                                    // target.
                                    int random = rand.nextInt(pItem.length);
                                    if (pItem[random] != null && pItem[random].getType() != Material.AIR) {
                                        // With a stack of 5, the target keeps 4 and a one-item
                                        // copy is made. With a single item, the whole stack is
                                        // copied and the slot set to AIR.
                                        if (pItem[random].getAmount() > 1) {
                                            pItem[random].setAmount(pItem[random].getAmount() - 1);
                                            steal = new ItemStack(pItem[random]);
                                            steal.setAmount(1);
                                        }
                                        else {
                                            steal = new ItemStack(pItem[random]);
                                            pItem[random].setType(Material.AIR);
                                        }
                                    }
                                    else
                                        player.sendMessage(ChatColor.RED + "Stealing from " + ChatColor.DARK_PURPLE + p.getName().toString() + ChatColor.RED + " has Failed!");

                                    if (steal != null) {
                                        player.getInventory().addItem(steal);
                                        player.sendMessage(ChatColor.RED + "You stole " + ChatColor.GOLD +  steal.getType() + ChatColor.RED + " from " + p.getName().toString());
                                        p.sendMessage(ChatColor.RED + "SOMEONE STOLE FROM YOU!!!");
                                        // The changed array is written back only when something
                                        // was taken, so a failed attempt leaves the target's
                                        // inventory untouched.
                                        p.getInventory().setContents(pItem);
                                    }
                                }
                            }
                            // When nobody is in range, no consume task was scheduled, so the
                            // scroll is kept.
                            if (!playerExist)
                                player.sendMessage(ChatColor.RED + "No player Found!");
                        }
                    }
                }
            }
        }
    }

    /**
     * Completes the menu scrolls by view title. Items are looked up by their stripped display
     * name, so a click on an item whose name matches no online player does nothing beyond
     * cancelling the click.
     */
    @EventHandler
    public void onInvClick (InventoryClickEvent e) {
        // Cancels clicks when the top inventory is a player inventory, as when Clairevoyance opens
        // a target's inventory, so it can only be viewed.
        if (e.getInventory().getType() == InventoryType.PLAYER) {
            e.setCancelled(true);
        }
        // Clairevoyance opens the target's live inventory in place of the menu; the menu is not
        // closed first.
        if (e.getView().getTitle().equalsIgnoreCase("Clairevoyance Scroll") && e.getCurrentItem() != null ) {
            String name = e.getCurrentItem().getItemMeta().getDisplayName();
            String pname = ChatColor.stripColor(name);

            Player player = (Player) e.getWhoClicked();
            Player target = null;
            boolean allow = false;
            // The loop keeps the last name match; allow guards against a target that went offline
            // after the menu opened.
            for (Player p: Bukkit.getOnlinePlayers()) {
                if (p.getName().toString().equals(pname)) {
                    target = p;
                    allow = true;
                }
            }
            if (allow)
                player.openInventory(target.getInventory());
            // Cancelled so the head cannot be taken from the menu.
            e.setCancelled(true);
        }
        // If the inventory that click is Magnetic Force Scroll Inventory
        if (e.getView().getTitle().equalsIgnoreCase("Magnetic Force Scroll")) {
            // The inventory closes only when a matching player is found; otherwise only the click
            // is cancelled.
            if (e.getCurrentItem() != null ) {
                String name = e.getCurrentItem().getItemMeta().getDisplayName();
                String pname = ChatColor.stripColor(name);
                boolean allow = false;
                Location loc = null;
                for (Player p : Bukkit.getOnlinePlayers()) {
                    if (p.getName().toString().equals(pname)) {
                        loc = p.getLocation();
                        allow = true;
                    }
                }
                if (allow) {
                    // The clicker's name is added without the countdown check used in useScroll,
                    // which only ran when the menu was opened.
                    playerTP.add(e.getWhoClicked().getName().toString());
                    e.getWhoClicked().closeInventory();
                    Location tpLoc = loc;
                    // The target's position is the one captured at click time, not where the
                    // target stands when the timer ends.
                    new BukkitRunnable() {
                        int counter = 5;
                        @Override
                        public void run() {
                            if (counter < 1)
                                cancel();
                            if (counter == 5) {
                                e.getWhoClicked().sendMessage(ChatColor.AQUA + "Teleporting in");
                            }
                            e.getWhoClicked().sendMessage("" + ChatColor.RED + counter);
                            // Teleports on the fifth run, when counter is 1, at about tick 85
                            // (roughly 4.25 seconds), right after 1 is printed.
                            if (counter == 1) {
                                e.getWhoClicked().teleport(tpLoc);
                                e.getWhoClicked().sendMessage(ChatColor.GOLD + "You use Magnetic Force Scroll");
                                playerTP.remove(e.getWhoClicked().getName().toString());
                                cancel();
                            }
                            counter--;
                        }
                    }.runTaskTimer(plugin, 5L, 20L);
                }
                e.setCancelled(true);
            }
        }
        // If the inventory that click is Accompany Scroll Inventory
        else if (e.getView().getTitle().equalsIgnoreCase("Accompany Scroll") && e.getCurrentItem() != null ) {
            // Unlike Magnetic Force, the menu closes on every click, whether or not the name
            // matches.
            String name = e.getCurrentItem().getItemMeta().getDisplayName();
            String pname = ChatColor.stripColor(name);

            boolean allow = false;
            Location loc = null;
            for (Player p : Bukkit.getOnlinePlayers()) {
                if (p.getName().toString().equals(pname)) {
                    loc = p.getLocation();
                    allow = true;
                }
            }
            e.getWhoClicked().closeInventory();
            if (allow) {
                playerTP.add(e.getWhoClicked().getName().toString());
                String caster = e.getWhoClicked().getName().toString();
                // The caster's position is captured at click time; the pull radius is measured
                // from that spot, not from where the caster stands later.
                Location casterLoc = e.getWhoClicked().getLocation();
                Location tpLoc = loc;
                new BukkitRunnable() {
                    int counter = 5;
                    @Override
                    public void run() {
                        if (counter < 1)
                            cancel();
                        if (counter == 5) {
                            e.getWhoClicked().sendMessage(ChatColor.AQUA + "Teleporting in");
                        }
                        e.getWhoClicked().sendMessage("" + ChatColor.RED + counter);
                        // On the fifth run, every player within 5.0 blocks of the captured spot is
                        // moved to the target's click-time position. The caster goes too, but only
                        // if still within 5 blocks of where they clicked.
                        if (counter == 1) {
                            for (Player p : Bukkit.getOnlinePlayers()) {
                                if (p.getWorld() != casterLoc.getWorld())
                                    continue;
                                Location pLoc = p.getLocation();
                                double distance = casterLoc.distance(pLoc);
                                if (distance <= 5.0) {
                                    p.teleport(tpLoc);
                                    p.sendMessage(ChatColor.GOLD + caster + ChatColor.GREEN + " used the accompany scroll!");
                                }
                            }
                            playerTP.remove(e.getWhoClicked().getName().toString());
                            cancel();
                        }
                        counter--;
                    }
                }.runTaskTimer(plugin, 5L, 20L);
            }
            // Cancelled so the head cannot be taken from the menu.
            e.setCancelled(true);
        }
    }
}
