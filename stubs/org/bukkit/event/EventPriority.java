// Stand-in for the Bukkit API's EventPriority: handlers run from the lowest priority up.
package org.bukkit.event;

public enum EventPriority {
    LOWEST,
    NORMAL
}
