package eos.moe.armourers;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Lists sent by the server: skin names per entity (type 2), string lists by key (type 3) and
 * strings by key (type 4: an item name gives the skin it shows).
 */
public class ClientSkinData {
    public static final Map<UUID, List<String>> uuidLists = new ConcurrentHashMap<>();
    public static final Map<String, List<String>> listsByKey = new ConcurrentHashMap<>();
    public static final Map<String, String> stringsByKey = new ConcurrentHashMap<>();
}
