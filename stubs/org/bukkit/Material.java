// Stand-in for the Bukkit API: a few block and item materials.
package org.bukkit;

public enum Material {
    AIR(true), STONE(true), DIRT(true), SAND(true), GLASS(true), OAK_LOG(true), IRON_BLOCK(true), TNT(true),
    DIAMOND(false), STICK(false);

    private final boolean block;

    Material(boolean block) {
        this.block = block;
    }

    public boolean isBlock() {
        return block;
    }

    /** The material of that name in any case, or null when there is none. */
    public static Material matchMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equalsIgnoreCase(name)) {
                return material;
            }
        }
        return null;
    }
}
