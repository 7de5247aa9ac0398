// Stand-in for the Bukkit API (stubs/), not the real one: a few sounds.
package org.bukkit;

public enum Sound {
    ENTITY_EXPERIENCE_ORB_PICKUP, BLOCK_NOTE_BLOCK_PLING
}
