/*
 * Slot limit backed by one Nashorn engine that every instance shares. A limit built from a string
 * is compiled once, in its constructor. A limit built from a file keeps only the file, then reads
 * and evaluates its text on each execute, so edits apply without a reload. initScriptEngine must
 * run before any string limit is built and before any limit runs.
 */
package eos.moe.inventory.limit;

import eos.moe.inventory.DragonInventory;

import java.io.File;

import javax.script.Bindings;
import javax.script.Compilable;
import javax.script.CompiledScript;
import javax.script.ScriptEngine;
import javax.script.ScriptException;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.openjdk.nashorn.api.scripting.NashornScriptEngineFactory;

/**
 * A limit written in JavaScript. The script sees player, item, inventory and argument, and its
 * last expression is the result. A ".dynamic" file is read again each time the limit runs.
 */
public class ScriptLimit implements ISlotLimit {

    private static ScriptEngine engine;

    private final DragonInventory plugin;
    private CompiledScript script;
    private File file;

    public static void initScriptEngine() {
        engine = new NashornScriptEngineFactory().getScriptEngine();
    }

    public ScriptLimit(DragonInventory plugin, String script) {
        this.plugin = plugin;
        try {
            // A compile error is logged, and the constructor returns normally.
            this.script = ((Compilable) engine).compile(script);
        } catch (ScriptException e) {
            plugin.getLogger().info("§c[错误] 脚本编译失败: " + e.getMessage());
        }
    }

    public ScriptLimit(DragonInventory plugin, File file) {
        this.plugin = plugin;
        this.file = file;
    }

    @Override
    public boolean execute(Player player, ItemStack itemStack, String inventory, String argument) throws Exception {
        // Fresh bindings on each call keep values from one check out of the next on the shared
        // engine.
        Bindings bindings = engine.createBindings();
        bindings.put("player", player);
        bindings.put("item", itemStack);
        bindings.put("inventory", inventory);
        bindings.put("argument", argument);
        Object result = file != null ? engine.eval(plugin.readFile(file), bindings) : script.eval(bindings);
        // Only a Boolean true admits the item. Any other value, such as the string "true", the
        // number 1 or no value at all, refuses it.
        return Boolean.TRUE.equals(result);
    }
}
