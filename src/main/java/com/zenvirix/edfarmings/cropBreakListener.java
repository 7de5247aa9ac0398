/*
 * Listener that keeps a reference to the plugin and declares no event handlers.
 */
package com.zenvirix.edfarmings;

import org.bukkit.event.Listener;

public class cropBreakListener implements Listener{
    private Main plugin;

    public cropBreakListener(Main plugin) {
        this.plugin = plugin;
    }
}
