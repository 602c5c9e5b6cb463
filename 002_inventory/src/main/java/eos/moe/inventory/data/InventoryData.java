/*
 * Loads one inventory layout from a YAML configuration and keeps it ready for use. The constructor
 * reads the top-level flags and turns each key under the inventory section into a SlotData, in the
 * order getKeys returns them. It then pads the slot count up to a multiple of nine and caches a
 * byte packet holding the layout name and the whole YAML rendered as JSON. Slot lookups work
 * either by position in that list or by key. SlotData holds per-slot limits, inheritance flags
 * and, for switch slots, the two items that show the on and off state.
 */
package eos.moe.inventory.data;

import eos.moe.inventory.util.PacketUtil;
import eos.moe.inventory.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

public class InventoryData {
    /**
     * enable is always true after construction; attribute defaults to true and skin to false when
     * they are absent from the YAML.
     */
    private boolean enable, attribute, skin;
    private String permission, inventoryName;
    private List<SlotData> slotsList;
    private int slotSize;

    private YamlConfiguration yaml;
    /**
     * Cached output of generatePacketBytes; it reflects the YAML as it was when that method last
     * ran.
     */
    private byte[] packetBytes;

    public InventoryData(String name, YamlConfiguration yaml) {
        inventoryName = name;
        this.yaml = yaml;
        enable = true;
        // Writes enable back into the YAML before the packet is built, so the JSON sent always
        // carries enable: true whatever the file said.
        yaml.set("enable", true);
        attribute = yaml.getBoolean("attribute", true);
        skin = yaml.getBoolean("skin", false);
        permission = yaml.getString("permission", "");
        slotsList = new ArrayList<>();
        ConfigurationSection invSection = yaml.getConfigurationSection("inventory");
        if (invSection != null) {
            Set<String> keys = invSection.getKeys(false);
            for (String key : keys) {
                ConfigurationSection section = invSection.getConfigurationSection(key);
                // List position is the slot index used by getSlotId and getSlotLimit, so the first
                // key becomes slot 0.
                slotsList.add(new SlotData(section));
            }
            slotSize = keys.size();
            // Rounds up to a full row of nine: 10 keys gives 10 % 9 = 1, so 10 + 8 = 18, while 9
            // keys stays 9. Without an inventory section slotSize stays 0.
            slotSize = (slotSize % 9 == 0 ? slotSize : (slotSize + (9 - slotSize % 9)));
        }

        // Runs last so the packet includes the enable value written above.
        generatePacketBytes();
    }

    /**
     * 生成数据包byte缓存
     */
    public void generatePacketBytes() {
        // The name is written first and the JSON second, between begin and generate, so anything
        // reading the packet gets the fields in that order.
        PacketUtil.begin();
        String json = Util.yamlToJson(yaml);
        PacketUtil.writeString(inventoryName);
        PacketUtil.writeString(json);
        packetBytes = PacketUtil.generate();
    }

    /**
     * 从slot返回slotId
     *
     * @param slot 界面物品栏Slot
     * @return SlotId 为yml中inventory下的键名
     */
    public String getSlotId(int slot) {
        // Positions at or past the end of the slot list give null instead of throwing.
        if (slot >= slotsList.size()) return null;
        return slotsList.get(slot).slotId;
    }

    /**
     * 获取slot的限制列表
     *
     * @param slot 界面物品栏Slot
     * @return 限制列表
     */
    public List<String> getSlotLimit(int slot) {
        if (slot >= slotsList.size()) return null;
        return slotsList.get(slot).limits;
    }

    /**
     * 获取Slot的相关属性
     *
     * @param slotId slotId
     * @return 相关属性
     */
    public SlotData getSlotData(String slotId) {
        // Linear scan by key; returns the first match, or null when no slot has that id.
        return slotsList.stream().filter(s -> s.getSlotId().equals(slotId)).findFirst().orElse(null);
    }

    /**
     * 界面是否被开启
     *
     * @return 开启
     */
    public boolean isEnable() {
        return enable;
    }

    /**
     * 是否属性继承
     *
     * @return 属性
     */
    public boolean isAttribute() {
        return attribute;
    }

    /**
     * 是否皮肤
     *
     * @return 皮肤
     */
    public boolean isSkin() {
        return skin;
    }

    /**
     * 界面权限
     *
     * @return 权限
     */
    public String getPermission() {
        return permission;
    }

    /**
     * 界面名字
     *
     * @return 名字
     */
    public String getInventoryName() {
        return inventoryName;
    }

    /**
     * 列表集合
     *
     * @return 列表
     */
    public List<SlotData> getSlotsList() {
        return slotsList;
    }

    /**
     * 界面格子数量(补齐为9的倍数)
     *
     * @return 大小
     */
    public int getSlotSize() {
        return slotSize;
    }

