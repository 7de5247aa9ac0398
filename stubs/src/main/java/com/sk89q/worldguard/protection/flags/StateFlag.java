// Stand-in for the WorldGuard API (stubs/), not the real one: only what the plug-in and its tests call.
package com.sk89q.worldguard.protection.flags;

public class StateFlag {
    public enum State {
        ALLOW
    }

    private final String name;

    public StateFlag(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
