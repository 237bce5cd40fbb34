// Stand-in for the Bukkit API: a block of one material at one spot.
package org.bukkit.block;

import java.util.Collection;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;

public class Block {
    private final Material type;
    private final int x;
    private final int y;
    private final int z;

    public Block(Material type, int x, int y, int z) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return type;
    }

    public Location getLocation() {
        return new Location(x, y, z);
    }

    /** One item of the block's own material; nothing for AIR. */
    public Collection<ItemStack> getDrops(ItemStack tool, Entity entity) {
        return type == Material.AIR ? List.of() : List.of(new ItemStack(type));
    }
}
