/*
 * Boots the plugin: one MyListener builds the block-to-entity mapping and handles block-break and
 * dismount events, and the /mapping command reads that same map instance for its lookups.
 */
package io.github.zalleria.mineequalsrandomentity;

import io.github.zalleria.mineequalsrandomentity.command.MappingCommandListener;
import io.github.zalleria.mineequalsrandomentity.command.MappingCommandTabCompleter;

import org.bukkit.plugin.java.JavaPlugin;

public final class MineEqualsRandomEntity extends JavaPlugin {

    @Override
    public void onEnable() {
        // Plugin startup logic
        MyListener listener = new MyListener(this);
        getServer().getPluginManager().registerEvents(listener,this);
        // The executor gets the listener's live map, so it sees exactly the table that break
        // events use.
        getCommand("mapping").setExecutor(new MappingCommandListener(listener.getMapping()));
        getCommand("mapping").setTabCompleter(new MappingCommandTabCompleter());

    }

    @Override
    public void onDisable() {
        // Plugin shutdown logic
    }
}
