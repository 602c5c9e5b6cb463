// Stand-in for the server's scheduler (the main thread, ticks of 50 ms, async workers), written for this project.
package stubs.server;

import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import org.bukkit.plugin.*;
import org.bukkit.scheduler.*;

class Scheduler implements BukkitScheduler {
    private final StubServer server;
    private final Thread main = new Thread(this::loop, "Server thread");
    /** Console lines: run on the main thread between ticks, as soon as they come. */
    private final BlockingQueue<Runnable> now = new LinkedBlockingQueue<>();
    private final PriorityQueue<Task> queue = new PriorityQueue<>(Comparator.comparingLong((Task t) -> t.due).thenComparingInt(t -> t.id));
    private final ExecutorService async = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "Server async");
        t.setDaemon(true);
        return t;
    });
    private final AtomicInteger asyncRunning = new AtomicInteger(), ids = new AtomicInteger();
    private volatile boolean running = true;
    private long tick;

    Scheduler(StubServer server) {
        this.server = server;
        main.setDaemon(true);
        main.start();
    }

    private void loop() {
        for (long next = System.currentTimeMillis() + 50; running; ) {
            long wait = next - System.currentTimeMillis();
            if (wait > 0) {
                try {
                    Runnable r = now.poll(wait, TimeUnit.MILLISECONDS);
                    if (r != null) r.run();
                } catch (InterruptedException e) {
                    return;
                }
                continue;
            }
            next = Math.max(next + 50, System.currentTimeMillis() - 500);
            List<Task> due = new ArrayList<>();
            synchronized (this) {
                tick++;
                while (!queue.isEmpty() && queue.peek().due <= tick) due.add(queue.poll());
            }
            due.forEach(t -> { if (t.sync) t.run(); else startAsync(t); });
            synchronized (this) { notifyAll(); }
        }
    }

    boolean isPrimaryThread() { return Thread.currentThread() == main; }

    /** Runs r on the main thread and waits for it; its exception is thrown here. */
    void callSync(Runnable r) {
        if (isPrimaryThread()) {
            r.run();
            return;
        }
        if (!running) throw new IllegalStateException("server stopped");
        FutureTask<Void> f = new FutureTask<>(r, null);
        now.add(f);
        try {
            f.get();
        } catch (InterruptedException | ExecutionException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e);
        }
    }

    /** Lets the main thread run n ticks, then waits for running async tasks. */
    void waitTicks(int n) throws InterruptedException {
        synchronized (this) {
            for (long target = tick + n; tick < target && running; ) wait(100);
        }
        while (asyncRunning.get() > 0) Thread.sleep(5);
    }

    void shutdown() throws InterruptedException {
        running = false;
        now.add(() -> { });
        main.join(2000);
        async.shutdown();
        async.awaitTermination(2, TimeUnit.SECONDS);
    }

    private Task schedule(Plugin plugin, Runnable task, long delay, boolean sync) {
        // Bukkit rejects a null plugin or task with IllegalArgumentException; here a null plugin
        // throws NullPointerException, and a null task fails only when run and is then reported.
        if (!plugin.isEnabled()) throw new IllegalPluginAccessException("Plugin attempted to register task while disabled");
        Task t = new Task(plugin, task, sync);
        if (!sync && delay <= 0) {
            startAsync(t);
            return t;
        }
        synchronized (this) {
            t.due = tick + Math.max(1, delay);
            queue.add(t);
        }
        return t;
    }

    private void startAsync(Task t) {
        asyncRunning.incrementAndGet();
        async.execute(() -> {
            try {
                t.run();
            } finally {
                asyncRunning.decrementAndGet();
            }
        });
    }

    @Override public BukkitTask runTask(Plugin plugin, Runnable task) { return schedule(plugin, task, 0, true); }
    @Override public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) { return schedule(plugin, task, delay, false); }

    synchronized void cancelTasks(Plugin plugin) { queue.removeIf(t -> t.plugin == plugin); }

    private class Task implements BukkitTask {
        final int id = ids.incrementAndGet();
        final Plugin plugin;
        final Runnable task;
        final boolean sync;
        long due;

        Task(Plugin plugin, Runnable task, boolean sync) {
            this.plugin = plugin;
            this.task = task;
            this.sync = sync;
        }

        void run() {
            try {
                task.run();
            } catch (Throwable e) {
                server.report("Task #" + id + " of " + plugin.getName() + " generated an exception", e);
            }
        }
    }
}
