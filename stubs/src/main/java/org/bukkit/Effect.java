// Stand-in for the Bukkit API (stubs/), not the real one: the effect the plug-in plays.
package org.bukkit;

public enum Effect {
    ENDER_SIGNAL
}
