// Stand-in for the Bukkit API: a few entity types, some of which cannot be spawned.
package org.bukkit.entity;

public enum EntityType {
    PIG(true), COW(true), SHEEP(true), ZOMBIE(true), CREEPER(true), TNT(true), PLAYER(false), ITEM(false);

    private final boolean spawnable;

    EntityType(boolean spawnable) {
        this.spawnable = spawnable;
    }

    public boolean isSpawnable() {
        return spawnable;
    }
}
