// Stand-in for the Bukkit API: what the plugin asks of the server that loads it.
package org.bukkit;

import java.util.List;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    PluginManager getPluginManager();

    List<World> getWorlds();

    BukkitScheduler getScheduler();

    PluginCommand getPluginCommand(String name);
}
