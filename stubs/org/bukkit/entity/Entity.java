// Stand-in for the Bukkit API: an entity in a world, with the entities that ride it.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.entity.EntityDismountEvent;

public class Entity {
    private final EntityType type;
    private final Location location;
    private final World world;
    private final List<Entity> passengers = new ArrayList<>();

    public Entity(EntityType type, Location location, World world) {
        this.type = type;
        this.location = location;
        this.world = world;
    }

    public World getWorld() {
        return world;
    }

    public boolean addPassenger(Entity passenger) {
        return passengers.add(passenger);
    }

    /** Lets go of every passenger; each one that leaves fires an EntityDismountEvent. */
    public void eject() {
        List<Entity> leaving = new ArrayList<>(passengers);
        passengers.clear();
        for (Entity passenger : leaving) {
            Bukkit.getServer().getPluginManager().callEvent(new EntityDismountEvent(passenger));
        }
    }

    @Override
    public String toString() {
        return type + " at " + location + (passengers.isEmpty() ? "" : " carrying " + passengers);
    }
}
