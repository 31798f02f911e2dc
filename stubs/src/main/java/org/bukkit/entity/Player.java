// Stand-in for the Bukkit API: only what this plugin calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.Location;
import org.bukkit.Sound;

public class Player extends HumanEntity {
    private final String name;
    private final List<String> messages = new ArrayList<>();
    private Location bedSpawn;
    private float walkSpeed = 0.2f;
    private int level;

    public Player(String name, Location location) {
        super(location);
        this.name = name;
    }

    @Override
    public String getName() { return name; }

    @Override
    public void sendMessage(String message) { messages.add(message); }

    // Every message sent to this player, as sent.
    public List<String> getMessages() { return messages; }

    public Location getBedSpawnLocation() { return bedSpawn; }

    public void setBedSpawnLocation(Location location) { bedSpawn = location; }

    public float getWalkSpeed() { return walkSpeed; }

    public void setWalkSpeed(float speed) { walkSpeed = speed; }

    public int getLevel() { return level; }

    public void setLevel(int level) { this.level = level; }

    /**
     * Does nothing in this stub; Bukkit plays the sound to the player's client.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) { }
}