    public YamlConfiguration getYaml() {
        return yaml;
    }

    /**
     * 数据包byte数组
     *
     * @return 数据包
     */
    public byte[] getPacketBytes() {
        return packetBytes;
    }

    public static class SlotData {
        private boolean attribute, skin;
        private String slotId;
        private List<String> limits, switchSlotList;
        private ItemStack switchEnableItem, switchDisableItem;

        /**
         * Shared default switch items. Every slot without its own enable or disable section holds
         * these same instances, so changing one returned item changes it for all such slots.
         */
        private static ItemStack ENA;
        private static ItemStack DIS;

        static {
            ENA = new ItemStack(Material.GREEN_STAINED_GLASS_PANE);
            Util.setItemName(ENA, "§6当前状态: §a开启 §c(点击关闭)");
            DIS = new ItemStack(Material.RED_STAINED_GLASS_PANE);
            Util.setItemName(DIS, "§6当前状态: §c关闭 §a(点击开启)");
        }

        public SlotData(ConfigurationSection section) {
            slotId = section.getName();
            limits = section.getStringList("limit");
            attribute = section.getBoolean("attribute", true);
            skin = section.getBoolean("skin", true);
            switchSlotList = section.getStringList("switch");
            switchEnableItem = ENA;
            switchDisableItem = DIS;
            // A custom enable item replaces the default only if it is built without error; any
            // exception keeps the green pane and prints the section path.
            if (section.contains("enable")) {
                try {
                    String materialName = section.getString("enable.material", "GREEN_STAINED_GLASS_PANE");
                    String name = section.getString("enable.name");
                    List<String> lore = section.getStringList("enable.lore");
                    Material material = Material.getMaterial(materialName);
                    ItemStack itemStack = new ItemStack(material);
                    Util.setItemName(itemStack, name);
                    Util.setItemLore(itemStack, lore);
                    switchEnableItem = itemStack;
                } catch (Exception e) {
                    System.out.println("DragonInventory -> 无法读取的物品信息" + section.getName() + ".enable");
                }

            }
            // Same rule as the enable item, with the red pane as the fallback.
            if (section.contains("disable")) {
                try {
                    String materialName = section.getString("disable.material", "RED_STAINED_GLASS_PANE");
                    String name = section.getString("disable.name");
                    List<String> lore = section.getStringList("disable.lore");
                    Material material = Material.getMaterial(materialName);
                    ItemStack itemStack = new ItemStack(material);
                    Util.setItemName(itemStack, name);
                    Util.setItemLore(itemStack, lore);
                    switchDisableItem = itemStack;
                } catch (Exception e) {
                    System.out.println("DragonInventory -> 无法读取的物品信息" + section.getName() + ".disable");
                }
            }
            // A slot that switches other slots does not inherit attributes or skin and has no
            // limits, whatever its own section says.
            if (switchSlotList.size() > 0) {
                attribute = false;
                skin = false;
                limits.clear();
            }
        }

        /**
         * 对比是否是开启物品
         *
         * @param itemStack 比较物
         * @return 结果
         */
        public boolean isEnabled(ItemStack itemStack) {
            // isSimilar compares type and item meta but not stack size, so a stack of several
            // matching panes still counts.
            return switchEnableItem.isSimilar(itemStack);
        }

        /**
         * 对比是否是关闭物品
         *
         * @param itemStack 比较物
         * @return 结果
         */
        public boolean isDisableItem(ItemStack itemStack) {
            return switchDisableItem.isSimilar(itemStack);
        }

        /**
         * 是否启用多物品切换
         *
         * @return 切换
         */
        public boolean isSwitch() {
            // Derived from the switch list on each call, so it agrees with the flags cleared in
            // the constructor.
            return switchSlotList.size() > 0;
        }

        /**
         * 是否继承属性
         *
         * @return 继承
         */
        public boolean isAttribute() {
            return attribute;
        }

        /**
         * 是否继承皮肤
         *
         * @return 皮肤
         */
        public boolean isSkin() {
            return skin;
        }

        /**
         * 界面配置中inventory下的键名
         *
         * @return SlotId
         */
        public String getSlotId() {
            return slotId;
        }

        /**
         * 返回当前SlotId的限制列表
         *
         * @return SlotId的限制列表
         */
        public List<String> getLimits() {
            return limits;
        }

        /**
         * 返回需要Switch控制的slot列表
         *
         * @return Switch slot列表
         */
        public List<String> getSwitchSlotList() {
            return switchSlotList;
        }

        /**
         * 返回开启状态的物品
         *
         * @return 物品
         */
        public ItemStack getSwitchEnableItem() {
            return switchEnableItem;
        }

        /**
         * 返回关闭状态的物品
         *
         * @return 物品
         */
        public ItemStack getSwitchDisableItem() {
            return switchDisableItem;
        }
    }
}
