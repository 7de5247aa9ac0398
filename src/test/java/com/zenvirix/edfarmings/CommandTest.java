package com.zenvirix.edfarmings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.block.Action;
import org.junit.jupiter.api.Test;

class CommandTest extends ServerTest {

    @Test
    void enableWritesTheFilesAndJoinsTheCommand() {
        for (String name : new String[] {"config.yml", "messages.yml", "data.yml"}) {
            assertTrue(new File(dataFolder(), name).isFile(), name);
        }
        server.dispatchCommand(player, "edf");
        assertEquals(List.of("Steve: EDFARMINGS", "Steve: ", "Steve: [EDF] /edf | Show this help",
                "Steve: [EDF] /edf menu | Open the wand menu", "Steve: [EDF] /edf version | Show the plugin version",
                "Steve: [EDF] /edf reload | Reload config, messages and data"), log);
    }

    @Test
    void versionWarnsOnlyAPlayerWithNeitherPermission() {
        // With only edfarmings.main the version still answers; the permission message plus usage
        // appears only once both permissions are gone.
        player.setPermission("edfarmings.admin", false);
        server.dispatchCommand(player, "edf version");
        assertEquals(List.of("Steve: EDFARMINGS The plugin version is: 1.0"), log);

        log.clear();
        player.setPermission("edfarmings.main", false);
        server.dispatchCommand(player, "edf version");
        assertEquals(List.of("Steve: [EDF] You do not have permission to do that.", "Steve: /edf [version|reload|menu]"), log);
    }

    @Test
    void menuNeedsAdminAndHoldsTheThreeWands() {
        // Without edfarmings.admin the menu answers with the usage line alone, without the
        // permission message that version gives.
        player.setPermission("edfarmings.admin", false);
        server.dispatchCommand(player, "edf menu");
        assertEquals(List.of("Steve: /edf [version|reload|menu]"), log);

        log.clear();
        player.setPermission("edfarmings.admin", true);
        server.dispatchCommand(player, "edf menu");
        assertEquals(List.of("inventory EDFarmings Wands", "slot 0: BLAZE_ROD SetCrop", "slot 1: BLAZE_ROD SetOre",
                "slot 2: BLAZE_ROD SetLog"), log);
    }

    @Test
    void consoleIsRefusedWithTheUsage() {
        server.dispatchCommand(server.getConsoleSender(), "edf version");
        assertEquals(List.of("CONSOLE: [EDF] This command can only be used by a player.", "CONSOLE: /edf [version|reload|menu]"), log);
    }

    @Test
    void reloadReadsConfigAndDataFromDisk() throws Exception {
        File config = new File(dataFolder(), "config.yml");
        // Lowers the replant delay from 40 to 5 ticks on disk only; the carrot coming back after 5
        // ticks proves that reload read both this value and the entry written below.
        Files.writeString(config.toPath(), Files.readString(config.toPath()).replace("replantingCropSpeed: 40", "replantingCropSpeed: 5"));
        // The entry has the form the wands store, with the same coordinates (1, 64, -5) that place
        // uses, so the carrot is a registered crop.
        Files.writeString(new File(dataFolder(), "data.yml").toPath(),
                "Data:\n  cropsZone:\n  - \"world: world\\nx: 1.0\\ny: 64.0\\nz: -5.0\\n\"\n");
        Block crop = place(Material.CARROTS);

        server.dispatchCommand(player, "edf reload");
        assertEquals(List.of("Steve: [EDF] Config, messages and data reloaded."), log);
        server.breakBlock(player, crop);
        server.getScheduler().tick(5);
        assertEquals(Material.CARROTS, crop.getType());
    }

    @Test
    void registeredCropsGrowAfterAStart() throws Exception {
        holdWand(0);
        click(Action.RIGHT_CLICK_BLOCK, place(Material.WHEAT));

        // A new server loads the plugin again from the same folder, so the wheat registered above
        // is found only through data.yml.
        start();
        Block crop = place(Material.WHEAT);
        // At 99 ticks the new wheat is still age 0; the 100th tick brings it to full age 7.
        server.getScheduler().tick(99);
        assertEquals(0, age(crop));
        server.getScheduler().tick(1);
        assertEquals(7, age(crop));
    }
}
