// Stand-in for the WorldGuard API (stubs/), not the real one: only what the plug-in and its tests call.
package com.sk89q.worldguard.protection.managers;

public enum RemovalStrategy {
    UNSET_PARENT_IN_CHILDREN
}
