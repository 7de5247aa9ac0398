package com.zenvirix.edfarmings;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.block.Action;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class RestoreTest extends ServerTest {

    Block register(int wand, Material type) {
        holdWand(wand);
        Block block = place(type);
        click(Action.RIGHT_CLICK_BLOCK, block);
        server.getScheduler().tick(100);
        // Clearing the log after 100 ticks leaves only what the break itself produces for the
        // assertions.
        log.clear();
        return block;
    }

    @Test
    void brokenCropIsReplantedThenGrown() {
        Block crop = register(0, Material.POTATOES);
        server.breakBlock(player, crop);
        assertEquals(List.of("sound ENTITY_EXPERIENCE_ORB_PICKUP to Steve"), log);
        server.getScheduler().tick(39);
        assertEquals(Material.AIR, crop.getType());
        server.getScheduler().tick(1);
        assertEquals(Material.POTATOES, crop.getType());
        assertEquals(0, age(crop));
        server.getScheduler().tick(100);
        assertEquals(7, age(crop));
    }

    @ParameterizedTest
    @CsvSource({"1, IRON_ORE, 60", "2, SPRUCE_LOG, 80", "2, OAK_WOOD, 80"})
    void brokenOreOrLogComesBack(int wand, Material type, int delay) {
        Block block = register(wand, type);
        server.breakBlock(player, block);
        server.getScheduler().tick(delay - 1);
        assertEquals(Material.AIR, block.getType());
        server.getScheduler().tick(1);
        assertEquals(type, block.getType());
    }

    @Test
    void unregisteredBlocksStayBroken() {
        Block removed = register(0, Material.WHEAT);
        // The left-click with the crop wand unregisters (1, 64, -5); the coal ore at (9, 64, 9)
        // was never registered.
        click(Action.LEFT_CLICK_BLOCK, removed);
        Block other = world.getBlockAt(9, 64, 9);
        other.setType(Material.COAL_ORE);
        server.breakBlock(player, removed);
        server.breakBlock(player, other);
        server.getScheduler().tick(200);
        assertEquals(Material.AIR, removed.getType());
        assertEquals(Material.AIR, other.getType());
    }
}
