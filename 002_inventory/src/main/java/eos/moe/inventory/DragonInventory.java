/*
 * Plugin entry point. On enable it unpacks default files, builds the DataManager, registers
 * listeners, and loads the limit scripts into slotLimitMap under lower-cased names. The attribute
 * hooks are added only when their plugin is enabled and the config does not turn them off. The
 * command handler reloads layouts and scripts, opens a layout for a named player, opens a test
 * chest, or treats any other first argument as a layout the sender wants to open.
 */
package eos.moe.inventory;

import eos.moe.inventory.limit.ISlotLimit;
import eos.moe.inventory.limit.ScriptLimit;
import eos.moe.inventory.listener.InventoryListener;
import eos.moe.inventory.listener.PlayerListener;
import eos.moe.inventory.listener.SkinListener;
import eos.moe.inventory.listener.attribute.AttributePlusHook;
import eos.moe.inventory.listener.attribute.SXAttributeHook_KunSs;
import eos.moe.inventory.util.PacketUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class DragonInventory extends JavaPlugin {

    /**
     * Set in onEnable and null before it runs.
     */
    private static DragonInventory instance;
    private HashMap<String, ISlotLimit> slotLimitMap = new HashMap<>(); // 限制脚本
    private DataManager dataManager;
    public boolean PluginClose = false;

    @Override
    public void onEnable() {
        instance = this;
        // 释放资源文件
        saveResources();
        // Built before the listeners, which receive it in their constructors.
        dataManager = new DataManager(this);
        // 注册事件监听器
        registerListener(new InventoryListener(this, dataManager));
        registerListener(new PlayerListener(this, dataManager));
        PluginManager pluginManager = Bukkit.getPluginManager();
        // A missing config key counts as true, so the hook is on by default.
        if (pluginManager.isPluginEnabled("AttributePlus") && getConfig().getBoolean("AttributePlus", true)) {
            getLogger().info("已兼容AP属性插件");
            registerListener(new AttributePlusHook(this, dataManager));
        }
        // Besides the same enable and config checks, the installed SX-Attribute must list a
        // specific name among its authors.
        if (pluginManager.isPluginEnabled("SX-Attribute") && getConfig().getBoolean("SX-Attribute", true) && pluginManager.getPlugin("SX-Attribute").getDescription().getAuthors().contains("ExampleAuthor")) {
            getLogger().info("已兼容重置版SX属性插件");
            registerListener(new SXAttributeHook_KunSs(this, dataManager));
        }
        registerListener(new SkinListener(this, dataManager));
        // 加载脚本
        ScriptLimit.initScriptEngine();
        loadScripts();
    }

    @Override
    public void onDisable() {
        // Shuts the storage down when the plugin is disabled.
        dataManager.getStorage().shutdown();
    }

    public void saveResources(){
        // The config is written only when absent, so user edits are kept.
        if (!new File(getDataFolder(), "config.yml").exists()){
            saveDefaultConfig();
        }
        // mkdirs is true only when it created the folder. Defaults are therefore copied on first
        // run only, and deleted files are not restored while the folder exists.
        if (new File(getDataFolder(), "LimitScript").mkdirs()){
            saveResource("LimitScript\\compare.js", false);
            saveResource("LimitScript\\lore.js", false);
            saveResource("LimitScript\\permission.js", false);
            saveResource("LimitScript\\skin.js", false);
        }
        if (new File(getDataFolder(), "Inventory").mkdirs()){
            saveResource("Inventory\\shili.yml", false);
            saveResource("Inventory\\shizhuang.yml", false);
        }
    }

    public void loadScripts(){
        // Cleared first so scripts whose files were removed disappear on reload.
        slotLimitMap.clear();
        File folder = new File(getDataFolder(), "LimitScript");
        File[] files = folder.listFiles();
        if (files == null){return;}
        for (File file : files){
            if (!file.isDirectory()){
                // The script name is the part before the last dot, e.g. "lore.js" becomes "lore". A
                // name without a dot gives "", and such a file is ignored below.
                String name = file.getName().substring(0, Math.max(0, file.getName().lastIndexOf(".")));
                // .dynamic files are passed as a File, and .js files as their text. Only .js loads
                // are logged, and a read error skips just that one file.
                if (file.getName().endsWith(".dynamic")) {
                    registerSlotLimit(name, new ScriptLimit(this, file));
                } else if (file.getName().endsWith(".js")) {
                    try {
                        registerSlotLimit(name, new ScriptLimit(this, readFile(file)));
                        getLogger().info(ChatColor.GREEN + "载入脚本文件: " + file.getName());
                    } catch (IOException e) {
                        getLogger().info("§c[错误] 载入js文件 " + file.getName() + " 出现了错误");
                    }
                }
            }
        }
    }

    /**
     * The file is read as UTF-8.
     */
    public String readFile(File file) throws IOException {
        InputStreamReader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8);
        return load(reader);
    }

    /**
     * Every line gets "\n" appended, so line endings become "\n" and non-empty text ends with one.
     * The reader is closed even when reading fails.
     */
    public String load(Reader reader) throws IOException {
        BufferedReader input = reader instanceof BufferedReader ? (BufferedReader) reader : new BufferedReader(reader);
        StringBuilder builder = new StringBuilder();
        try {
            for (String line; (line = input.readLine()) != null;) {
                builder.append(line).append('\n');
            }
        } finally {
            input.close();
        }
        return builder.toString();
    }

    public void registerSlotLimit(String name, ISlotLimit limit){
        // Keys are lower-cased, so "Lore" and "lore" share one entry and the later registration
        // wins.
        slotLimitMap.put(name.toLowerCase(), limit);
    }

    public void registerListener(Listener listener){
        Bukkit.getPluginManager().registerEvents(listener, this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length > 0){
            switch (args[0].toLowerCase()){
                case "reload":
                    // A non-op falls through to the unknown-command message.
                    if (!sender.isOp()){break;}
                    // Client data is cleared before loadInventorys sends every layout to online
                    // players again.
                    PacketUtil.sendClearAllPlayerClientData();
                    dataManager.loadInventorys();
                    loadScripts();
                    sender.sendMessage("已重载完成");
                    return true;
                case "open":
                    // Needs a player name and a layout name from an op. Fewer arguments or a
                    // non-op sender get the unknown-command message.
                    if (args.length >= 3 && sender.isOp()){
                        Player player = Bukkit.getPlayer(args[1]);
                        if (player == null || !player.isOnline()){
                            sender.sendMessage("[DragonInventory]玩家" + args[1] + "不在线，无法打开" + args[2] + "界面");
                        } else {
                            dataManager.openInventory(player, args[2]);
                        }
                        return true;
                    }
                    break;
                case "test":
                    if (!sender.isOp() || args.length < 3 || !(sender instanceof Player) || !args[2].matches("\\d+")){break;}
                    // "&" becomes "§" in the title. The rows argument is multiplied by 9, so 3
                    // gives 27 slots. The console and a rows argument that is no number get the
                    // unknown-command message.
                    String title = args[1].replace("&","§");
                    int rows = Integer.parseInt(args[2]);
                    Player player = (Player) sender;
                    player.openInventory(Bukkit.createInventory(null, rows * 9, title));
                    return true;
                default:
                    // A player gets a permission-checked open. The console gets the
                    // unknown-command message.
                    if (sender instanceof Player){
                        dataManager.openInventory((Player) sender, args[0], true);
                        return true;
                    }
            }
        }
        // Reached with no arguments and by every break above.
        sender.sendMessage("[DragonInventory]未知指令");
        return true;
    }

    public HashMap<String, ISlotLimit> getSlotLimitMap() {
        return slotLimitMap;
    }

    public static DragonInventory getInstance() {
        return instance;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

}
