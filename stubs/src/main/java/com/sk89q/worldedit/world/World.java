// Stand-in for the WorldEdit API (stubs/), not the real one: only what the plug-in and its tests call.
package com.sk89q.worldedit.world;

/** A server's world as WorldEdit sees it; two are equal when they stand for the same world. */
public class World {
    private final org.bukkit.World world;

    public World(org.bukkit.World world) {
        this.world = world;
    }

    public String getName() {
        return world.getName();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof World adapted && adapted.world == world;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(world);
    }
}
