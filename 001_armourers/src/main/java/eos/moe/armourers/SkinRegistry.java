package eos.moe.armourers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The skin library (packet 7) as folders, and the GUI layouts (packet 9). Library names use '/'
 * between folders; currentPath is "" at the top and "/a/b" below it.
 */
public class SkinRegistry {
    public static final List<String> skins = Collections.synchronizedList(new ArrayList<>());
    public static final Map<String, GuiConfig> configs = Collections.synchronizedMap(new LinkedHashMap<>());
    /**
     * Rows of the current folder: "DIR-../" below the top, "DIR-<name>" per sub-folder, then the
     * full names of the skins in it.
     */
    public static final List<String> entries = Collections.synchronizedList(new ArrayList<>());
    public static String currentPath = "";

    public static boolean isFolder(int index) {
        synchronized (entries) {
            return index >= 0 && index < entries.size() && entries.get(index).startsWith("DIR-");
        }
    }

    public static void reload() {
        String prefix = currentPath.isEmpty() ? "" : currentPath.substring(1) + "/";
        Set<String> folders = new LinkedHashSet<>();
        List<String> files = new ArrayList<>();
        synchronized (skins) {
            for (String skin : skins) {
                if (!skin.startsWith(prefix)) {
                    continue;
                }
                String rest = skin.substring(prefix.length());
                int slash = rest.indexOf('/');
                if (slash > 0) {
                    folders.add("DIR-" + rest.substring(0, slash));
                } else if (slash < 0 && !rest.isEmpty()) {
                    files.add(skin);
                }
            }
        }
        synchronized (entries) {
            entries.clear();
            if (!currentPath.isEmpty()) {
                entries.add("DIR-../");
            }
            entries.addAll(folders);
            entries.addAll(files);
        }
    }

    /**
     * The first layout, in the order received, whose title rule matches.
     */
    public static GuiConfig findGuiConfig(String title) {
        synchronized (configs) {
            for (GuiConfig config : configs.values()) {
                if (config.matches(title)) {
                    return config;
                }
            }
        }
        return null;
    }

    /**
     * A new manager screen starts at the top of the library.
     */
    public static void onScreenCreate() {
        currentPath = "";
        reload();
    }

    /**
     * Screen (re)init lists the current folder again, with any library received since.
     */
    public static void onScreenInit() {
        reload();
    }
}
