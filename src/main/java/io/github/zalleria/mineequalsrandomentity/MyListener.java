/*
 * Turns block breaking into mob spawning: each block material is mapped to a random spawnable
 * entity type, drawn from a generator seeded with the first loaded world's seed. On a break, the
 * mapped entity appears at the block's centre and carries the block's first drop as an item that
 * cannot be picked up. When that item dismounts, it becomes collectible again. The mapping is
 * handed out by reference, so the command executor reads the live table.
 */
package io.github.zalleria.mineequalsrandomentity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDismountEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class MyListener implements Listener {
    private final JavaPlugin plugin;
    /**
     * Static and replaced by every constructor call, so every shuffle draws from whichever
     * generator was created last.
     */
    private static Random RANDOM;

    public Map<Material, EntityType> getMapping() {
        return mapping;
    }

    public Map<Material, EntityType> mapping = new HashMap<>();

    public MyListener(JavaPlugin plugin) {
        this.plugin = plugin;
        // Index 0 of the world list is taken as the overworld, so the constructor needs at least
        // one world loaded.
        World world = Bukkit.getWorlds().get(0); // overworld
        RANDOM = new Random(world.getSeed());
        this.shuffle();
    }

    /**
     * Draws entity types without replacement: the pool is refilled from all types whenever it runs
     * dry, so every spawnable type is assigned once before any repeats. An unspawnable pick is
     * discarded and a new index is drawn; for example, pool [A, B, C] with B unspawnable at index
     * 1 becomes [A, C] and the draw repeats. Only block materials get entries, and existing keys
     * are overwritten.
     */
    public void shuffle() {
        Material[] materials = Material.values();
        EntityType[] entityTypes = EntityType.values();
        // (entity types - unsummonble)
        List<EntityType> shuffledEntityTypes = new ArrayList<>();
        for (Material material : materials) {
            if (material.isBlock()) {
                if (shuffledEntityTypes.size() <= 0) {
                    shuffledEntityTypes = new ArrayList<>(Arrays.asList(entityTypes));
                }
                int entityTypeIndex = Math.abs(RANDOM.nextInt(shuffledEntityTypes.size()));
                while (!shuffledEntityTypes.get(entityTypeIndex).isSpawnable()) {
                    shuffledEntityTypes.remove(entityTypeIndex);
                    if (shuffledEntityTypes.size() <= 0) {
                        shuffledEntityTypes = new ArrayList<>(Arrays.asList(entityTypes));
                    }
                    entityTypeIndex = Math.abs(RANDOM.nextInt(shuffledEntityTypes.size()));
                }
                mapping.put(material, shuffledEntityTypes.get(entityTypeIndex));
                shuffledEntityTypes.remove(entityTypeIndex);
            }
        }
    }


    @EventHandler
    public void onBlockBreakEvent(BlockBreakEvent event) {
        try {
            Player player = event.getPlayer();
            Block block = event.getBlock();
            Material blockType = block.getType();
            EntityType spawnType = mapping.get(blockType);
            if (spawnType == null || !spawnType.isSpawnable()) {
                // if the mapping is not available, the entity spawn event
                // may fail to trigger, hence only drop whatever it should
                // and do nothing
                return;
            }
            // Offsets the block corner by half a block on each axis so the mob spawns in the
            // block's centre.
            Location blockLocation = block.getLocation().add(0.5, 0.5, 0.5);
            Entity spawnedEntity = player.getWorld().spawnEntity(blockLocation, spawnType);

            // obtaining block drops after block is broken is too late
            // hence it has to be done before the block is broken
            ItemStack tool = player.getInventory().getItemInMainHand();

            Collection<ItemStack> dropCollection = event.getBlock().getDrops(tool,player);
            ItemStack[] drops = dropCollection.toArray(new ItemStack[0]);
            // Only the first drop is carried; when there is none, the normal drops stay on and the
            // mob just spawns.
            if (drops.length > 0 && drops[0] != null && drops[0].getType() != Material.AIR) {
                Item itemEntity = spawnedEntity.getWorld().dropItem(event.getBlock().getLocation(),drops[0]);
                Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, () -> {
                    spawnedEntity.addPassenger(itemEntity);
                }, 1L);// after 1 tick has passed, do this
                // Blocks pickup while the item rides the mob; onEntityDismountEvent resets it to
                // zero.
                itemEntity.setPickupDelay(Integer.MAX_VALUE);

                // prevent block from dropping regular items
                event.setDropItems(false);
            }

        }
        catch (Exception e) {
            // Any failure is only logged and the event is not cancelled, so the block still
            // breaks.
            Bukkit.getLogger().warning(e.getMessage());
        }

    }

    @EventHandler
    public void onEntityDismountEvent(EntityDismountEvent event) {
        Entity passenger = event.getEntity();
        if (passenger instanceof Item) {
            Item item = (Item) passenger;
            item.setPickupDelay(0);
        }
    }


}
