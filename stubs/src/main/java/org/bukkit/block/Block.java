// Stand-in for the Bukkit API (stubs/), not the real one: a block tied to its position in a world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;

public class Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return world.getBlockData(x, y, z).getMaterial();
    }

    public void setType(Material type) {
        world.setBlockData(x, y, z, type.createBlockData());
    }

    public BlockData getBlockData() {
        return world.getBlockData(x, y, z).clone();
    }

    public void setBlockData(BlockData data) {
        world.setBlockData(x, y, z, data.clone());
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }
}
