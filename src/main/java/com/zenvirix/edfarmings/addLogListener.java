/*
 * Handles a player's block click with the SetLog wand to register or unregister one log, plank or
 * wood block. Only a main-hand click by a player with both edfarmings.admin and edfarmings.main
 * gets past the checks. The block must also be one of eighteen accepted wood materials. Each
 * registered position is stored twice: as a text entry in the Data.logsZone string list of the
 * plugin's data configuration, and as a one-block WorldGuard region whose id starts with log-.
 * Both the list entry and the region id come from the same block location, which keeps the two
 * paired. Messages come from the messages configuration, shown after Messages.prefix.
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

/**
 * Listener that reacts to interact events carrying the SetLog blaze rod. Left-click removes a
 * stored position and its region; right-click records the position and creates its region.
 */
public class addLogListener implements Listener{
	
	/**
	 * Plugin instance supplying the configurations, saveData and the blocklistener used when a
	 * position is added to an existing list.
	 */
	private Main plugin;
    public addLogListener(Main plugin){
        this.plugin = plugin;
    }
    
    /**
     * Runs for every player interaction. Message strings are read before the item, hand,
     * permission and block-type checks decide whether anything changes.
     */
    @EventHandler
	public void onClick(PlayerInteractEvent e) {
		
		// Clicks with an empty hand have no item and stop here, before the clicked block is read.
		if(e.getItem() == null) return;
		
		Action action = e.getAction();
		Block block = e.getClickedBlock();
		Player player = e.getPlayer();
		// Only block clicks go on; air clicks and physical actions return here.
		if(!action.equals(Action.LEFT_CLICK_BLOCK) && !action.equals(Action.RIGHT_CLICK_BLOCK)) return;
		
		FileConfiguration data = plugin.getData();
		// Stays null unless the block matches one of the six log, six plank or six wood materials.
		// The later comparison then rejects anything else: a click on dirt compares DIRT with null
		// and sends the no-log-block message.
		Material BlockType = null;
		
		FileConfiguration messages = plugin.getMessages();
		
		String prefix = messages.getString("Messages.prefix");
		String nopermission = messages.getString("Messages.no-permission");
		String nologblock = messages.getString("Messages.no-log-block");
		String fieldnotdefined = messages.getString("Messages.field-not-defined");
		String fieldremoved = messages.getString("Messages.field-removed");
		String fieldalreadydefined = messages.getString("Messages.field-already-defined");
		String fielddefined = messages.getString("Messages.field-defined");
		
		
		if(block.getType() == Material.OAK_LOG) {
			BlockType = Material.OAK_LOG;
		}else
		if(block.getType() == Material.SPRUCE_LOG) {
			BlockType = Material.SPRUCE_LOG;
		}else
		if(block.getType() == Material.BIRCH_LOG) {
			BlockType = Material.BIRCH_LOG;
		}else
		if(block.getType() == Material.JUNGLE_LOG) {
			BlockType = Material.JUNGLE_LOG;
		}else
		if(block.getType() == Material.ACACIA_LOG) {
			BlockType = Material.ACACIA_LOG;
		}else
		if(block.getType() == Material.DARK_OAK_LOG) {
			BlockType = Material.DARK_OAK_LOG;
		
		}else
		if(block.getType() == Material.OAK_PLANKS) {
			BlockType = Material.OAK_PLANKS;
		}else
		if(block.getType() == Material.SPRUCE_PLANKS) {
			BlockType = Material.SPRUCE_PLANKS;
		}else
		if(block.getType() == Material.BIRCH_PLANKS) {
			BlockType = Material.BIRCH_PLANKS;
		}else
		if(block.getType() == Material.JUNGLE_PLANKS) {
			BlockType = Material.JUNGLE_PLANKS;
		}else
		if(block.getType() == Material.ACACIA_PLANKS) {
			BlockType = Material.ACACIA_PLANKS;
		}else
		if(block.getType() == Material.DARK_OAK_PLANKS) {
			BlockType = Material.DARK_OAK_PLANKS;
				
		}else
		if(block.getType() == Material.OAK_WOOD) {
			BlockType = Material.OAK_WOOD;
		}else
		if(block.getType() == Material.SPRUCE_WOOD) {
			BlockType = Material.SPRUCE_WOOD;
		}else
		if(block.getType() == Material.BIRCH_WOOD) {
			BlockType = Material.BIRCH_WOOD;
		}else
		if(block.getType() == Material.JUNGLE_WOOD) {
			BlockType = Material.JUNGLE_WOOD;
		}else
		if(block.getType() == Material.ACACIA_WOOD) {
			BlockType = Material.ACACIA_WOOD;
		}else
		if(block.getType() == Material.DARK_OAK_WOOD) {
			BlockType = Material.DARK_OAK_WOOD;
		}
		
		// Block locations hold whole-number coordinates, so the doubles build the list entry and
		// the int casts build the region id. A block at 5, 70, 12 in world farm gives entry lines
		// world: farm, x: 5.0, y: 70.0, z: 12.0, and region id log-5-70-12-farm.
		Location l = block.getLocation();
		
		double x = l.getX();
        double y = l.getY();
        double z = l.getZ();
        String world = l.getWorld().getName();
        
        int xint = (int) (l.getX());
        int yint = (int) (l.getY());
        int zint = (int) (l.getZ());
        
        // WorldEdit form of the player's world, used to get its WorldGuard region manager.
        World mundo = BukkitAdapter.adapt(player.getWorld());
		
		// Builds the wand's meta so the held item can be compared against it
		ItemStack item = new ItemStack(Material.BLAZE_ROD);
		ItemMeta im = item.getItemMeta();
		im.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&e&lSetLog"));
		List<String> lore = new ArrayList<String>();
		lore.add(ChatColor.translateAlternateColorCodes('&', "&3Left-Click | Delete the log where you"));
		lore.add(ChatColor.translateAlternateColorCodes('&', "&3do not want to place automatically"));
		lore.add(ChatColor.translateAlternateColorCodes('&', "&3"));
		lore.add(ChatColor.translateAlternateColorCodes('&', "&3Right-Click | Set the log where"));
		lore.add(ChatColor.translateAlternateColorCodes('&', "&3you want to place automatically"));
		lore.add(ChatColor.translateAlternateColorCodes('&', "&3"));
		lore.add(ChatColor.translateAlternateColorCodes('&', "&cYOU NEED TO PRESS RIGHT OR LEFT"));
		lore.add(ChatColor.translateAlternateColorCodes('&', "&cCLICK ON THE ZONE WITH A LOG!"));
		im.setLore(lore);
		item.setItemMeta(im);
		
		// Only the main-hand event is handled, so one click is not processed a second time for the
		// off hand.
		if(e.getHand().equals(EquipmentSlot.HAND)) {
			if(player.hasPermission("edfarmings.admin")) {
				
				// The held item is the wand only if it is a blaze rod whose meta equals the
				// rebuilt SetLog meta, display name and all eight lore lines included.
				if(player.getItemInHand().getType() != Material.BLAZE_ROD || !player.getItemInHand().getItemMeta().equals(im)) return;
				
				if(block == null) return;
					
				if(!player.hasPermission("edfarmings.admin") || !player.hasPermission("edfarmings.main")) {
					player.sendMessage(prefix + nopermission);
					return;
				}
				
				if(block.getType() != BlockType) {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + nologblock));
					return;
				}
				
				// Left-click removal. A missing Data.logsZone key ends the click silently. An
				// existing list must contain the exact entry string, or the field-not-defined
				// message is sent.
				if (action.equals(Action.LEFT_CLICK_BLOCK)) {  
					if(data.contains("Data.logsZone")) {
						List<String> coords = data.getStringList("Data.logsZone");
					
						if(!coords.contains("world: " + world + "\nx: " + x + "\ny: " + y + "\nz: " + z + "\n")) {
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + fieldnotdefined));
						} else {
							// The first equal entry is removed and the list is written back under
							// the same key. The region removal follows.
							coords.remove("world: " + world + "\nx: " + x + "\ny: " + y + "\nz: " + z + "\n");
							data.set("Data.logsZone", coords);
							plugin.saveData();
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + fieldremoved));
							
