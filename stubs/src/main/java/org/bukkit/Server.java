// Stand-in for the server that loads a plug-in (stubs/), not a real one: one world named "world",
// its blocks, players, commands, events and a scheduler that advances ticks on demand.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.block.Block;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final File root;
    private final Consumer<String> output;
    private final World world = new World("world");
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ConsoleCommandSender console = new ConsoleCommandSender();

    /** A server in the folder root; every line that players, the console and worlds show goes to output. */
    public Server(File root, Consumer<String> output) {
        this.root = root;
        this.output = output;
        Bukkit.setServer(this);
    }

    /** Loads and enables the plug-in whose plugin.yml the loader holds, as a server does at start. */
    public JavaPlugin loadPlugin(ClassLoader loader) throws ReflectiveOperationException, IOException {
        PluginDescriptionFile description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml");
                Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            description = new PluginDescriptionFile(reader);
        }
        description.getCommands().forEach((name, settings) ->
                commands.put(name, new PluginCommand(name, String.valueOf(settings.getOrDefault("usage", "")))));
        JavaPlugin.prepare(this, description, new File(root, "plugins/" + description.getName()));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        return plugin;
    }

    public void print(String line) {
        output.accept(ChatColor.stripColor(line));
    }

    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    public Player addPlayer(String name) {
        return new Player(name, world);
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    /** Runs a typed command line such as "edf version"; an unknown command is answered as a server does. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** The player breaks the block: the break event, then the block becomes AIR unless it was cancelled. */
    public void breakBlock(Player player, Block block) {
        BlockBreakEvent event = new BlockBreakEvent(block, player);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            block.setType(Material.AIR);
        }
    }

    /** The player clicks the block with what the main hand holds. */
    public void click(Player player, Action action, Block block) {
        ItemStack item = player.getItemInHand();
        pluginManager.callEvent(new PlayerInteractEvent(player, action,
                item.getType() == Material.AIR ? null : item, block, EquipmentSlot.HAND));
    }
}
