// Stand-in for the Bukkit API (stubs/), not the real one: the materials the plug-in and its tests use.
package org.bukkit;

import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.BlockData;

public enum Material {
    AIR, STONE, BLAZE_ROD, WHEAT_SEEDS, CARROT, POTATO,
    WHEAT(7), CARROTS(7), POTATOES(7), NETHER_WART(3), SUGAR_CANE(15), CACTUS(15),
    COAL_ORE, IRON_ORE, GOLD_ORE, DIAMOND_ORE, EMERALD_ORE, ANCIENT_DEBRIS,
    OAK_LOG, SPRUCE_LOG, BIRCH_LOG, JUNGLE_LOG, ACACIA_LOG, DARK_OAK_LOG,
    OAK_PLANKS, SPRUCE_PLANKS, BIRCH_PLANKS, JUNGLE_PLANKS, ACACIA_PLANKS, DARK_OAK_PLANKS,
    OAK_WOOD, SPRUCE_WOOD, BIRCH_WOOD, JUNGLE_WOOD, ACACIA_WOOD, DARK_OAK_WOOD;

    /** The oldest age of a crop; -1 for a block that does not grow. */
    private final int maximumAge;

    Material() {
        this(-1);
    }

    Material(int maximumAge) {
        this.maximumAge = maximumAge;
    }

    /** New data for this block: a crop's is Ageable at age 0. */
    public BlockData createBlockData() {
        return maximumAge < 0 ? new BlockData(this) : new Ageable(this, maximumAge);
    }
}
