// Stand-in for the WorldGuard API (stubs/), not the real one: only what the plug-in and its tests call.
package com.sk89q.worldguard.protection.managers;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** A world's regions by id; ids are matched without regard to case. */
public class RegionManager {
    private final Map<String, ProtectedRegion> regions = new LinkedHashMap<>();

    public void addRegion(ProtectedRegion region) {
        regions.put(region.getId().toLowerCase(), region);
    }

    public ProtectedRegion getRegion(String id) {
        return regions.get(id.toLowerCase());
    }

    /** Removes the region; these regions have no children, so the strategy changes nothing. */
    public Set<ProtectedRegion> removeRegion(String id, RemovalStrategy strategy) {
        ProtectedRegion removed = regions.remove(id.toLowerCase());
        return removed == null ? Set.of() : Set.of(removed);
    }

    public Map<String, ProtectedRegion> getRegions() {
        return Collections.unmodifiableMap(regions);
    }
}
