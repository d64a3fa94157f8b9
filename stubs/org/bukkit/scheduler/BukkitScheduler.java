// Stand-in for the Bukkit API's BukkitScheduler: runTask queues a task for the server's main thread, and the
// stand-in server runs the queue once it has handled a chat line, as its next tick.
package org.bukkit.scheduler;

import java.util.ArrayDeque;
import java.util.Queue;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public void runTask(JavaPlugin plugin, Runnable task) {
        tasks.add(task);
    }

    public void tick() {
        while (!tasks.isEmpty()) {
            tasks.poll().run();
        }
    }
}
