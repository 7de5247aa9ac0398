// Stand-in for the Bukkit API (stubs/), not the real one: tasks queued by tick, run when the
// server advances the ticks they fall due in, in order.
package org.bukkit.scheduler;

import java.util.Comparator;
import java.util.PriorityQueue;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private record Task(long due, long order, Runnable work) {
    }

    private final PriorityQueue<Task> queue =
            new PriorityQueue<>(Comparator.comparingLong(Task::due).thenComparingLong(Task::order));
    private long currentTick;
    private long queued;

    /** Runs the task delay ticks from now; a delay under one waits for the next tick. */
    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        queue.add(new Task(currentTick + Math.max(1, delay), queued++, task));
    }

    public void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            currentTick++;
            while (!queue.isEmpty() && queue.peek().due() <= currentTick) {
                try {
                    queue.poll().work().run();
                } catch (RuntimeException e) {
                    System.err.println("A scheduled task threw " + e);
                }
            }
        }
    }
}
