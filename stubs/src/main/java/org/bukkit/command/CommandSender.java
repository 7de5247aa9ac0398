// Stand-in for the Bukkit API (stubs/), not the real one: only what the plug-in and its tests call.
package org.bukkit.command;

import org.bukkit.Bukkit;

public abstract class CommandSender {

    public abstract String getName();

    public abstract boolean hasPermission(String permission);

    public void sendMessage(String message) {
        Bukkit.getServer().print(getName() + ": " + message);
    }
}
