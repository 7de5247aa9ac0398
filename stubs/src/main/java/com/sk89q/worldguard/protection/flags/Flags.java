// Stand-in for the WorldGuard API (stubs/), not the real one: only what the plug-in and its tests call.
package com.sk89q.worldguard.protection.flags;

public final class Flags {
    public static final StateFlag BLOCK_BREAK = new StateFlag("block-break");

    private Flags() {
    }
}
