// Stand-in for a server's start (stubs/), not a real server: loads a plug-in jar as a server does,
// with the world "world" and one player who has edfarmings.admin and edfarmings.main as an op,
// then runs the lines typed on standard input until "stop" or the end of input (see README.md).
package org.bukkit;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;

import org.bukkit.block.Block;
import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public final class Console {
    private final Server server = new Server(new File("."), System.out::println);
    private final World world = server.getWorld("world");
    private final Player player = server.addPlayer("Steve");

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: java -jar server-stubs.jar PLUGIN.jar");
            System.exit(2);
        }
        Console console = new Console();
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Console.class.getClassLoader());
        JavaPlugin plugin = console.server.loadPlugin(loader);
        console.player.setPermission("edfarmings.admin", true);
        console.player.setPermission("edfarmings.main", true);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
            if (System.console() == null) {
                System.out.println("> " + line);
            }
            try {
                console.run(line.trim().split(" +"));
            } catch (RuntimeException e) {
                System.out.println("cannot do that: " + e);
            }
        }
        // Calls onDisable directly; a real server disables a plug-in through its plug-in manager,
        // which also marks it disabled and cancels its tasks.
        plugin.onDisable();
    }

    private void run(String[] words) {
        String rest = String.join(" ", Arrays.copyOfRange(words, 1, words.length));
        // A real server's console runs each typed line as a console command; here a line starts
        // with one of these words, and only a line starting with "/" runs a command, as the
        // player.
        switch (words[0]) {
            case "" -> { }
            case "console" -> server.dispatchCommand(server.getConsoleSender(), rest);
            case "perm" -> player.setPermission(words[1].substring(1), words[1].startsWith("+"));
            case "set" -> block(words).setType(Material.valueOf(words[4].toUpperCase()));
            case "look" -> {
                BlockData data = block(words).getBlockData();
                server.print(data.getMaterial() + (data instanceof Ageable crop ? " age " + crop.getAge() : ""));
            }
            case "take" -> {
                Inventory open = player.getOpenInventory();
                int slot = Integer.parseInt(words[1]);
                player.getInventory().setItemInMainHand(open.getItem(slot));
                open.setItem(slot, null);
                server.print("hand: " + player.getItemInHand());
            }
            case "hold" -> player.getInventory().setItemInMainHand(new ItemStack(Material.valueOf(words[1].toUpperCase())));
            case "left" -> server.click(player, Action.LEFT_CLICK_BLOCK, block(words));
            case "right" -> server.click(player, Action.RIGHT_CLICK_BLOCK, block(words));
            case "break" -> server.breakBlock(player, block(words));
            case "tick" -> server.getScheduler().tick(Long.parseLong(words[1]));
            case "regions" -> {
                for (ProtectedRegion region : WorldGuard.getInstance().getPlatform().getRegionContainer()
                        .get(BukkitAdapter.adapt(world)).getRegions().values()) {
                    server.print(region.getId() + " min " + region.getMinimumPoint() + " max " + region.getMaximumPoint()
                            + " flags " + region.getFlags());
                }
            }
            default -> {
                if (words[0].startsWith("/")) {
                    server.dispatchCommand(player, String.join(" ", words).substring(1));
                } else {
                    server.print("unknown line: " + String.join(" ", words));
                }
            }
        }
    }

    private Block block(String[] words) {
        return world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }
}
