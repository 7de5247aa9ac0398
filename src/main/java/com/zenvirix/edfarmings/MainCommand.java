/*
 * Handles the plugin's command for players: with no arguments it prints a help list, and a first
 * argument of version, reload or menu runs that action if the player holds its permission. Console
 * senders get a configured refusal and nothing else runs. Texts come from the messages file with &
 * color codes translated. When no branch returns true, the method returns false, which makes
 * Bukkit show the command's usage text.
 */
package com.zenvirix.edfarmings;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class MainCommand implements CommandExecutor{
    
    private Main plugin;

    public MainCommand(Main plugin){
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // The refusal always goes to the server console, even when the non-player sender is
        // something else.
        if (!(sender instanceof Player)) {
            FileConfiguration messages = plugin.getMessages();

            String noconsolemessage = messages.getString("Messages.no-console-message");
            String prefix = messages.getString("Messages.prefix");

            Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', prefix+noconsolemessage));
            return false;
        }

        Player player = (Player) sender;

        // All texts are read before any branch runs, so the reload branch sends the reload-message
        // text loaded before the reload.
        FileConfiguration messages = plugin.getMessages();
        String prefix = messages.getString("Messages.prefix");
        String nopermission = messages.getString("Messages.no-permission");
        String reloadmessage = messages.getString("Messages.reload-message");
        
        String maincommandmessage = messages.getString("Messages.help-command.main-command-message");
        String helpcommandmessage = messages.getString("Messages.help-command.help-command-message");
        String versioncommandmessage = messages.getString("Messages.help-command.version-command-message");
        String reloadcommandmessage = messages.getString("Messages.help-command.reload-command-message");

        // This only warns a player who holds neither permission and does not return; the branches
        // below keep their own checks.
        if (!player.hasPermission("edfarmings.admin") && !player.hasPermission("edfarmings.main")) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix+nopermission));
        }

        if (args.length > 0) {
            // Subcommand names match ignoring case.
            if (args[0].equalsIgnoreCase("version")) {

                // Without edfarmings.main this falls through to the final return false, even for
                // an admin.
                if (player.hasPermission("edfarmings.main")) {
                    player.sendMessage(plugin.nombrecolor+ChatColor.WHITE+" The plugin version is: "+ChatColor.GRAY+plugin.version);
                    return true;
                }
                
            } else if (args[0].equalsIgnoreCase("reload")) {
                
                if (player.hasPermission("edfarmings.admin")) {
                    // BlockListener fetches config and data at each break rather than keeping
                    // them, so it needs no separate refresh.
                    plugin.reloadConfig();
                    plugin.reloadMessages();
                    plugin.reloadData();
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix+reloadmessage));
                    return true;
                }
            } else if (args[0].equalsIgnoreCase("menu")) {
                if (player.hasPermission("edfarmings.admin")) {
                    plugin.menuCropUI(player);
                    return true;
                }
            }
        } else {
            if (player.hasPermission("edfarmings.main")) {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lEDFARMINGS"));
                player.sendMessage("");
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix+"&f/edf &3| "+maincommandmessage));
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix+"&f/edf menu &3| "+helpcommandmessage));
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix+"&f/edf version &3| "+versioncommandmessage));
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix+"&f/edf reload &3| "+reloadcommandmessage));

                return true;
            }
        }

        // Reached when a permission check fails or the subcommand is unknown.
        return false;

    }
}
