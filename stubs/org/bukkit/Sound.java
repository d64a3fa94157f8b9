// Stand-in for the Bukkit API's Sound: the one sound that the plugin plays.
package org.bukkit;

public enum Sound {
    LEVEL_UP
}
