// Stand-in for a Bukkit server: one world and one player, the plugin loaded from plugin.yml, and a
// console that reads lines from standard input (see README.md).
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PrintStream out;
    private final CommandSender console;
    private final World world;
    private final Player player;
    private final JavaPlugin plugin;
    private int nextBlockX;

    /** Makes the world and its player, then creates and enables the plugin that plugin.yml names. */
    @SuppressWarnings("unchecked")
    public StandInServer(long seed, PrintStream out) throws ReflectiveOperationException {
        this.out = out;
        console = out::println;
        world = new World(seed);
        player = new Player(world, out);
        Bukkit.setServer(this);
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
        declared.forEach((name, command) ->
                commands.put(name, new PluginCommand(name, command.get("description"), command.get("usage"))));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(Long.parseLong(args[0]), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.handle(line);
        }
        server.plugin.onDisable();
    }

    /** Runs one console line and prints what comes of it. */
    public void handle(String line) {
        String[] words = line.split(" ", -1);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        try {
            switch (words[0]) {
                case "hold" -> player.getInventory().setItemInMainHand(new ItemStack(Material.valueOf(args[0].toUpperCase())));
                case "break" -> breakBlock(Material.valueOf(args[0].toUpperCase()));
                case "dismount" -> {
                    world.getEntities().forEach(Entity::eject);
                    world.getEntities().forEach(out::println);
                }
                case "tab" -> out.println(commands.get(args[0]).tabComplete(player, args[0], Arrays.copyOfRange(args, 1, args.length)));
                default -> dispatch(line.startsWith("/") ? player : console, line.replaceFirst("^/", ""));
            }
        } catch (RuntimeException e) {
            out.println(e);
        }
    }

    /** The player breaks a block at a new spot; one tick passes. */
    private void breakBlock(Material material) {
        // Each break uses a new x, so entities from earlier breaks never share a spot; the first
        // is at 0, 64, 0.
        Block block = new Block(material, nextBlockX++, 64, 0);
        BlockBreakEvent event = new BlockBreakEvent(block, player);
        pluginManager.callEvent(event);
        if (event.isDropItems()) {
            // Drops reach the world only after every listener has run, and only if none turned
            // dropItems off.
            block.getDrops(player.getInventory().getItemInMainHand(), player).forEach(drop -> world.dropItem(block.getLocation(), drop));
        }
        // One scheduler tick passes per break, so a task scheduled with delay 1 while handling the
        // break runs before the entities print.
        scheduler.tick();
        world.getEntities().forEach(out::println);
    }

    private void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        // Looks the name up exactly, with no aliases or case folding, unlike Bukkit's command map.
        PluginCommand command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public List<World> getWorlds() {
        return List.of(world);
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }
}
