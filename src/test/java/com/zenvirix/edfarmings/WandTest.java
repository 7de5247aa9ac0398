/*
 * Checks the three wands against data.yml and the WorldGuard regions. A right-click registers the
 * block: it sends a message, plays an effect, appends an entry to Data.<zone> and adds a one-block
 * region that allows block-break. A repeated or wrong-type click is refused, and a left-click
 * removes both the entry and the region. A plain blaze rod does nothing, and the ore wand needs
 * edfarmings.main.
 */
package com.zenvirix.edfarmings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.block.Action;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class WandTest extends ServerTest {
    /**
     * The entry stored for the block that place sets at (1, 64, -5) in the world named "world".
     */
    static final String ENTRY = "world: world\nx: 1.0\ny: 64.0\nz: -5.0\n";

    @ParameterizedTest
    @CsvSource({"0, WHEAT, cropsZone, crop, a crop", "1, DIAMOND_ORE, oresZone, ore, an ore", "2, BIRCH_PLANKS, logsZone, log, a log"})
    void wandRegistersAndRemovesABlockWithItsRegion(int slot, Material type, String zone, String id, String kind) {
        holdWand(slot);
        Block block = place(type);
        Block other = world.getBlockAt(2, 64, -5);
        other.setType(type);
        // Built from the kind, then x, y, z and world joined by "-"; z = -5 therefore gives "--5".
        String region = id + "-1-64--5-world";

        click(Action.RIGHT_CLICK_BLOCK, block);
        assertEquals(List.of("Steve: [EDF] Block registered.", "effect ENDER_SIGNAL at 1.0 64.0 -5.0"), log);
        assertEquals(List.of(ENTRY), plugin.getData().getStringList("Data." + zone));
        ProtectedRegion added = regions().getRegion(region);
        // The minimum and maximum points are the same block, so the region covers that one block
        // only.
        assertEquals("(1, 64, -5) (1, 64, -5) {block-break=ALLOW}", added.getMinimumPoint() + " " + added.getMaximumPoint() + " " + added.getFlags());

        click(Action.RIGHT_CLICK_BLOCK, block);
        assertEquals(List.of("Steve: [EDF] This block is already registered."), log);
        // A second block at x 2 is appended after the first, keeping the order of registration.
        click(Action.RIGHT_CLICK_BLOCK, other);
        assertEquals(List.of(ENTRY, ENTRY.replace("x: 1.0", "x: 2.0")), plugin.getData().getStringList("Data." + zone));

        click(Action.LEFT_CLICK_BLOCK, block);
        assertEquals(List.of("Steve: [EDF] Block removed."), log);
        assertEquals(List.of(ENTRY.replace("x: 1.0", "x: 2.0")), plugin.getData().getStringList("Data." + zone));
        assertNull(regions().getRegion(region));
        click(Action.LEFT_CLICK_BLOCK, block);
        assertEquals(List.of("Steve: [EDF] This block is not registered."), log);

        // Stone is refused by every wand, and the message names the kind that wand expects.
        click(Action.RIGHT_CLICK_BLOCK, place(Material.STONE));
        assertEquals(List.of("Steve: [EDF] That block is not " + kind + "."), log);
    }

    @Test
    void onlyTheWandFromTheMenuWorks() {
        player.getInventory().setItemInMainHand(new org.bukkit.inventory.ItemStack(Material.BLAZE_ROD));
        click(Action.RIGHT_CLICK_BLOCK, place(Material.WHEAT));
        holdWand(1);
        // click clears the log first, so only the ore wand's refusal is asserted; the plain rod's
        // lack of effect is shown by the empty cropsZone list.
        click(Action.RIGHT_CLICK_BLOCK, place(Material.WHEAT));
        assertEquals(List.of("Steve: [EDF] That block is not an ore."), log);
        assertEquals(List.of(), plugin.getData().getStringList("Data.cropsZone"));
    }

    @Test
    void theOreWandNeedsTheMainPermission() {
        player.setPermission("edfarmings.main", false);
        holdWand(1);
        click(Action.RIGHT_CLICK_BLOCK, place(Material.DIAMOND_ORE));
        assertEquals(List.of("Steve: &3[EDF] &cYou do not have permission to do that."), log);
        assertEquals(List.of(), plugin.getData().getStringList("Data.oresZone"));
        assertNull(regions().getRegion("ore-1-64--5-world"));
    }
}
