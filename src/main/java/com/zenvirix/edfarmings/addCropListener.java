/*
 * Handles a player's block click with the SetCrop wand to register or unregister one crop block.
 * Only a main-hand click by a player with both edfarmings.admin and edfarmings.main gets past the
 * checks. The block must also be one of six crop types. Each registered position is stored twice:
 * as a text entry in the Data.cropsZone string list of the plugin's data configuration, and as a
 * one-block WorldGuard region. Both the list entry and the region id come from the same block
 * location, which keeps the two paired. Message texts come from the messages configuration, shown
 * after Messages.prefix.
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
 * Listener for the SetCrop wand. Left-click on an accepted crop block removes its stored position
 * and its region, and right-click records the position and creates a one-block region for it.
 */
public class addCropListener implements Listener{
	
	/**
	 * Plugin instance that supplies the messages and data configurations, saveData, and the
	 * blocklistener called after a right-click registration.
	 */
	private Main plugin;
    public addCropListener(Main plugin){
        this.plugin = plugin;
    }
    
    /**
     * Runs for every player interaction. All message strings are read before the item, hand,
     * permission and block-type checks decide whether anything changes.
     */
    @EventHandler
	public void onClick(PlayerInteractEvent e) {
		
		// Clicks with an empty hand carry no item and are dropped here, before the clicked block
		// is looked at.
		if(e.getItem() == null) return;
		
		Action action = e.getAction();
		Block block = e.getClickedBlock();
		Player player = e.getPlayer();
		// Air clicks and physical actions stop here, so only the two block-click actions reach the
		// type lookup below.
		if(!action.equals(Action.LEFT_CLICK_BLOCK) && !action.equals(Action.RIGHT_CLICK_BLOCK)) return;
		
		// Stays null unless the clicked block is one of the six accepted crops. The later check
		// block.getType() != BlockType then rejects any other block: clicking stone compares STONE
		// with null and sends the no-crop-block message.
		Material BlockType = null;
		
		FileConfiguration messages = plugin.getMessages();
		FileConfiguration data = plugin.getData();
		
		String prefix = messages.getString("Messages.prefix");
		String nopermission = messages.getString("Messages.no-permission");
		String nocropblock = messages.getString("Messages.no-crop-block");
		String fieldnotdefined = messages.getString("Messages.field-not-defined");
		String fieldremoved = messages.getString("Messages.field-removed");
		String fieldalreadydefined = messages.getString("Messages.field-already-defined");
		String fielddefined = messages.getString("Messages.field-defined");
		
		
		if(block.getType() == Material.WHEAT) {
			BlockType = Material.WHEAT;
		}else
		if(block.getType() == Material.CARROTS) {
			BlockType = Material.CARROTS;
		}else
		if(block.getType() == Material.POTATOES) {
			BlockType = Material.POTATOES;
		}else
		if(block.getType() == Material.SUGAR_CANE) {
			BlockType = Material.SUGAR_CANE;
		}else
		if(block.getType() == Material.NETHER_WART) {
			BlockType = Material.NETHER_WART;
		}else
		if(block.getType() == Material.CACTUS) {
			BlockType = Material.CACTUS;
		}
		
		// Block locations hold whole-number coordinates, so the doubles feed the list entry and
		// the int casts feed the region id. A block at 10, 64, -3 in world farm gives an entry
		// whose lines are world: farm, x: 10.0, y: 64.0, z: -3.0, and region id
		// crop-10-64--3-farm.
		Location l = block.getLocation();
		
		double x = l.getX();
        double y = l.getY();
        double z = l.getZ();
        String world = l.getWorld().getName();
        
        int xint = (int) (l.getX());
        int yint = (int) (l.getY());
        int zint = (int) (l.getZ());
        
        // WorldEdit form of the player's world, used to fetch that world's WorldGuard region
        // manager.
        World mundo = BukkitAdapter.adapt(player.getWorld());
		
		// Builds the wand's meta so the held item can be compared against it
		ItemStack item = new ItemStack(Material.BLAZE_ROD);
		ItemMeta im = item.getItemMeta();
		im.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&e&lSetCrop"));
		List<String> lore = new ArrayList<String>();
		lore.add(ChatColor.translateAlternateColorCodes('&', "&3Left-Click | Delete the crop where you"));
		lore.add(ChatColor.translateAlternateColorCodes('&', "&3do not want to grow automatically"));
		lore.add(ChatColor.translateAlternateColorCodes('&', "&3"));
		lore.add(ChatColor.translateAlternateColorCodes('&', "&3Right-Click | Set the crop where"));
		lore.add(ChatColor.translateAlternateColorCodes('&', "&3you want to grow automatically"));
		lore.add(ChatColor.translateAlternateColorCodes('&', "&3"));
		lore.add(ChatColor.translateAlternateColorCodes('&', "&cYOU NEED TO PRESS RIGHT OR LEFT"));
		lore.add(ChatColor.translateAlternateColorCodes('&', "&cCLICK ON THE ZONE WITH A PLANTED CROP!"));
		im.setLore(lore);
		item.setItemMeta(im);
		
		// Only the main-hand copy of the event is handled, so a click is processed once even when
		// it also fires for the off hand.
		if(e.getHand().equals(EquipmentSlot.HAND)) {
			if(player.hasPermission("edfarmings.admin")) {
				
				// The held item counts as the wand only if it is a blaze rod whose meta equals the
				// one rebuilt above, so the display name and all eight lore lines must match.
				if(player.getItemInHand().getType() != Material.BLAZE_ROD || !player.getItemInHand().getItemMeta().equals(im)) return;
				
				if(block == null) return;
					
				if(!player.hasPermission("edfarmings.admin") || !player.hasPermission("edfarmings.main")) {
					player.sendMessage(prefix + nopermission);
					return;
				}
				
				if(block.getType() != BlockType) {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + nocropblock));
					return;
				}
				
				// Left-click removal. If the Data.cropsZone key is absent, nothing happens and no
				// message is sent. Otherwise the exact entry string must be in the list for
				// anything to change.
				if (action.equals(Action.LEFT_CLICK_BLOCK)) {  
					if(data.contains("Data.cropsZone")) {
						List<String> coords = data.getStringList("Data.cropsZone");
					
						if(!coords.contains("world: " + world + "\nx: " + x + "\ny: " + y + "\nz: " + z + "\n")) {
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + fieldnotdefined));
						} else {
							// Removal by value deletes the first equal entry. The shortened list
							// is written back under the same key before the region is dropped.
							coords.remove("world: " + world + "\nx: " + x + "\ny: " + y + "\nz: " + z + "\n");
							data.set("Data.cropsZone", coords);
							plugin.saveData();
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + fieldremoved));
							
