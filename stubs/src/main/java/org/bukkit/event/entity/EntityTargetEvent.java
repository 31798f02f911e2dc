// Stand-in for the Bukkit API: only what this plugin calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Unlike Bukkit, this stub has no setTarget, so the target cannot change, and TargetReason has
 * only two values.
 */
public class EntityTargetEvent extends Event implements Cancellable {
    public enum TargetReason { TARGET_ATTACKED_ENTITY, CLOSEST_PLAYER }

    private final Entity entity;
    private final Entity target;
    private final TargetReason reason;
    private boolean cancelled;

    public EntityTargetEvent(Entity entity, Entity target, TargetReason reason) {
        this.entity = entity;
        this.target = target;
        this.reason = reason;
    }

    public Entity getEntity() { return entity; }

    public Entity getTarget() { return target; }

    public TargetReason getReason() { return reason; }

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
