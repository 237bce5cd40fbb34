// Stand-in for the Bukkit API: a dropped item stack.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
    private final ItemStack stack;
    /**
     * Starts at 0, whereas a Bukkit dropItem starts it at 10 ticks.
     */
    private int pickupDelay;

    public Item(ItemStack stack, Location location, World world) {
        super(EntityType.ITEM, location, world);
        this.stack = stack;
    }

    public void setPickupDelay(int pickupDelay) {
        this.pickupDelay = pickupDelay;
    }

    @Override
    public String toString() {
        return super.toString() + ", " + stack.getType() + ", pickup delay " + pickupDelay;
    }
}
