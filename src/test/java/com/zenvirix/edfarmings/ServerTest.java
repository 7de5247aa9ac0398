package com.zenvirix.edfarmings;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.managers.RegionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.data.Ageable;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Enables Main from plugin.yml in the stand-in server, in a temporary folder, with an op player. */
abstract class ServerTest {
    @TempDir
    File folder;
    /**
     * The tests clear this before each action, so an assertion sees only the lines that action
     * produced.
     */
    final List<String> log = new ArrayList<>();
    Server server;
    World world;
    Main plugin;
    Player player;

    @BeforeEach
    void enable() throws Exception {
        start();
        // The permissions are granted here rather than in start, so a second start inside a test
        // gives a player without them.
        player.setPermission("edfarmings.admin", true);
        player.setPermission("edfarmings.main", true);
    }

    void start() throws Exception {
        server = new Server(folder, log::add);
        world = server.getWorld("world");
        plugin = (Main) server.loadPlugin(getClass().getClassLoader());
        player = server.addPlayer("Steve");
    }

    /**
     * The plugin's own folder, where config.yml, messages.yml and data.yml are written.
     */
    File dataFolder() {
        return new File(folder, "plugins/EDFARMINGS");
    }

    /** Takes a wand from the menu into the main hand: 0 SetCrop, 1 SetOre, 2 SetLog. */
    void holdWand(int slot) {
        plugin.menuCropUI(player);
        // Copies the item from the open menu, so the wand is the one menuCropUI built.
        player.getInventory().setItemInMainHand(player.getOpenInventory().getItem(slot));
    }

    Block place(Material type) {
        // Always the same block (1, 64, -5), so each call replaces the previous block there;
        // WandTest's region ids are built from these numbers.
        Block block = world.getBlockAt(1, 64, -5);
        block.setType(type);
        return block;
    }

    void click(Action action, Block block) {
        log.clear();
        server.click(player, action, block);
    }

    RegionManager regions() {
        return WorldGuard.getInstance().getPlatform().getRegionContainer().get(BukkitAdapter.adapt(world));
    }

    int age(Block block) {
        return ((Ageable) block.getBlockData()).getAge();
    }
}
