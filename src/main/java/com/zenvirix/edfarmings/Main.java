/*
 * Runs the plugin: onEnable loads config.yml, messages.yml and data.yml, registers the block
 * listeners and the edf command, then calls setRegisteredCropsFullAge. data.yml is held in memory
 * as one FileConfiguration that getData hands out and saveData writes back whole.
 * GetMyBlockFromString turns the text of a stored zone list back into positions. menuCropUI builds
 * a menu holding the three wands.
 */
package com.zenvirix.edfarmings;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Starts the plugin: loads config.yml, messages.yml and data.yml, registers the listeners and the
 * edf command, and builds the wand menu.
 */
public class Main extends JavaPlugin {

    /** The lines of a stored entry, as the wand listeners write them. */
    private static final String[] ENTRY_KEYS = {"world: ", "x: ", "y: ", "z: "};

    /**
     * Set at the start of onEnable, so getInstance returns null until the plugin has been enabled.
     */
    private static Main instance;

    public BlockListener blocklistener;
    /**
     * Built when the plugin object is constructed, from the name in plugin.yml, prefixed by the
     * bold yellow codes "&e&l".
     */
    public String nombrecolor = ChatColor.translateAlternateColorCodes('&', "&e&l" + getDescription().getName());
    public String version = getDescription().getVersion();

    private FileConfiguration messages;
    private File dataFile;
    private FileConfiguration data;

    /** A registered position: the world's name and the block's coordinates. */
    public static class MyBlock {
        public String world;
        public double x;
        public double y;
        public double z;
    }

    public static Main getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        instance = this;
        // Writes the bundled config.yml only when the file is missing, so edits on disk are kept.
        saveDefaultConfig();
        reloadMessages();
        // Messages and data are loaded before the listeners and the command are created, so
        // getMessages and getData are no longer null by the time those run.
        reloadData();

        blocklistener = new BlockListener(this);
        getServer().getPluginManager().registerEvents(blocklistener, this);
        getServer().getPluginManager().registerEvents(new addCropListener(this), this);
        getServer().getPluginManager().registerEvents(new addOreListener(this), this);
        getServer().getPluginManager().registerEvents(new addLogListener(this), this);
        getServer().getPluginManager().registerEvents(new cropBreakListener(this), this);
        getCommand("edf").setExecutor(new MainCommand(this));

        // Runs after every listener is registered; CommandTest shows a crop registered before a
        // restart reaching age 7 exactly 100 ticks after the new start.
        blocklistener.setRegisteredCropsFullAge();
    }

    public FileConfiguration getMessages() {
        return messages;
    }

    public void reloadMessages() {
        File messagesFile = new File(getDataFolder(), "messages.yml");
        if (!messagesFile.exists()) {
            // The false flag never overwrites an existing file, so the bundled messages.yml is
            // copied only on first use and reloads keep the server's edits.
            saveResource("messages.yml", false);
        }
        messages = YamlConfiguration.loadConfiguration(messagesFile);
    }

    public FileConfiguration getData() {
        return data;
    }

    public void reloadData() {
        dataFile = new File(getDataFolder(), "data.yml");
        // When data.yml is missing, an empty configuration is saved at once, so the file exists
        // after the first enable, as CommandTest checks.
        if (dataFile.exists()) {
            data = YamlConfiguration.loadConfiguration(dataFile);
        } else {
            data = new YamlConfiguration();
            saveData();
        }
    }

    public void saveData() {
        try {
            // Writes the whole in-memory configuration; a failure is only logged, so the in-memory
            // changes stay while the file on disk keeps its older content.
            data.save(dataFile);
        } catch (IOException e) {
            getLogger().severe("Could not save " + dataFile + ": " + e);
        }
    }

    /**
     * Reads the pieces of a zone list's toString split on ",", such as
     * "[world: w\nx: 10.0\ny: 64.0\nz: -5.0\n"; a piece without a whole entry gives nothing.
     */
    public List<MyBlock> GetMyBlockFromString(String[] entries) {
        // The pieces come from List.toString split on ",", e.g. two entries give "[world: w\nx:
        // 10.0 ... z: -5.0\n" and " world: my world\nx: 0.0 ... z: 7.0\n]"; the stray "[", the
        // leading space and the closing "]" must be ignored.
        List<MyBlock> blocks = new ArrayList<MyBlock>();
        for (String entry : entries) {
            // Slots follow ENTRY_KEYS: world, x, y, z; a key seen twice in one piece keeps its
            // last value.
            String[] values = new String[ENTRY_KEYS.length];
            for (String line : entry.split("\n")) {
                // Trimming drops the space that List.toString puts after each separating comma.
                line = line.trim();
                if (line.startsWith("[")) {
                    line = line.substring(1);
                }
                for (int i = 0; i < ENTRY_KEYS.length; i++) {
                    if (line.startsWith(ENTRY_KEYS[i])) {
                        values[i] = line.substring(ENTRY_KEYS[i].length());
                    }
                }
            }
            // A piece lacking any key is skipped, e.g. "world: w\nx: 1.0\n" has no y or z and
            // yields no block.
            if (Arrays.asList(values).contains(null)) {
                continue;
            }
            MyBlock block = new MyBlock();
            block.world = values[0];
            // A value that is not a number throws NumberFormatException out of the whole call, so
            // no list is returned at all.
            block.x = Double.parseDouble(values[1]);
            block.y = Double.parseDouble(values[2]);
            block.z = Double.parseDouble(values[3]);
            blocks.add(block);
        }
        return blocks;
    }

    /** Opens the menu holding the SetCrop, SetOre and SetLog wands, built as their listeners build them. */
    public void menuCropUI(Player player) {
        Inventory menu = Bukkit.createInventory(null, 9, ChatColor.translateAlternateColorCodes('&', "&e&lEDFarmings Wands"));
        // The slot order 0, 1, 2 is what ServerTest.holdWand relies on to pick a wand.
        menu.setItem(0, wand("SetCrop", "crop", "grow", "A PLANTED CROP"));
        menu.setItem(1, wand("SetOre", "ore", "place", "AN ORE"));
        menu.setItem(2, wand("SetLog", "log", "place", "A LOG"));
        player.openInventory(menu);
    }

    private ItemStack wand(String name, String block, String verb, String zone) {
        // All three wands are blaze rods; only their display name and lore tell them apart.
        ItemStack item = new ItemStack(Material.BLAZE_ROD);
        ItemMeta im = item.getItemMeta();
        im.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&e&l" + name));
        List<String> lore = new ArrayList<String>();
        // The lines holding just "&3" are coloured empty lines that separate the left-click and
        // right-click help.
        for (String line : new String[] {"&3Left-Click | Delete the " + block + " where you",
                "&3do not want to " + verb + " automatically", "&3", "&3Right-Click | Set the " + block + " where",
                "&3you want to " + verb + " automatically", "&3", "&cYOU NEED TO PRESS RIGHT OR LEFT",
                "&cCLICK ON THE ZONE WITH " + zone + "!"}) {
            lore.add(ChatColor.translateAlternateColorCodes('&', line));
        }
        im.setLore(lore);
        item.setItemMeta(im);
        return item;
    }
}
