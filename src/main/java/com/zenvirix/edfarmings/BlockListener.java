/*
 * Restores blocks that players break inside stored zones: when a crop, ore or log-group block is
 * broken at a location listed in the plugin data, a delayed task later sets that location back to
 * the same material. onBlockBreak sorts the broken block into one of three material groups and
 * reads that group's comma-separated zone string from the data file. It parses the string through
 * the plugin into world-and-coordinate entries and compares each entry with the block's location.
 * On a match it calls replantCrop, replantBlock or replantLog, which read a delay in ticks from
 * the config and schedule the reset; crops then pass through setFullAge, which can age them to
 * maximum after a further delay.
 */
package com.zenvirix.edfarmings;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.data.Ageable;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class BlockListener implements Listener{
    
    /**
     * Owning plugin; supplies the config and data files and the parsing of stored zone entries.
     */
    private Main plugin;

    public BlockListener(Main plugin){
        this.plugin = plugin;
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent e){
        FileConfiguration config = plugin.getConfig();
        FileConfiguration data = plugin.getData();

        Block block = e.getBlock();
        Player player = e.getPlayer();
        
        // At most one of these three becomes non-null, because the three groups below share no
        // material, so an early return inside one group's branch never skips another group.
        Material cropBlockType = null;
        Material oreType = null;
        Material logType = null;
        
        if (block.getType() == Material.WHEAT) {
            cropBlockType = Material.WHEAT;
        } else if (block.getType() == Material.CARROTS) {
            cropBlockType = Material.CARROTS;
        } else if (block.getType() == Material.POTATOES) {
            cropBlockType = Material.POTATOES;
        } else if (block.getType() == Material.SUGAR_CANE) {
            cropBlockType = Material.SUGAR_CANE;
        } else if (block.getType() == Material.NETHER_WART) {
            cropBlockType = Material.NETHER_WART;
        } else if(block.getType() == Material.CACTUS) {
            cropBlockType = Material.CACTUS;
        }

        if(block.getType() == Material.COAL_ORE) {
            oreType = Material.COAL_ORE;
        } else if(block.getType() == Material.IRON_ORE) {
            oreType = Material.IRON_ORE;
        } else if(block.getType() == Material.GOLD_ORE) {
            oreType = Material.GOLD_ORE;
        } else if(block.getType() == Material.DIAMOND_ORE) {
            oreType = Material.DIAMOND_ORE;
        } else if(block.getType() == Material.EMERALD_ORE) {
            oreType = Material.EMERALD_ORE;
        } else if(block.getType() == Material.ANCIENT_DEBRIS) {
            oreType = Material.ANCIENT_DEBRIS;
        }

        // The log group also includes planks and wood blocks, eighteen types in all, and each is
        // restored as the exact type that was broken.
        if(block.getType() == Material.OAK_LOG) {
            logType = Material.OAK_LOG;
        } else if(block.getType() == Material.SPRUCE_LOG) {
            logType = Material.SPRUCE_LOG;
        } else if(block.getType() == Material.BIRCH_LOG) {
            logType = Material.BIRCH_LOG;
        } else if(block.getType() == Material.JUNGLE_LOG) {
            logType = Material.JUNGLE_LOG;
        } else if(block.getType() == Material.ACACIA_LOG) {
            logType = Material.ACACIA_LOG;
        } else if(block.getType() == Material.DARK_OAK_LOG) {
            logType = Material.DARK_OAK_LOG;
        } else if(block.getType() == Material.OAK_PLANKS) {
            logType = Material.OAK_PLANKS;
        } else if(block.getType() == Material.SPRUCE_PLANKS) {
            logType = Material.SPRUCE_PLANKS;
        } else if(block.getType() == Material.BIRCH_PLANKS) {
            logType = Material.BIRCH_PLANKS;
        } else if(block.getType() == Material.JUNGLE_PLANKS) {
            logType = Material.JUNGLE_PLANKS;
        } else if(block.getType() == Material.ACACIA_PLANKS) {
            logType = Material.ACACIA_PLANKS;
        } else if(block.getType() == Material.DARK_OAK_PLANKS) {
            logType = Material.DARK_OAK_PLANKS;
        } else if(block.getType() == Material.OAK_WOOD) {
            logType = Material.OAK_WOOD;
        } else if(block.getType() == Material.SPRUCE_WOOD) {
            logType = Material.SPRUCE_WOOD;
        } else if(block.getType() == Material.BIRCH_WOOD) {
            logType = Material.BIRCH_WOOD;
        } else if(block.getType() == Material.JUNGLE_WOOD) {
            logType = Material.JUNGLE_WOOD;
        } else if(block.getType() == Material.ACACIA_WOOD) {
            logType = Material.ACACIA_WOOD;
        } else if(block.getType() == Material.DARK_OAK_WOOD) {
            logType = Material.DARK_OAK_WOOD;
        }


        if (cropBlockType != null) {
            // The zone is stored as a single string; if it is absent or empty, nothing is
            // registered and the break goes ahead untouched.
            String coords = data.getString("Data.cropsZone");
            if (coords == null || coords.isEmpty()) {
                return;
            }

            String[] lista = coords.split(",");
            List<Main.MyBlock> blocks = plugin.GetMyBlockFromString(lista);

            Location blockLocation = block.getLocation();
            for (int i = 0; i < blocks.size(); i++) {
                // Bukkit.getWorld returns null for a world name that is not loaded, and a Location
                // built with a null world never equals the block's location.
                Location l = new Location(Bukkit.getWorld(blocks.get(i).world), blocks.get(i).x,blocks.get(i).y,blocks.get(i).z);
                // Location.equals compares world, x, y, z, yaw and pitch, so an entry matches only
                // when its world and coordinates equal the block's own whole-number position.
                if (l.equals(blockLocation)) {
                    // The event is not cancelled, so the block still breaks and drops normally;
                    // the replant only schedules the material's return.
                    replantCrop(block, cropBlockType);
                    // Sonido
                    String soundpath = "Config.customSound";
                    // The sound plays only when the value is exactly the text "true", since equals
                    // is case-sensitive; "TRUE" or "yes" leave it silent.
                    if (config.getString(soundpath).equals("true")) {
                        String customsound = config.getString("Config.customSoundType");
                        // The configured name must match a Sound constant exactly, otherwise
                        // Sound.valueOf throws IllegalArgumentException.
                        player.playSound(player.getLocation(), Sound.valueOf(customsound), 1, 1);
                    }
                    // Stops at the first match, so a location stored twice is restored and
                    // announced only once.
                    break;
                }
            }
        }

        if (oreType != null) {
            String coords = data.getString("Data.oresZone");
            if (coords == null || coords.isEmpty()) {
                return;
            }

            String[] lista = coords.split(",");
            List<Main.MyBlock> blocks = plugin.GetMyBlockFromString(lista);

            Location blockLocation = block.getLocation();
            for (int i = 0; i < blocks.size(); i++) {
                Location l = new Location(Bukkit.getWorld(blocks.get(i).world), blocks.get(i).x,blocks.get(i).y,blocks.get(i).z);

                if (l.equals(blockLocation)) {
                    replantBlock(block.getLocation(), oreType);
                    // Sonido
                    String soundpath = "Config.customSound";
                    if (config.getString(soundpath).equals("true")) {
                        String customsound = config.getString("Config.customSoundType");
                        player.playSound(player.getLocation(), Sound.valueOf(customsound), 1, 1);
                    }
                    break;
                }
            }
        }

        if (logType != null) {
            String coords = data.getString("Data.logsZone");
            if (coords == null || coords.isEmpty()) {
                return;
            }

            String[] lista = coords.split(",");
            
            // Covers a stored string made only of commas such as ",,": String.split drops trailing
            // empty strings, which leaves an array of length 0.
            if (lista.length == 0) {
                return;
            }
            
            List<Main.MyBlock> blocks = plugin.GetMyBlockFromString(lista);

            Location blockLocation = block.getLocation();
            for (int i = 0; i < blocks.size(); i++) {
                Location l = new Location(Bukkit.getWorld(blocks.get(i).world), blocks.get(i).x,blocks.get(i).y,blocks.get(i).z);

                if (l.equals(blockLocation)) {
                    replantLog(block.getLocation(), logType);
                    // Sonido
                    String soundpath = "Config.customSound";
                    if (config.getString(soundpath).equals("true")) {
                        String customsound = config.getString("Config.customSoundType");
                        player.playSound(player.getLocation(), Sound.valueOf(customsound), 1, 1);
                    }
                    break;
                }
            }
        }

    }

    /**
     * Example: with replantingCropSpeed 40 (20 ticks per second, so 2 seconds) and a
     * customCropGrowSpeed of 100, the crop reappears 40 ticks after the break. setType gives it
     * default block data, and setFullAge then maxes its age 140 ticks after the break.
     */
    public void replantCrop(Block block, Material cropBlockType) {
        FileConfiguration config = plugin.getConfig();
        int replantingspeed = config.getInt("Config.replantingCropSpeed");
    
        Bukkit.getScheduler().runTaskLater(Main.getInstance(), () -> {
            Location location = block.getLocation();
            location.getBlock().setType(cropBlockType);
            setFullAge(block);
        }, replantingspeed);
    }
    

    /**
     * Same delayed reset as for crops but with no aging; location is the broken block's location,
     * captured when the event fired.
     */
    public void replantBlock(Location location, Material oreType) {
        FileConfiguration config = plugin.getConfig();
        int regeneratingorespeed = config.getInt("Config.regeneratingOreSpeed");

        Bukkit.getScheduler().runTaskLater(Main.getInstance(), () -> {
            location.getBlock().setType(oreType);
        }, regeneratingorespeed);
    }

    public void replantLog(Location location, Material logType) {
        FileConfiguration config = plugin.getConfig();
        int regeneratinglogspeed = config.getInt("Config.regeneratingLogSpeed");
    
        Bukkit.getScheduler().runTaskLater(Main.getInstance(), () -> {
            location.getBlock().setType(logType);
        }, regeneratinglogspeed);
    }
    
    
    /**
     * When Config.customGrowTime is exactly "true", this schedules a task after
     * Config.customCropGrowSpeed ticks that sets the block to its maximum age; otherwise the block
     * is left as it is.
     */
    public void setFullAge(Block block) {
        // Si el bloque es nulo, salir del método
        if (block == null) {
            return;
        }
        
        FileConfiguration config = plugin.getConfig();
        // CRECIMIENTO PERSONALIZADO
        String customGrowTime = "Config.customGrowTime";
        if (config.getString(customGrowTime).equals("true")) {
            int customGrowSpeed = config.getInt("Config.customCropGrowSpeed");
            Bukkit.getScheduler().runTaskLater(Main.getInstance(), () -> {
                try {
                    // Block data is read when the task runs, not when it is scheduled, so a block
                    // that has become a non-Ageable type makes the cast throw, and the catch drops
                    // the update.
                    Ageable ageable = (Ageable) block.getBlockData();
                    int maximumAge = ageable.getMaximumAge();
                    ageable.setAge(maximumAge);
                    block.setBlockData(ageable);
                } catch (Exception e) {
                    // El bloque no es Ageable: se ignora
                }
            }, customGrowSpeed);
        }
    }
    


    /**
     * Runs setFullAge on each stored crop location in a loaded world; it does nothing when
     * Data.cropsZone is absent or empty.
     */
    public void setRegisteredCropsFullAge() {
        FileConfiguration data = plugin.getData();

        String coords = data.getString("Data.cropsZone");
        if (coords == null || coords.isEmpty()) {
            return;
        }

        String[] lista = coords.split(",");
        List<Main.MyBlock> blocks = plugin.GetMyBlockFromString(lista);

        for (int i = 0; i < blocks.size(); i++) {
            Location l = new Location(Bukkit.getWorld(blocks.get(i).world), blocks.get(i).x,blocks.get(i).y,blocks.get(i).z);

            // Entries whose world is not loaded are skipped, because getBlock needs a world.
            Block block = l.getWorld() == null ? null : l.getBlock();

            if (block != null) {
                setFullAge(block);
            }
        }
    }


    /**
     * Takes one item from the first slot, in slot order, that holds seedType. Example: slots 4 and
     * 9 holding 5 and 3 seeds end with 4 and 3. If no slot matches, the inventory is unchanged.
     */
    public void removeSeed(Player player, Material seedType) {
        int seedIndexLocation = -1;
        PlayerInventory inventory = player.getInventory();
    
        // Buscar la ubicación de la semilla en el inventario del jugador
        for (int slotIndex = 0; slotIndex < inventory.getSize(); slotIndex++) {
            ItemStack currentItems = inventory.getItem(slotIndex);
            if (currentItems != null && currentItems.getType() == seedType) {
                seedIndexLocation = slotIndex;
                break; // Salir del bucle al encontrar la semilla
            }
        }
    
        // Remover la semilla del inventario del jugador si se encontró
        if (seedIndexLocation != -1) {
            ItemStack seedItemStack = inventory.getItem(seedIndexLocation);
            if (seedItemStack != null) {
                int seedAmount = seedItemStack.getAmount();
                seedItemStack.setAmount(seedAmount - 1);
            }
        }
    }

    /**
     * Only WHEAT is checked, against WHEAT_SEEDS; every other crop type returns false whatever the
     * inventory holds.
     */
    public boolean isSeedInInventory(Player player, Material cropBlockType) {
        PlayerInventory inventory = player.getInventory();
    
        if (cropBlockType == Material.WHEAT) {
            return inventory.contains(Material.WHEAT_SEEDS);
        }   
        return false;
    }
    
    

    /**
     * Maps a block type to the item that replants it: carrots and potatoes map to the carrot and
     * potato items, while sugar cane and oak logs map to themselves.
     */
    public Material getSeedMaterial(Material cropBlockType) {
        if (cropBlockType == Material.WHEAT) {
            return Material.WHEAT_SEEDS;
        } else if (cropBlockType == Material.CARROTS) {
            return Material.CARROT;
        } else if (cropBlockType == Material.POTATOES) {
            return Material.POTATO;
        } else if (cropBlockType == Material.SUGAR_CANE) {
            return Material.SUGAR_CANE;
        } else if (cropBlockType == Material.OAK_LOG){
            return Material.OAK_LOG;
        }

        // Any other type, NETHER_WART and CACTUS included, yields null, which callers must handle.
        return null;
    }

    /**
     * The block's data must be Ageable, or the cast throws ClassCastException; the result is true
     * only at exactly the maximum age, e.g. 7 of 7 for wheat.
     */
    public boolean isFullyGrown(Block block) {
        Ageable ageable = (Ageable) block.getBlockData();
        int maximumAge = ageable.getMaximumAge();

        if (ageable.getAge() == maximumAge) {
            return true;
        }

        return false;
    }
}
