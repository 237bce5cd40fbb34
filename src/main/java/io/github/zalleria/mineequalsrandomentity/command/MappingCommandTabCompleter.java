/*
 * Suggests block and entity names for the first /mapping argument, in "minecraft:"-prefixed
 * lower-case form. An exact valid entry gets no suggestions, and a prefix gets every matching
 * name. A prefix that matches nothing gets a single red error line as its suggestion.
 */
package io.github.zalleria.mineequalsrandomentity.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.EntityType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MappingCommandTabCompleter implements TabCompleter {
    @Nullable
    @Override
    public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String alias, @NotNull String[] args) {
        // Only the first argument is completed; returning null for other positions leaves
        // completion to Bukkit's default.
        if (args.length == 1) {
            String currentArg = args[0].toLowerCase();
            if (checkIfValid(currentArg)) {
                return new ArrayList<>();
            }
            // Matches with or without the typed namespace: "zom" hits "minecraft:zombie" through
            // the first test, and "minecraft:zom" hits it through the second.
            List<String> list = Stream.concat(
                            Arrays.stream(Material.values()).filter(Material::isBlock).map(Enum::name), // stream all block names
                            Arrays.stream(EntityType.values()).map(Enum::name)) // stream all entity names
                    .map(String::toLowerCase)
                    .map(name -> "minecraft:" + name) // add minecraft: preffix
                    .filter(name -> name.startsWith("minecraft:" + currentArg) || name.startsWith(currentArg)) // if either minecraft:currentArg or currentArg is 1st arg of the name
                    .collect(Collectors.toList());
            if (checkIfValid(currentArg)) {
                List<String> validlist = new ArrayList<>();
                validlist.add(ChatColor.GREEN + "Valid entry!");
                validlist.addAll(list);
                return validlist;
            }
            if (list.isEmpty()) {
                List<String> errorlist = new ArrayList<>();
                errorlist.add(ChatColor.RED + "Unknown entity / block type");
                return errorlist;
            }
            return list;
        }
        return null;
    }
    /**
     * Rebuilds the full lower-case name list on each call, strips one leading "minecraft:" and
     * requires an exact match. So "stone" and "MINECRAFT:STONE" are both valid, while "ston" is
     * not.
     */
    private static boolean checkIfValid(String input) {
        List<String> list = Stream.concat(
                        Arrays.stream(Material.values()).filter(Material::isBlock).map(Enum::name), // stream all block names
                        Arrays.stream(EntityType.values()).map(Enum::name)) // stream all entity names
                .map(String::toLowerCase)
                .collect(Collectors.toList());
        input = input.toLowerCase();
        if (input.startsWith("minecraft:")) {
            input = input.substring("minecraft:".length());
        }
        return list.contains(input);
    }
}
