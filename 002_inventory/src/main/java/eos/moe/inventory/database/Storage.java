/*
 * Wraps each IDataBase read, write and delete in a CompletableFuture, so callers never block on
 * the database. A call submitted earlier is applied before a later one, so a save followed by a
 * load of the same record sees the save. Futures complete on the worker thread, so code that
 * touches the server must continue through getSync. shutdown stops new work, waits up to 30
 * seconds for queued calls and only then closes the database.
 */
package eos.moe.inventory.database;

import eos.moe.inventory.DragonInventory;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Runs the database calls one after another on a single background thread. getSync hands
 * callbacks back to the server main thread.
 */
public class Storage {

    private final IDataBase dataBase;
    /**
     * Having one thread keeps calls from overlapping. After shutdown the executor rejects any
     * further submit.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Executor sync;

    public Storage(DragonInventory plugin, IDataBase dataBase) {
        this.dataBase = dataBase;
        // Each task is posted with the Bukkit scheduler's runTask, which runs it on the main
        // thread at a later tick.
        this.sync = task -> Bukkit.getScheduler().runTask(plugin, task);
    }

    public CompletableFuture<YamlConfiguration> getData(Player player, String inventory) {
        return submit(() -> dataBase.getData(player, inventory));
    }

    public CompletableFuture<Void> setData(Player player, String inventory, YamlConfiguration yaml) {
        return submit(() -> {
            dataBase.setData(player, inventory, yaml);
            return null;
        });
    }

    public CompletableFuture<Void> delData(Player player, String inventory) {
        return submit(() -> {
            dataBase.deleteData(player, inventory);
            return null;
        });
    }

    private <T> CompletableFuture<T> submit(Callable<T> task) {
        CompletableFuture<T> future = new CompletableFuture<>();
        // Catching Throwable makes every failure, errors included, complete the future
        // exceptionally. Without it the future would stay pending and its callbacks would never
        // run.
        executor.execute(() -> {
            try {
                future.complete(task.call());
            } catch (Throwable e) {
                future.completeExceptionally(e);
            }
        });
        return future;
    }

    public Executor getSync() {
        return sync;
    }

    /**
     * 等待未完成的读写后关闭数据库
     */
    public void shutdown() {
        executor.shutdown();
        try {
            // Waits at most 30 seconds. An interrupt is recorded again on the thread so the caller
            // still sees it.
            executor.awaitTermination(30, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Closed only after the wait, so queued writes reach the database first.
        dataBase.close();
    }
}
