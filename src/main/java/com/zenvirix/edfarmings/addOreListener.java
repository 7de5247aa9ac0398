/*
 * Lets a permitted player mark or unmark single ore blocks by clicking them with a specially named
 * blaze rod. Each marked block is stored as a text entry under Data.oresZone in the plugin's data
 * configuration. Each entry is paired with a one-block WorldGuard region that allows block
 * breaking. Right-click adds the entry and the region, and left-click removes both. The plugin's
 * saveData is called after every change to the list.
 */
package com.zenvirix.edfarmings;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.world.World;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.flags.Flags;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.managers.RemovalStrategy;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import com.sk89q.worldguard.protection.regions.RegionContainer;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class addOreListener implements Listener{

    /**
     * Owning plugin: the source of the data and messages configurations, of saveData, and of
     * blocklistener.
     */
    private Main plugin;

    public addOreListener(Main plugin) {
        this.plugin = plugin;
    }

    @SuppressWarnings("deprecation")
    @EventHandler
    public void onClick(PlayerInteractEvent e) {

        // Clicks with an empty hand are ignored before any other work is done.
        if(e.getItem() == null) return;

        Action action = e.getAction();
        Block block = e.getClickedBlock();
        Player player = e.getPlayer();

        // Only clicks on a block continue; clicks in the air and physical actions return here.
        if(!(action.equals(Action.LEFT_CLICK_BLOCK) || action.equals(Action.RIGHT_CLICK_BLOCK))) return;

        FileConfiguration data = plugin.getData();
        Material BlockType = null;
        FileConfiguration messages = plugin.getMessages();
        // Message texts are fetched from the plugin's messages configuration on every event rather
        // than kept in fields.
        String prefix = messages.getString("Messages.prefix");
        String nopermission = messages.getString("Messages.no-permission");
        String nooreblock = messages.getString("Messages.no-ore-block");
        String fieldnotdefined = messages.getString("Messages.field-not-defined");
        String fieldremoved = messages.getString("Messages.field-removed");
        String fieldalreadydefined = messages.getString("Messages.field-already-defined");
        String fielddefined = messages.getString("Messages.field-defined");

        // BlockType is set only for the six listed ores. Any other block leaves it null, so the
        // later type check rejects that block with the no-ore-block message.
        if(block.getType() == Material.COAL_ORE) BlockType = Material.COAL_ORE;
        else if(block.getType() == Material.IRON_ORE) BlockType = Material.IRON_ORE;
        else if(block.getType() == Material.GOLD_ORE) BlockType = Material.GOLD_ORE;
        else if(block.getType() == Material.DIAMOND_ORE) BlockType = Material.DIAMOND_ORE;
        else if(block.getType() == Material.EMERALD_ORE) BlockType = Material.EMERALD_ORE;
        else if(block.getType() == Material.ANCIENT_DEBRIS) BlockType = Material.ANCIENT_DEBRIS;

        // The double coordinates build the stored entry text, and the int casts build the region
        // id. For a block at 10, 64, -5 in world "world", the entry is "world: world\nx: 10.0\ny:
        // 64.0\nz: -5.0\n" and the id is "ore-10-64--5-world". Lookup, add and remove all rebuild
        // the same strings, so they must stay in this exact format or existing entries stop
        // matching.
        Location l = block.getLocation();
        double x = l.getX();
        double y = l.getY();
        double z = l.getZ();
        String world = l.getWorld().getName();
        int xint = (int) l.getX();
        int yint = (int) l.getY();
        int zint = (int) l.getZ();
        World mundo = BukkitAdapter.adapt(player.getWorld());


        // Builds the reference wand. The held blaze rod counts as the wand only if its meta equals
        // this one, so the display name and every lore line must match exactly.
        ItemStack item = new ItemStack(Material.BLAZE_ROD);
        ItemMeta im = item.getItemMeta();
        im.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&e&lSetOre"));
        List<String> lore = new ArrayList<String>();
        lore.add(ChatColor.translateAlternateColorCodes('&',"&3Left-Click | Delete the ore where you"));
        lore.add(ChatColor.translateAlternateColorCodes('&',"&3do not want to place automatically"));
        lore.add(ChatColor.translateAlternateColorCodes('&',"&3"));
        lore.add(ChatColor.translateAlternateColorCodes('&',"&3Right-Click | Set the ore where"));
        lore.add(ChatColor.translateAlternateColorCodes('&',"&3you want to place automatically"));
        lore.add(ChatColor.translateAlternateColorCodes('&',"&3"));
        lore.add(ChatColor.translateAlternateColorCodes('&',"&cYOU NEED TO PRESS RIGHT OR LEFT"));
        lore.add(ChatColor.translateAlternateColorCodes('&',"&cCLICK ON THE ZONE WITH AN ORE!"));
        im.setLore(lore);
        item.setItemMeta(im);

        // Limiting handling to the main hand stops the handler from acting a second time on the
        // off-hand event of the same click.
        if(e.getHand().equals(EquipmentSlot.HAND)) {
            if(player.hasPermission("edfarmings.admin")) {
                    if(player.getItemInHand().getType() == Material.BLAZE_ROD) {
                        if(player.getItemInHand().getItemMeta().equals(im)) {
                            if(block == null) return;
                            // The player needs both edfarmings.admin and edfarmings.main; a player
                            // lacking either one gets the no-permission message.
                            if(!player.hasPermission("edfarmings.admin") || !player.hasPermission("edfarmings.main")) {
                                player.sendMessage(prefix + nopermission);
                                return;
                            }
                            if(block.getType() != BlockType) {
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + nooreblock));
                                return;
                            }
                            // Left-click unmarks the block. When Data.oresZone does not exist yet,
                            // nothing happens and no message is sent.
                            if(action.equals(Action.LEFT_CLICK_BLOCK)) {
                                if(data.contains("Data.oresZone")) {
                                    List<String> coords = data.getStringList("Data.oresZone");
                                    // The entry and the region are removed together. The region id
                                    // is rebuilt from the same coordinates that formed the entry.
                                    if(coords.contains("world: " + world + "\nx: " + x + "\ny: " + y + "\nz: " + z + "\n")) {
                                        coords.remove("world: " + world + "\nx: " + x + "\ny: " + y + "\nz: " + z + "\n");
                                        data.set("Data.oresZone", coords);
                                        plugin.saveData();
                                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + fieldremoved));
                                        RegionContainer container = WorldGuard.getInstance().getPlatform().getRegionContainer();
                                        RegionManager regions = container.get(mundo);
                                        // UNSET_PARENT_IN_CHILDREN keeps any child regions and
                                        // only clears their link to this parent.
                                        regions.removeRegion("ore-" + xint + "-" + yint + "-" + zint + "-" + world, RemovalStrategy.UNSET_PARENT_IN_CHILDREN);
                                    } else {
                                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + fieldnotdefined));
                                    }
                                }
                            } else if(action.equals(Action.RIGHT_CLICK_BLOCK)) {
                                // Right-click marks the block. A duplicate entry is refused, so
                                // each stored entry has exactly one region.
                                if(data.contains("Data.oresZone")) {
                                    List<String> coords = data.getStringList("Data.oresZone");
                                    if(coords.contains("world: " + world + "\nx: " + x + "\ny: " + y + "\nz: " + z + "\n")) {
                                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + fieldalreadydefined));
                                    } else {
                                        plugin.blocklistener.setFullAge(block);
                                        coords.add("world: " + world + "\nx: " + x + "\ny: " + y + "\nz: " + z + "\n");
                                        data.set("Data.oresZone", coords);
                                        plugin.saveData();
                                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + fielddefined));
                                        l.getWorld().playEffect(l, Effect.ENDER_SIGNAL, 51);
                                        // min and max are the same point, so the cuboid region
                                        // covers exactly the clicked block.
                                        BlockVector3 min = BlockVector3.at(x, y, z);
                                        BlockVector3 max = BlockVector3.at(x, y, z);
                                        ProtectedRegion region = new ProtectedCuboidRegion("ore-" + xint + "-" + yint + "-" + zint + "-" + world, min, max);
                                        // Setting BLOCK_BREAK to allow on this one-block region is
                                        // what lets the marked block be broken where other regions
                                        // protect the area, subject to WorldGuard's region
                                        // priorities.
                                        region.setFlag(Flags.BLOCK_BREAK, StateFlag.State.ALLOW);
                                        RegionContainer container = WorldGuard.getInstance().getPlatform().getRegionContainer();
                                        RegionManager regions = container.get(mundo);
                                        regions.addRegion(region);
                                    }
                                } else {
                                    // First mark ever: the list is created holding only this
                                    // entry. The same save, message, effect and region steps as
                                    // above then run.
                                    List<String> coords = new ArrayList<String>();
                                    coords.add("world: " + world + "\nx: " + x + "\ny: " + y + "\nz: " + z + "\n");
                                    data.set("Data.oresZone", coords);
                                    plugin.saveData();
                                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + fielddefined));
                                    l.getWorld().playEffect(l, Effect.ENDER_SIGNAL, 51);
                                    BlockVector3 min = BlockVector3.at(x, y, z);
                                    BlockVector3 max = BlockVector3.at(x, y, z);
                                    ProtectedRegion region = new ProtectedCuboidRegion("ore-" + xint + "-" + yint + "-" + zint + "-" + world, min, max);
                                    region.setFlag(Flags.BLOCK_BREAK, StateFlag.State.ALLOW);
                                    RegionContainer container = WorldGuard.getInstance().getPlatform().getRegionContainer();
                                    RegionManager regions = container.get(mundo);
                                    regions.addRegion(region);
                                }
                            }
                        } else {
                            // A blaze rod whose meta differs from the wand's, or any other held
                            // item, ends handling without a message.
                            return;
                        }
                    } else {
                        return;
                    }
            }
        }
    }
}