							RegionContainer container = WorldGuard.getInstance().getPlatform().getRegionContainer();
					        RegionManager regions = container.get(mundo);

					        // The region id is rebuilt with the same pattern used at creation.
					        // UNSET_PARENT_IN_CHILDREN clears this region as the parent of any
					        // child regions rather than deleting those children.
					        regions.removeRegion("crop-" + xint + "-" + yint + "-" + zint + "-" + world, RemovalStrategy.UNSET_PARENT_IN_CHILDREN);
						}
					}
				} else 
				if (action.equals(Action.RIGHT_CLICK_BLOCK)) {
					if(data.contains("Data.cropsZone")) {
						List<String> coords = data.getStringList("Data.cropsZone");
						
						// An equal entry already in the list blocks the add, so this path never
						// stores the same position twice.
						if(coords.contains("world: " + world + "\nx: " + x + "\ny: " + y + "\nz: " + z + "\n")) {
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + fieldalreadydefined));
						} else {
							
							// In this branch setFullAge runs on the block before the entry is
							// stored. In the first-registration branch below it runs last, and
							// only when blocklistener is set.
							plugin.blocklistener.setFullAge(block);
							
							coords.add("world: " + world + "\nx: " + x + "\ny: " + y + "\nz: " + z + "\n");
							data.set("Data.cropsZone", coords);
							plugin.saveData();
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + fielddefined));
							l.getWorld().playEffect(l, Effect.ENDER_SIGNAL, 51);
							
							// Min and max are the same corner, so the cuboid covers exactly the
							// clicked block.
							BlockVector3 min = BlockVector3.at(x, y, z);
							BlockVector3 max = BlockVector3.at(x, y, z);

							ProtectedRegion region = new ProtectedCuboidRegion("crop-" + xint + "-" + yint + "-" + zint + "-" + world, min, max);
							
							// BLOCK_BREAK is set to ALLOW on the region, so breaking is permitted
							// inside that single block.
							region.setFlag(Flags.BLOCK_BREAK, StateFlag.State.ALLOW);

							RegionContainer container = WorldGuard.getInstance().getPlatform().getRegionContainer();
					        RegionManager regions = container.get(mundo);
					        
					        regions.addRegion(region);
						}
					} else {
						
						// First registration: the key does not exist yet, so a new one-element
						// list creates it.
						List<String> coords = new ArrayList<String>();
						
						coords.add("world: " + world + "\nx: " + x + "\ny: " + y + "\nz: " + z + "\n");
						data.set("Data.cropsZone", coords);
						plugin.saveData();
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + fielddefined));
						l.getWorld().playEffect(l, Effect.ENDER_SIGNAL, 51);
						
						BlockVector3 min = BlockVector3.at(x, y, z);
						BlockVector3 max = BlockVector3.at(x, y, z);

						ProtectedRegion region = new ProtectedCuboidRegion("crop-" + xint + "-" + yint + "-" + zint + "-" + world, min, max);
						
						region.setFlag(Flags.BLOCK_BREAK, StateFlag.State.ALLOW);

						RegionContainer container = WorldGuard.getInstance().getPlatform().getRegionContainer();
				        RegionManager regions = container.get(mundo);
				        
				        regions.addRegion(region);
						
				        if(plugin.blocklistener != null) {
							plugin.blocklistener.setFullAge(block);
						}else {
							// Reached only when the plugin has no blocklistener. The message goes
							// to standard output, and the entry and region are already saved.
							System.out.println("blocklisten==null");
						}
					}
				}
				
			}
		}
	}
}
