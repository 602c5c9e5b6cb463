package eos.moe.armourers;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Skins are read on download threads; the results wait here until tick() hands them to their
 * listeners on the client thread.
 */
public class SkinLoader {
    public static SkinLoader instance;
    private final Queue<LoadResult> results = new ConcurrentLinkedQueue<>();

    public static void init() {
        instance = new SkinLoader();
    }

    public void start(Thread thread) {
        thread.setDaemon(true);
        thread.start();
    }

    public void load(SkinPart skin, String key, Listener listener) {
        results.add(new LoadResult(skin, key, listener));
    }

    public void tick() {
        LoadResult result;
        while ((result = results.poll()) != null) {
            if (result.listener != null) {
                result.listener.onLoaded(result);
            }
            // entities wearing the skin that just arrived get their slot flags rebuilt
            String key = result.getKey();
            SkinCache.queueRefresh(e -> ClientSkinData.uuidLists.getOrDefault(e.m_142081_(), List.of()).contains(key));
        }
    }

    public interface Listener {
        void onLoaded(LoadResult result);
    }

    public static class LoadResult {
        private final SkinPart skin;
        private final String key;
        private final Listener listener;

        public LoadResult(SkinPart skin, String key, Listener listener) {
            this.skin = skin;
            this.key = key;
            this.listener = listener;
        }

        public SkinPart getSkin() {
            return skin;
        }

        public String getKey() {
            return key;
        }
    }
}
