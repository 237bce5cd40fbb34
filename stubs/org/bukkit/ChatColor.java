// Stand-in for the Bukkit API: chat colours, printed as their section-sign codes.
package org.bukkit;

public enum ChatColor {
    GREEN('a'), RED('c'), WHITE('f'), YELLOW('e');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
