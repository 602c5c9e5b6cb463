/*
 * Client-side cache of loaded skin parts, keyed by skin name. A miss in get queues a request on a
 * single-thread executor, and the LoadTask sends the name through NetworkHandler; the reply comes
 * back through onLoaded, which stores it, using placeholder when no skin came back. Requests in
 * flight are tracked in pending, guarded by its own lock, and models and pending are both changed
 * under that lock in onLoaded. Size evictions are only queued, and releaseEvicted must be called
 * to release them; init must run before instance is used.
 */
package eos.moe.armourers;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalNotification;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class ArmourCache implements RemovalListener<String, SkinPart>, SkinLoader.Listener {
	/**
	 * Stays null until init() is called.
	 */
	public static ArmourCache instance;
	// Stands for a skin the server has not got; Guava's cache refuses null values.
	public static SkinPart placeholder = new SkinPart(SkinType.HAT, new ArrayList<>(), null, null);
	/**
	 * Values are never null, because onLoaded swaps a missing skin for placeholder; the cache is
	 * bounded only when maxCacheSize is above zero.
	 */
	private Cache<String, SkinPart> models;
	private final ArrayList<SkinPart> evicted;
	/**
	 * Names with a request in flight; an entry expires 20 seconds after it is written, so a name
	 * whose reply never arrives can be requested again.
	 */
	private final Cache<String, Boolean> pending;
	private Executor loader;

	public static void init() {
		instance = new ArmourCache();
	}

	protected ArmourCache() {
		CacheBuilder builder = CacheBuilder.newBuilder();
		builder.removalListener(this);
		builder.recordStats();

		if(ArmourersConfig.maxCacheSize > 0) {
			//noinspection UnstableApiUsage
			builder.maximumSize(ArmourersConfig.maxCacheSize);
		}
		models = builder.build();
		evicted = new ArrayList();
		CacheBuilder pendingBuilder = CacheBuilder.newBuilder();
		pendingBuilder.expireAfterWrite(20L, TimeUnit.SECONDS);
		pending = pendingBuilder.build();
		// One thread, so requests go out one at a time in the order they were queued.
		loader = Executors.newFixedThreadPool(1);
	}

	public SkinPart get(String name) {
		return get(name, true);
	}

	public SkinPart get(ArmourItem armour) {
		return get(armour.name, true);
	}

	/**
	 * Returns the cached part, or null for a null or empty name or a skin not yet cached;
	 * request=false checks the cache without sending anything.
	 */
	public SkinPart get(String name, boolean request) {
		if (name != null && !name.isEmpty()) {
			if (models.asMap().containsKey(name)) {
				return models.getIfPresent(name);
			} else {
				if (request) {
					requestLoad(name);
				}
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * A name is sent once while it is pending; when maxPending names are already waiting, nothing
	 * is queued or recorded, so a later get retries. Example: with maxPending 4 and 4 pending, a
	 * fifth name is dropped for now.
	 */
	private void requestLoad(String name) {
		synchronized (pending) {
			if (!pending.asMap().containsKey(name) & pending.asMap().size() < ArmourersConfig.maxPending) {
				loader.execute(new ArmourCache.LoadTask(name));
				pending.put(name, true);
			}
		}
	}

	@Override
	public void onLoaded(SkinLoader.LoadResult result) {
		// Caching placeholder for a missing skin makes get return non-null, so the name is not
		// requested again on every call.
		if (result.getSkin() == null) {
			result = new SkinLoader.LoadResult(placeholder, result.getKey(), null);
		}
		String name = result.getKey();
		synchronized (pending) {
			SkinPart old;
			// An explicit invalidate is not an eviction, so onRemoval does not queue the old part;
			// it is released here instead.
			if (models.asMap().containsKey(name)) {
				old = models.getIfPresent(name);
				models.invalidate(name);
				if (old != null) {
					old.release();
				}
			}
			// Either way the result is stored; clearing pending lets the name be requested again
			// once the entry later leaves models.
			if (pending.asMap().containsKey(name)) {
				models.put(name, result.getSkin());
				pending.invalidate(name);
			} else {
				models.put(result.getKey(), result.getSkin());
			}
		}
	}

	/**
	 * Walks from the end so each remove leaves the indices still to visit unchanged.
	 */
	public void releaseEvicted() {
		synchronized (evicted) {
			for (int i = evicted.size() - 1; i >= 0; i--) {
				evicted.get(i).release();
				evicted.remove(i);
			}
		}
	}

	/**
	 * Evictions are only queued here. releaseEvicted does the release. A skin that onLoaded
	 * invalidates is released there, so it is not queued a second time.
	 */
	public void onRemoval(RemovalNotification<String, SkinPart> notify) {
		synchronized (evicted) {
			// Removals by invalidate or replacement are skipped here; only size evictions are
			// queued.
			if (notify.wasEvicted()) {
				evicted.add(notify.getValue());
			}
		}
	}

	/**
	 * Only sends the key; the loaded skin comes back through onLoaded.
	 */
	private static class LoadTask implements Runnable {
		private final String key;

		public LoadTask(String key) {
			this.key = key;
		}

		@Override
		public void run() {
			// Loads run one at a time on the single loader thread.
			Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
			NetworkHandler.sendString(key);
		}
	}
}
