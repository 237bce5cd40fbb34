// Stand-in for the Bukkit API: a world with a seed and the entities now in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
    private final long seed;
    private final List<Entity> entities = new ArrayList<>();

    public World(long seed) {
        this.seed = seed;
    }

    public long getSeed() {
        return seed;
    }

    /**
     * Returns the live list, so later spawns appear in it; Bukkit builds a new list on each call.
     */
    public List<Entity> getEntities() {
        return entities;
    }

    public Entity spawnEntity(Location location, EntityType type) {
        Entity entity = new Entity(type, location, this);
        entities.add(entity);
        return entity;
    }

    public Item dropItem(Location location, ItemStack item) {
        Item entity = new Item(item, location, this);
        entities.add(entity);
        return entity;
    }
}
