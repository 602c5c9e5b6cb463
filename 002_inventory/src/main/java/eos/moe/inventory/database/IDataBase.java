package eos.moe.inventory.database;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Per-player storage of inventory contents, keyed by player and inventory name. Both stores return
 * an empty configuration, not null, when nothing is saved.
 */
public interface IDataBase {
    /**
     * 从数据层获取该玩家的数据
     *
     * @param player        玩家
     * @param inventoryName 打开的界面名字
     * @throws Exception 错误
     */
    YamlConfiguration getData(Player player, String inventoryName) throws Exception;

    /**
     * 设置数据层上的数据
     *
     * @param player        设置的玩家
     * @param inventoryName 需要覆盖的界面
     * @param yaml          需要设置的yaml数据
     * @throws Exception 错误
     */
    void setData(Player player, String inventoryName, YamlConfiguration yaml) throws Exception;

    /**
     * 删除数据层中的数据
     *
     * @param player        需要删除的玩家
     * @param inventoryName 需要删除界面的名字
     * @throws Exception 错误
     */
    void deleteData(Player player, String inventoryName) throws Exception;

    /**
     * 关闭插件时的调用
     */
    default void close() {
    }
}
