/*
 * Keeps the inventory layouts and a per-player cache of the items stored in them, and moves items
 * between open inventories, storage and that cache. loadInventorys reads each layout file into
 * inventorysMap. loadPlayerDatas and openInventory read a player's saved items through Storage and
 * handle each result on the executor from storage.getSync(). saveInventory writes an inventory
 * back, refreshes the cache and keeps the player in saving until the storage call finishes, which
 * openInventory checks. getPlayerAttributeItems and getPlayerSkinItems answer only from the cache,
 * so they show what was last loaded or saved.
 */
package eos.moe.inventory;

import com.google.common.collect.Lists;

import eos.moe.inventory.data.InventoryData;
import eos.moe.inventory.database.IDataBase;
import eos.moe.inventory.database.MYSQL;
import eos.moe.inventory.database.Storage;
import eos.moe.inventory.database.Yaml;
import eos.moe.inventory.event.InventoryLoadedEvent;
import eos.moe.inventory.event.InventoryUpdateEvent;
import eos.moe.inventory.util.PacketUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class DataManager {

    private DragonInventory plugin;//插件管理类
    /**
     * Chosen once in the constructor from MySQL.Enable and wrapped by storage, which all reads and
     * writes here go through.
     */
    private IDataBase DB;//数据库
    private Storage storage;
    private HashMap<String, InventoryData> inventorysMap = new HashMap<>();//加载的所有背包界面
    /**
     * Player UUID -> layout name -> the non-empty items of that layout with their slot ids. Filled
     * by loadPlayerDatas and saveInventory and read by the two item getters, which add an empty
     * map for a player who has none.
     */
    private HashMap<UUID, HashMap<String, List<Tuple>>> playerStackCacheMap; // 玩家数据缓存
    /**
     * A UUID stays here from the start of saveInventory until the storage future completes,
     * normally or with an error. openInventory refuses to open while the UUID is present.
     */
    private Set<UUID> saving = new HashSet<>();//正在保存数据的玩家

    public DataManager(DragonInventory plugin) {
        this.plugin = plugin;
        playerStackCacheMap = new HashMap<>();
        // A missing MySQL.Enable key reads as false, so the YAML backend is used unless MySQL is
        // switched on.
        boolean useSQL = plugin.getConfig().getBoolean("MySQL.Enable");
        if (useSQL){
            DB = new MYSQL(plugin);
        }else {
            DB = new Yaml(plugin);
        }
        storage = new Storage(plugin, DB);
        // Layouts are read during construction, so inventorysMap is filled before any player data
        // is loaded against it.
        loadInventorys();
    }

    /**
     * 加载玩家数据
     * @param player 玩家
     */
    public void loadPlayerDatas(Player player) {
        // The player's map is replaced by an empty one first. Each layout's callback then adds one
        // list, and the loaded event fires once the number of lists reaches the number of layouts.
        // With no layouts at all the event does not fire.
        playerStackCacheMap.put(player.getUniqueId(), new HashMap<>());
        inventorysMap.forEach((inventory, data) -> {
            // A failed read only prints its stack trace and adds no list for that layout.
            storage.getData(player, inventory).whenCompleteAsync((yaml, throwable) -> {
                if (throwable != null){
                    throwable.printStackTrace();
                }else {
                    // Only slots named by the layout are read, from keys "Items.<slotId>". Null
                    // and air stacks are filtered out, so the list holds only real items.
                    List<Tuple> list = data.getSlotsList().stream().map(slotData -> new Tuple(inventory, slotData.getSlotId(), yaml.getItemStack("Items." + slotData.getSlotId()))).filter(tuple -> !isEmptyStack(tuple.getItemStack())).collect(Collectors.toList());
                    playerStackCacheMap.get(player.getUniqueId()).put(inventory, list);
                    // With 3 layouts, the third callback to complete brings the size to 3 and
                    // fires the event, whatever order the reads finish in.
                    if (playerStackCacheMap.get(player.getUniqueId()).size() >= inventorysMap.size()) {
                        Bukkit.getPluginManager().callEvent(new InventoryLoadedEvent(player));
                    }
                }
            }, storage.getSync());
        });
    }

    /**
     * 加载背包界面
     */
    public void loadInventorys(){
        // Clearing first makes a layout whose file was removed vanish on reload. Cached tuples for
        // it stay, but the getters skip them through their null checks and slotMatches.
        this.inventorysMap.clear();
        File folder = new File(plugin.getDataFolder(), "Inventory");
        File[] files = folder.listFiles();
        // listFiles gives null when the folder is missing or unreadable, which leaves no layouts
        // loaded.
        if (files == null){return;}
        for (File file : files){
            if (!file.isDirectory()){
                if (file.getName().endsWith(".yml")){
                    plugin.getLogger().info(ChatColor.GREEN + "载入界面: " + file.getName());
                    // replace removes every ".yml" in the name, not only the suffix, so
                    // "a.yml.yml" gives the key "a".
                    String name = file.getName().replace(".yml","");
                    YamlConfiguration yaml = YamlConfiguration.loadConfiguration(file);
                    InventoryData data = new InventoryData(name, yaml);
                    this.inventorysMap.put(name, data);
                    // Every layout is sent to all online players as soon as it loads, so clients
                    // receive it again on each reload.
                    for (Player player : Bukkit.getOnlinePlayers()){//向在线玩家发送背包界面数据
                        PacketUtil.sendPluginMessage(player, data.getPacketBytes());
                    }
                }
            }
        }
    }

    public InventoryData getInventoryData(String inventory){
        return inventorysMap.get(inventory);
    }

    /**
     * 打开一个界面, 不检查权限(管理员命令)
     * @param player 玩家对象
     * @param inventory 界面名称
     */
    public void openInventory(Player player, String inventory){
        // This form skips the permission check. The command's open subcommand uses it.
        openInventory(player, inventory, false);
    }

    /**
     * 打开一个界面
     * @param player 玩家对象
     * @param inventory 界面名称
     */
    public void openInventory(Player player, String inventory, boolean checkPermissions){
        if (!inventorysMap.containsKey(inventory)){
            player.sendMessage("§c[错误] §6打开[" + inventory + "]失败, 数据中无该背包名称");return;
        }
        InventoryData data = inventorysMap.get(inventory);
        if (!data.isEnable()){
            player.sendMessage("§c[错误] §6打开[" + inventory + "]失败, 界面未启用, 该界面只能用于修改其他插件的界面样式");return;
        }
        if (checkPermissions && !data.getPermission().isEmpty() && !player.hasPermission(data.getPermission())){
            player.sendMessage("§c[权限] §6你需要权限" + data.getPermission() + "才能打开此界面");return;
        }
        // getTitle is non-null only while the top inventory is held by a DragonInv whose title
        // names a loaded, enabled layout.
        if (data.getInventoryName().equals(getTitle(player))){
            player.sendMessage("§c[时装] §6当前已打开时装界面,请不要重复打开");return;
        }
        // Blocks opening while this player's save is pending, so the read below does not come back
        // with data older than that write.
        if (saving.contains(player.getUniqueId())){
            player.sendMessage("§c[时装] §6当前数据保存中...请等待保存完成再打开界面");return;
        }
        storage.getData(player, inventory).whenCompleteAsync((yaml, throwable) -> {
            if (throwable != null){
                player.sendMessage("无法读取数据库");
                throwable.printStackTrace();
            }else {
                // Checked again after the read: if a plugin layout was opened in the meantime,
                // nothing is opened.
                if (getTitle(player) == null){
                    Inventory inv = new DragonInv(data.getInventoryName(), data.getSlotSize()).getInventory();
                    // 打开界面
                    int size = data.getSlotsList().size();
                    // Layout slot i is placed at inventory position i, following the order of
                    // getSlotsList. saveInventory looks slot ids up again by position through
                    // getSlotId.
                    for (int i=0; i < size; i++){
                        InventoryData.SlotData slotData = data.getSlotsList().get(i);
                        ItemStack itemStack = yaml.getItemStack("Items." + slotData.getSlotId());
                        inv.setItem(i, itemStack);
                        // In a switch slot (one with a switch slot list), a stored item that
                        // isEnabled rejects is replaced on screen by the layout's disable item.
                        if (slotData.getSwitchSlotList().size() > 0 && !slotData.isEnabled(itemStack)) {
                            inv.setItem(i, slotData.getSwitchDisableItem());
                        }
                    }
                    player.openInventory(inv);
                }
            }
        }, storage.getSync());
    }

    /**
     * Returns the layout title of the player's open plugin inventory, or null for any other view.
     */
    public String getTitle(Player player) {
        InventoryView openInventory = player.getOpenInventory();
		if (openInventory == null) {
			return null;
		}
        Inventory topInventory = openInventory.getTopInventory();
        if (topInventory == null) {
            return null;
        }
        return getInventoryTitle(topInventory);
    }

    private String getInventoryTitle(Inventory inventory) {
        if (inventory == null) {
            return null;
        }
        if (!(inventory.getHolder() instanceof DragonInv)) {
            return null;
        }
        DragonInv inv = (DragonInv) inventory.getHolder();
        // The holder's title is used as the layout key. A title that names no loaded or enabled
        // layout makes the inventory count as foreign.
        InventoryData data = getInventoryData(inv.getTitle());
        if (data == null) {
            return null;
        }
        if (!data.isEnable()) {
            return null;
        }
        return inv.getTitle();
    }

    /**
     * 保存背包
     * @param player    玩家
     * @param inventoryName  界面名称
     * @param inventory 背包
     */
    public void saveInventory(Player player, String inventoryName, Inventory inventory){
        // 检测玩家数据缓存是否存在
        playerStackCacheMap.putIfAbsent(player.getUniqueId(), new HashMap<>());
        // inventoryName must name a loaded layout, because data is used below without a null
        // check.
        InventoryData data = inventorysMap.get(inventoryName);
        YamlConfiguration yaml = new YamlConfiguration();
        List<Tuple> list = new ArrayList<>();
        // 遍历背包物品，没有位置的物品丢到玩家背包
        ItemStack[] contents = inventory.getContents();
        // Items at positions with no slot id go back into the player's inventory, and whatever
        // does not fit is dropped at their location. The position is then nulled, so the update
        // event does not report those items.
        for (int i = 0, contentsLength = contents.length; i < contentsLength; i++) {
            if (!isEmptyStack(contents[i])) {
                String slotId = data.getSlotId(i);
                if (slotId == null) {
                    player.getInventory().addItem(contents[i]).values().forEach(item -> player.getWorld().dropItem(player.getLocation(), item));
                    contents[i] = null;
                } else {
                    yaml.set("Items." + slotId, contents[i]);
                    list.add(new Tuple(inventoryName, slotId, contents[i]));
                }
            }
        }
        // save stays false when the list is empty, or when every item sits in a switch slot and is
        // either enabled or the disable item. In that case the stored data is deleted instead of
        // written.
        boolean save = false;
        for (Tuple tuple : list) {
            // Never null here, because every tuple's slotId came from data.getSlotId.
            InventoryData.SlotData slotData = data.getSlotData(tuple.slotId);
            if (slotData.getSwitchSlotList().size() == 0) {
                save = true; break;
            }
            if (!slotData.isEnabled(tuple.itemStack) && !slotData.isDisableItem(tuple.itemStack)) {
                save = true; break;
            }
        }
        // 保存数据
        saving.add(player.getUniqueId());
        BiConsumer<Void, Throwable> saved = (unused, throwable) -> {
            saving.remove(player.getUniqueId());
            if (throwable != null){
                throwable.printStackTrace();
            }
        };
        if (!save) {
            storage.delData(player, inventoryName).whenComplete(saved);
            // The cache changes at once, without waiting for storage, so the getters see the new
            // state immediately.
            playerStackCacheMap.get(player.getUniqueId()).remove(inventoryName);
        } else {
            storage.setData(player, inventoryName, yaml).whenComplete(saved);
            playerStackCacheMap.get(player.getUniqueId()).put(inventoryName, list);
        }
        // contents has the unplaced items nulled, so listeners see only the items kept in slots.
        Bukkit.getPluginManager().callEvent(new InventoryUpdateEvent(player, inventoryName, Lists.newArrayList(contents)));
    }

    /**
     * 获取玩家属性物品列表
     * @param player    玩家
     * @return  fileName.slotId -> item
     */
    public Map<String, ItemStack> getPlayerAttributeItems(Player player) {
        // 检测玩家数据缓存是否存在
        playerStackCacheMap.putIfAbsent(player.getUniqueId(), new HashMap<>());
        // Only attribute layouts and attribute slots are kept. The key joins layout and slot id,
        // so layout "a", slot "3" gives "a.3".
        return playerStackCacheMap.get(player.getUniqueId())
                .entrySet().stream()
                .filter(entry -> getInventoryData(entry.getKey()) != null && getInventoryData(entry.getKey()).isAttribute())
                .map(Map.Entry::getValue)
                .flatMap(Collection::stream)
                .filter(tuple -> slotMatches(tuple, InventoryData.SlotData::isAttribute))
                .filter(tuple -> !isEmptyStack(tuple.getItemStack()))
                .collect(Collectors.toMap(e -> e.getInventory() + "." + e.getSlotId(), Tuple::getItemStack));
    }

    /**
     * 获取玩家皮肤物品列表
     * @param player    玩家
     * @return  fileName.slotId -> item
     */
    public Map<String, ItemStack> getPlayerSkinItems(Player player) {
        // 检测玩家数据缓存是否存在
        playerStackCacheMap.putIfAbsent(player.getUniqueId(), new HashMap<>());
        // 寻找关闭的皮肤
        Map<String, List<String>> disabledSkinSlots = new HashMap<>();
        // First pass, over every cached layout and not only skin layouts: each switch slot whose
        // item isEnabled rejects adds its switch slot list to that layout's disabled ids.
        playerStackCacheMap.get(player.getUniqueId())
                .entrySet().stream().map(Map.Entry::getValue)
                .flatMap(Collection::stream)
                .filter(tuple -> slotMatches(tuple, slotData -> slotData.isSwitch() && !slotData.isEnabled(tuple.itemStack)))
                .forEach(tuple -> {
                    disabledSkinSlots.putIfAbsent(tuple.inventory, new ArrayList<>());
                    disabledSkinSlots.get(tuple.inventory).addAll(getInventoryData(tuple.getInventory()).getSlotData(tuple.slotId).getSwitchSlotList());
                });
        // Second pass keeps the skin items of skin layouts, dropping slot ids disabled for the
        // same layout. If slot 5 lists [1, 2] and its item is not enabled, the skins in slots 1
        // and 2 of that layout are left out.
        return playerStackCacheMap.get(player.getUniqueId())
                .entrySet().stream()
                .filter(entry -> getInventoryData(entry.getKey()) != null && getInventoryData(entry.getKey()).isSkin())
                .map(Map.Entry::getValue)
                .flatMap(Collection::stream)
                .filter(tuple -> slotMatches(tuple, InventoryData.SlotData::isSkin))
                .filter(tuple -> !isEmptyStack(tuple.getItemStack()))
                .filter(tuple -> !disabledSkinSlots.containsKey(tuple.inventory) || !disabledSkinSlots.get(tuple.inventory).contains(tuple.slotId))
                .collect(Collectors.toMap(e -> e.getInventory() + "." + e.getSlotId(), Tuple::getItemStack));
    }

    /**
     * Whether the tuple's slot passes the test. False when a reload removed its layout or slot.
     */
    private boolean slotMatches(Tuple tuple, Predicate<InventoryData.SlotData> test) {
        InventoryData data = getInventoryData(tuple.getInventory());
        InventoryData.SlotData slotData = data == null ? null : data.getSlotData(tuple.getSlotId());
        return slotData != null && test.test(slotData);
    }

    /**
     * Null and air both count as empty.
     */
    public static boolean isEmptyStack(ItemStack itemStack) {
        return itemStack == null || itemStack.getType() == Material.AIR;
    }

    public HashMap<String, InventoryData> getInventorysMap() {
        return inventorysMap;
    }

    public IDataBase getDB() {
        return DB;
    }

    public Storage getStorage() {
        return storage;
    }

    /**
     * One cached item, identified by its layout name and slot id.
     */
    public static class Tuple {

        private String inventory;
        private String slotId;
        private ItemStack itemStack;

        public Tuple(String inventory, String slotId, ItemStack itemStack) {
            this.inventory = inventory;
            this.slotId = slotId;
            this.itemStack = itemStack;
        }

        public void setInventory(String inventory) {
            this.inventory = inventory;
        }

        public void setSlotId(String slotId) {
            this.slotId = slotId;
        }

        public void setItemStack(ItemStack itemStack) {
            this.itemStack = itemStack;
        }

        public String getInventory() {
            return inventory;
        }

        public String getSlotId() {
            return slotId;
        }

        public ItemStack getItemStack() {
            return itemStack;
        }

    }
}
