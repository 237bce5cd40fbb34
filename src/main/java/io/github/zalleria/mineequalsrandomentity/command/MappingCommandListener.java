/*
 * Answers /mapping by looking up the shared block-to-entity table. With no argument it uses the
 * player's held item; otherwise it parses one name as a block, an entity type or both. A block
 * prints the entity it spawns, and an entity prints every block that spawns it. All handled paths
 * return true, so Bukkit shows no default usage text.
 */
package io.github.zalleria.mineequalsrandomentity.command;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class MappingCommandListener implements CommandExecutor {

    /**
     * Static, so every instance shares the map passed to the most recent constructor.
     */
    private static Map<Material, EntityType> mapping = new HashMap<>();

    public MappingCommandListener(Map<Material, EntityType> mapping) {
        MappingCommandListener.mapping = mapping;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equals("mapping")) {
            // error: more than 1 arguments
            if (args.length > 1) {
                sender.sendMessage(ChatColor.RED + "Invalid /" + label + " command usage:");
                sender.sendMessage(ChatColor.RED + cmd.getDescription());
                sender.sendMessage(ChatColor.RED + "Usage: " + cmd.getUsage());
                return true;
            }

            Material inputMaterial;
            EntityType inputEntityType;

            if (args.length == 0) {
                // without an argument only a player can run this command
                if (!(sender instanceof Player)) {
                    sender.sendMessage(ChatColor.RED + "Invalid /" + label + " command usage:");
                    sender.sendMessage(ChatColor.RED + "Usage: " + cmd.getUsage() + "<- mustn't be empty for non player");
                    return true;
                }

                Player player = (Player) sender;
                ItemStack heldItem = player.getInventory().getItemInMainHand();

                inputMaterial = heldItem.getType();
                inputEntityType = null;
            } else {
                // remove minecraft: prefix
                final String prefix = "minecraft:";
                // Strips the namespace so that both "minecraft:stone" and "stone" resolve the same
                // way.
                if (args[0].startsWith(prefix)) {
                    args[0] = args[0].substring(prefix.length());
                }

                inputMaterial = Material.matchMaterial(args[0]);
                try {
                    // Enum constants are upper-case; an unknown name throws, and the exception is
                    // turned into null rather than an error.
                    inputEntityType = EntityType.valueOf(args[0].toUpperCase());
                } catch (Exception e) {
                    inputEntityType = null;
                }
            }

            // error: does not belong to material or entities
            if (inputMaterial == null && inputEntityType == null) {
                sender.sendMessage(ChatColor.RED + args[0] + " is not a valid block or entity type");
                return true;
            }

            // If the name resolves as both a block and an entity type, both sections below are
            // printed.
            if (inputMaterial != null) {
                // Sender entered an item instead of a block
                if (!inputMaterial.isBlock()) {
                    // With no argument there is no text to echo, so the held material's name is
                    // shown instead.
                    String input = args.length > 0 ? args[0] : inputMaterial.name();
                    sender.sendMessage(ChatColor.RED + input + " is an item! Please enter a block or entity type");
                    return true;
                }

                String inputMaterialName = identifierToName(inputMaterial.name());
                String entityName = identifierToName(mapping.get(inputMaterial).name());

                sender.sendMessage("");
                sender.sendMessage(ChatColor.WHITE + "Mapping for " + ChatColor.GREEN + inputMaterialName + ChatColor.WHITE + ":");
                sender.sendMessage(ChatColor.GREEN + inputMaterialName + ChatColor.WHITE + " spawns a " + ChatColor.YELLOW + entityName);
            }

            if (inputEntityType != null) {

                String inputEntityName = identifierToName(inputEntityType.name());

                sender.sendMessage("");
                sender.sendMessage(ChatColor.WHITE + "Mapping for " + ChatColor.GREEN + inputEntityName + ChatColor.WHITE + ":");

                // Scans every material because the map is keyed by block; an entity can be spawned
                // by several blocks, since the shuffle refills its pool, or by none.
                for (Material material : Material.values()) {
                    if (mapping.get(material) == inputEntityType) {
                        String materialName = identifierToName(material.name());
                        sender.sendMessage(ChatColor.GREEN + inputEntityName + ChatColor.WHITE + " is spawned by " + ChatColor.YELLOW + materialName);
                    }
                }
            }
            return true;
        }

        // Returns false for any other command name, which lets Bukkit print its usage message.
        return false;
    }

    /**
     * Turns an identifier such as IRON_BLOCK into a readable name like "iron block".
     */
    private String identifierToName(String name) {
        return name.replace("_", " ").toLowerCase();
    }
}
