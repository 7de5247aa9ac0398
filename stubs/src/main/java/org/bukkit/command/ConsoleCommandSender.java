// Stand-in for the Bukkit API (stubs/), not the real one: only what the plug-in and its tests call.
package org.bukkit.command;

public class ConsoleCommandSender extends CommandSender {

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }
}
