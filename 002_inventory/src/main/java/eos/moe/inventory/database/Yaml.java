/*
 * Stores each player's data for an inventory as a YAML file named by the player's UUID under
 * PlayerData/<inventory> in the plugin's data folder, creating that folder before every access.
 */
package eos.moe.inventory.database;

import eos.moe.inventory.DragonInventory;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Yaml implements IDataBase {
    private DragonInventory plugin;
    public Yaml(DragonInventory plugin) {
        this.plugin = plugin;
    }
    public void createFolder(String inventory){
        new File(plugin.getDataFolder(), "PlayerData" + File.separator + inventory).mkdirs();
    }
    @Override
    public YamlConfiguration getData(Player player, String inventory) throws Exception {
        createFolder(inventory);
        File file = getDataFile(player, inventory);
        YamlConfiguration yaml = new YamlConfiguration();
        // A missing file means no saved data and yields an empty configuration.
        if(file.exists()){
            yaml.load(file);
        }
        return yaml;
    }

    @Override
    public void setData(Player player, String inventory, YamlConfiguration yaml) throws Exception {
        createFolder(inventory);
        File file = getDataFile(player, inventory);
        yaml.save(file);
    }

    @Override
    public void deleteData(Player player, String inventory) {
        createFolder(inventory);
        File file = getDataFile(player, inventory);
        // Deleting a file that does not exist returns false and changes nothing here.
        file.delete();
    }

    /**
     * 返回文件夹内玩家文件的对象
     * @param player 玩家对象实例
     * @param inventory 界面文件夹
     * @return 数据文件对象实例
     */
    public File getDataFile(Player player, String inventory){
        // Builds the path only; the file is not created here.
        return new File(plugin.getDataFolder(), "PlayerData" + File.separator +
                inventory + File.separator + player.getUniqueId().toString() + ".yml");
    }
}
