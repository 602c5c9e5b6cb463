/*
 * Stores each player's data for an inventory in MySQL through a Hikari connection pool, with one
 * table per inventory named inventory_ plus the lowercased inventory name. Every read, write and
 * delete borrows a connection and creates the table on that connection if needed. It then runs its
 * statement and returns the connection when the try block ends. The YAML is kept as Base64 of its
 * UTF-8 text, one row per player UUID.
 */
package eos.moe.inventory.database;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import eos.moe.inventory.DragonInventory;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Base64;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class MYSQL implements IDataBase {
    private final HikariDataSource ds;
    private DragonInventory plugin;
    /**
     * The first ? in each of these strings is the table name and is replaced by text before
     * preparing, because JDBC parameters cannot stand for table names; the remaining ? marks
     * become parameters numbered from 1.
     */
    private static final String SQL_GET = "SELECT data FROM ? WHERE uuid = ?";
    private static final String SQL_UPDATE = "REPLACE INTO ? (name, uuid, data) VALUES (?, ?, ?)";
    private static final String SQL_DELETE = "DELETE FROM ? WHERE uuid = ?";
    private static final String SQL_CREATE = "CREATE TABLE IF NOT EXISTS ? (" +
            "    id INT UNSIGNED NOT NULL AUTO_INCREMENT," +
            "    name CHAR(36) NOT NULL," +
            "    uuid CHAR(36) UNIQUE NOT NULL," +
            "    data BLOB NOT NULL," +
            "    PRIMARY KEY(id)" +
            ") ENGINE = InnoDB DEFAULT CHARSET=utf8";

    public MYSQL(DragonInventory plugin) {
        this.plugin = plugin;
        HikariConfig poolConfig = new HikariConfig();
        List<String> list = plugin.getConfig().getStringList("MySQL.Properties");
        StringBuilder propertiesBuilder = new StringBuilder();
        for (String s : list) {
            // Each extra property is prefixed with &, so a list holding useSSL=false adds
            // &useSSL=false after the fixed autoReconnect option.
            propertiesBuilder.append("&").append(s);
        }
        poolConfig.setJdbcUrl(
                "jdbc:mysql://" +
                        plugin.getConfig().getString("MySQL.Host", "localhost:3306") +
                        "/" +
                        plugin.getConfig().getString("MySQL.Database", "inventory") +
                        "?allowMultiQueries=true&autoReconnect=true" + propertiesBuilder.toString()
        );
        poolConfig.setUsername(plugin.getConfig().getString("MySQL.User", "root"));
        poolConfig.setPassword(plugin.getConfig().getString("MySQL.Password", "root"));
        poolConfig.setMinimumIdle(1);
        // At least one idle connection is kept; the upper bound comes from MaxConnections, default
        // 2.
        poolConfig.setMaximumPoolSize(plugin.getConfig().getInt("MySQL.MaxConnections", 2));
        poolConfig.setPoolName("DragonInventory-Connection-Pool");
        poolConfig.addDataSourceProperty("cachePrepStmts", "true");

        ds = new HikariDataSource(poolConfig);
    }

    /**
     * 创建界面对应的数据表
     * @param connection 连接
     * @param inventory 创建界面
     * @throws Exception 错误
     */
    public void createTable(Connection connection, String inventory) throws Exception {
        String sql = SQL_CREATE.replaceFirst("\\?", "inventory_" + inventory.toLowerCase());
        try (Statement pre = connection.createStatement()) {
            pre.executeUpdate(sql);
        }
    }

    @Override
    public YamlConfiguration getData(Player player, String inventory) throws Exception {
        // After the table name is substituted, the only parameter left is the UUID, bound as index
        // 1.
        try (Connection conn = ds.getConnection(); PreparedStatement pre = conn.prepareStatement(SQL_GET.replaceFirst("\\?", "inventory_" + inventory.toLowerCase()))) {
            createTable(conn, inventory);
            pre.setString(1, player.getUniqueId().toString());
            ResultSet resultSet = pre.executeQuery();
            YamlConfiguration yaml = new YamlConfiguration();
            // No row for this UUID yields an empty configuration, not null.
            if (resultSet.next()) {
                String string = resultSet.getString("data");
                // Reverses the encoding used by setData: Base64 text back to UTF-8 YAML.
                string = new String(Base64.getDecoder().decode(string), StandardCharsets.UTF_8);
                yaml.loadFromString(string);
            }
            return yaml;
        }
    }

    @Override
    public void setData(Player player, String inventory, YamlConfiguration yaml) throws Exception {
        // REPLACE INTO with the UNIQUE uuid column replaces the player's earlier row, so each
        // player keeps one row per inventory, and the stored name is refreshed on each save.
        try (Connection conn = ds.getConnection(); PreparedStatement pre = conn.prepareStatement(SQL_UPDATE.replaceFirst("\\?", "inventory_" + inventory.toLowerCase()))) {
            createTable(conn, inventory);
            pre.setString(1, player.getName());
            pre.setString(2, player.getUniqueId().toString());
            pre.setString(3, Base64.getEncoder().encodeToString(yaml.saveToString().getBytes(StandardCharsets.UTF_8)));
            pre.execute();
        }
    }

    @Override
    public void deleteData(Player player, String inventory) throws Exception {
        try (Connection conn = ds.getConnection(); PreparedStatement pre = conn.prepareStatement(SQL_DELETE.replaceFirst("\\?", "inventory_" + inventory.toLowerCase()))) {
            createTable(conn, inventory);
            pre.setString(1, player.getUniqueId().toString());
            pre.execute();
        }
    }

    @Override
    public void close() {
        ds.close();
    }
}
