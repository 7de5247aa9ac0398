// Stand-in for the Bukkit API (stubs/), not the real one: a player with a name, permissions, an
// inventory and the inventory it has open; what it is shown goes to the server's output.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
    private final String name;
    private final World world;
    private final Set<String> permissions = new HashSet<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private Inventory openInventory;

    public Player(String name, World world) {
        this.name = name;
        this.world = world;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    /** Gives or takes a permission, as a permissions plug-in would. */
    public void setPermission(String permission, boolean value) {
        if (value) {
            permissions.add(permission);
        } else {
            permissions.remove(permission);
        }
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return new Location(world, 0, 64, 0);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItemInMainHand();
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        Bukkit.getServer().print("sound " + sound + " to " + name);
    }

    public void openInventory(Inventory opened) {
        openInventory = opened;
        Bukkit.getServer().print("inventory " + opened.getTitle());
        for (int slot = 0; slot < opened.getSize(); slot++) {
            if (opened.getItem(slot) != null) {
                Bukkit.getServer().print("slot " + slot + ": " + opened.getItem(slot));
            }
        }
    }

    /** The inventory last opened (a real server hands a view of it). */
    public Inventory getOpenInventory() {
        return openInventory;
    }
}
