/*
 * Feeds GetMyBlockFromString the way its callers build its input, from a stored list's toString
 * split on ",". It writes each parsed block as "world x y z;" so that both the values and their
 * order can be compared in one string.
 */
package com.zenvirix.edfarmings;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class ZoneListTest extends ServerTest {

    String read(List<String> entries) {
        StringBuilder read = new StringBuilder();
        for (Main.MyBlock block : plugin.GetMyBlockFromString(entries.toString().split(","))) {
            read.append(block.world).append(' ').append(block.x).append(' ').append(block.y).append(' ').append(block.z).append(';');
        }
        return read.toString();
    }

    @Test
    void readsEachStoredEntryInOrder() {
        assertEquals("w 10.0 64.0 -5.0;my world 0.0 -3.0 7.0;", read(List.of("world: w\nx: 10.0\ny: 64.0\nz: -5.0\n",
                "world: my world\nx: 0.0\ny: -3.0\nz: 7.0\n")));
        assertEquals("w 1.0 2.0 3.0;", read(List.of("world: w\nx: 1.0\ny: 2.0\nz: 3.0\n")));
    }

    @Test
    void piecesWithoutAWholeEntryGiveNone() {
        // An empty list gives "[]", a single piece without any key, so nothing is read.
        assertEquals("", read(List.of()));
        // The first entry lacks y and z and is skipped; only the second one is read.
        assertEquals("w 1.0 2.0 3.0;", read(List.of("world: w\nx: 1.0\n", "world: w\nx: 1.0\ny: 2.0\nz: 3.0\n")));
    }
}
