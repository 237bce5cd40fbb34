// Stand-in for the Bukkit API: an entity leaves the entity it rode.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDismountEvent {
    private final Entity entity;

    public EntityDismountEvent(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }
}
