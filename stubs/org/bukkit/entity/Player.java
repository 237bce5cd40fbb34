// Stand-in for the Bukkit API: a player, who reads what it is sent on the given stream.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {
    private final PlayerInventory inventory = new PlayerInventory();
    private final PrintStream out;

    public Player(World world, PrintStream out) {
        super(EntityType.PLAYER, new Location(0, 64, -2), world);
        this.out = out;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public void sendMessage(String message) {
        out.println(message);
    }
}