							RegionContainer container = WorldGuard.getInstance().getPlatform().getRegionContainer();
					        RegionManager regions = container.get(mundo);

					        // The id follows the same log- pattern as at creation.
					        // UNSET_PARENT_IN_CHILDREN detaches any child regions from this parent
					        // instead of removing them.
					        regions.removeRegion("log-" + xint + "-" + yint + "-" + zint + "-" + world, RemovalStrategy.UNSET_PARENT_IN_CHILDREN);
						}
					}
				} else 
				if (action.equals(Action.RIGHT_CLICK_BLOCK)) {
					if(data.contains("Data.logsZone")) {
						List<String> coords = data.getStringList("Data.logsZone");
						
						// An entry already present is refused, so this path adds each position at
						// most once.
						if(coords.contains("world: " + world + "\nx: " + x + "\ny: " + y + "\nz: " + z + "\n")) {
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + fieldalreadydefined));
						} else {

							// setFullAge is called only in this branch, where the list already
							// exists. The branch that first creates the list below does not call
							// it.
							plugin.blocklistener.setFullAge(block);
							
							coords.add("world: " + world + "\nx: " + x + "\ny: " + y + "\nz: " + z + "\n");
							data.set("Data.logsZone", coords);
							plugin.saveData();
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + fielddefined));
							l.getWorld().playEffect(l, Effect.ENDER_SIGNAL, 51);
							
							// Identical min and max corners give a cuboid covering just the
							// clicked block.
							BlockVector3 min = BlockVector3.at(x, y, z);
							BlockVector3 max = BlockVector3.at(x, y, z);

							ProtectedRegion region = new ProtectedCuboidRegion("log-" + xint + "-" + yint + "-" + zint + "-" + world, min, max);
							
							// BLOCK_BREAK is set to ALLOW, so breaking is permitted inside that
							// one-block region.
							region.setFlag(Flags.BLOCK_BREAK, StateFlag.State.ALLOW);

							RegionContainer container = WorldGuard.getInstance().getPlatform().getRegionContainer();
					        RegionManager regions = container.get(mundo);
					        
					        regions.addRegion(region);
						}
					} else {
						
						// First registration: the key is missing, so a new one-element list
						// creates it along with the region.
						List<String> coords = new ArrayList<String>();
						
						coords.add("world: " + world + "\nx: " + x + "\ny: " + y + "\nz: " + z + "\n");
						data.set("Data.logsZone", coords);
						plugin.saveData();
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + fielddefined));
						l.getWorld().playEffect(l, Effect.ENDER_SIGNAL, 51);
						
						BlockVector3 min = BlockVector3.at(x, y, z);
						BlockVector3 max = BlockVector3.at(x, y, z);

						ProtectedRegion region = new ProtectedCuboidRegion("log-" + xint + "-" + yint + "-" + zint + "-" + world, min, max);
						
						region.setFlag(Flags.BLOCK_BREAK, StateFlag.State.ALLOW);

						RegionContainer container = WorldGuard.getInstance().getPlatform().getRegionContainer();
				        RegionManager regions = container.get(mundo);
				        
				        regions.addRegion(region);
					}
				}
				
			}
		}
	}
}
