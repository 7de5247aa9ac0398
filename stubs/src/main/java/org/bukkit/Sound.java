// Stand-in for the Bukkit API (stubs/), not the real one: the sound of the default config.
package org.bukkit;

public enum Sound {
    ENTITY_EXPERIENCE_ORB_PICKUP
}
