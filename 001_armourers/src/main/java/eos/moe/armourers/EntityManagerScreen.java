/*
 * Shows a screen that lists nearby entities and lets the user edit and send a list of armour names
 * for one of them. The constructor takes a one-time snapshot of qualifying entities, sorted by
 * distance. m_7856_ lays out three scroll panels and two send buttons. Clicking a row in
 * EntityListPanel selects that entity and loads its names from SkinCache into the static
 * settingNames. Releasing a drag from the library panel over NameListPanel appends a name, and
 * clicking a row in NameListPanel removes it. The two buttons, init and close all read or reset
 * the static selectedEntity and settingNames.
 */
package eos.moe.armourers;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.util.Tuple;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraftforge.client.gui.ScrollPanel;

public class EntityManagerScreen extends AbstractContainerScreen<ChestMenu> {

    private LibraryScrollPanel itemPanel;
    /**
     * Static, so both panels, the button callbacks and the release handler share it; it is null
     * whenever no entity is selected.
     */
    public static Entity selectedEntity;
    /**
     * Holds the names sent by both buttons. EntityListPanel can replace this list with a new one,
     * so code should read the field each time rather than keep a reference to the list.
     */
    public static List<String> settingNames = new ArrayList<>();

    /**
     * Each entry pairs the row label with the entity's UUID. The list is built only once, in the
     * constructor, so a later click looks the entity up again by UUID.
     */
    private List<Tuple<String, UUID>> entityEntries;
    /**
     * Rounds to two decimals with no forced integer digit: 3.456 gives "3.46" and 0.5 gives ".50".
     */
    static DecimalFormat distanceFormat = new DecimalFormat("#.00");

    public EntityManagerScreen(ChestMenu container, Inventory p_i51105_2_, Component p_i51105_3_) {
        super(container, p_i51105_2_, p_i51105_3_);
        SkinRegistry.onScreenCreate();

        this.entityEntries = new ArrayList<>();

        List<Entity> entities = new ArrayList<>();
        // Keeps players, plus any entity whose type is in entityTypes.
        Minecraft.m_91087_().f_91073_.m_104735_().forEach(entity -> {
            if (entity instanceof Player || entityTypes.contains(entity.m_6095_())) {
                entities.add(entity);
            }
        });
        // Sorts in ascending order, so the nearest entity comes first in the list.
        entities.sort(Comparator.comparingDouble(this::distanceToPlayer));

        for (Entity entity : entities) {
            // The label is the entity's display string followed by the formatted distance; the
            // entity's UUID is stored next to it for lookup.
            var str = entity.m_5446_().getString() + "§a(" + distanceFormat.format(distanceToPlayer(entity)) + "米)";
            this.entityEntries.add(new Tuple<>(str, entity.m_142081_()));
        }
    }

    private double distanceToPlayer(Entity entity) {
        return Minecraft.m_91087_().f_91074_.m_20270_(entity);
    }

    /**
     * The fixed set of entity types, other than players, that are offered in the list. It is
     * static, so every instance of the screen shares it.
     */
    public static Set<EntityType<? extends Entity>> entityTypes = new HashSet<>();

    static {
        entityTypes.add(EntityType.f_20562_);
        entityTypes.add(EntityType.f_20458_);

        entityTypes.add(EntityType.f_20511_);
        entityTypes.add(EntityType.f_20524_);
        entityTypes.add(EntityType.f_20481_);

        entityTypes.add(EntityType.f_20491_);
        entityTypes.add(EntityType.f_20497_);
        entityTypes.add(EntityType.f_20501_);
        entityTypes.add(EntityType.f_20530_);
        entityTypes.add(EntityType.f_20529_);
    }

    @Override
    protected void m_7856_() {
        this.m_169413_();

        this.f_97735_ = 0;
        this.f_97736_ = 0;
        this.f_96546_ = true;
        // Sets this field to 9999 on every slot of the menu, so none of the chest slots is placed
        // at its usual position.
        for (Slot slot : this.f_97732_.f_38839_) {
            slot.f_40220_ = 9999;
        }

        // The library panel's width is the screen width minus 187, clamped to 0..200. A width of
        // 500 gives 313, which is clamped to 200. A width of 150 gives -37, which is clamped to 0.
        int libraryWidth = this.f_96543_ - 162 - 25;
        int libraryHeight = this.f_96544_ - 25;

        libraryWidth = MathUtils.clamp(libraryWidth, 0, 200);

        itemPanel = new LibraryScrollPanel(142, 12, libraryWidth, Math.max(0, libraryHeight));
        // The name list and the buttons are placed relative to cy. Example: a height of 300 gives
        // libraryHeight = 275 and cy = 145, puts the name list at 161 with a height of 103, and puts
        // the buttons at 268.
        int cy = libraryHeight - 130;
        entityPanel = new EntityListPanel(6, 12, 125, cy);
        nameListPanel = new NameListPanel(6, 12 + cy + 4, 125, 103);

        this.m_7787_(itemPanel);
        this.m_7787_(entityPanel);
        this.m_7787_(nameListPanel);

        // This button sends the selected entity's UUID and settingNames with the flag set to
        // false. It does nothing when no entity is selected.
        this.m_142416_(new Button(70, cy + 123, 62, 20, new TextComponent("临时设置"), btn -> {
            // send
            if (selectedEntity != null) {
                NetworkHandler.sendUuidFlagList(selectedEntity.m_142081_(), false, settingNames);
            }
        }));

        // Same as the other button, but with the flag set to true.
        this.m_142416_(new Button(5, cy + 123, 62, 20, new TextComponent("永久保存"), btn -> {
            // send
            if (selectedEntity != null) {
                NetworkHandler.sendUuidFlagList(selectedEntity.m_142081_(), true, settingNames);
            }
        }));

        // Clears the shared state left over from any earlier screen, because both fields are
        // static.
        selectedEntity = null;
        settingNames.clear();

        SkinRegistry.onScreenInit();
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        // Both colours are the same, so the whole screen gets one even, translucent dark fill.
        this.m_93179_(poseStack, 0, 0, this.f_96543_, this.f_96544_, 0x8c000000, 0x8c000000);

        itemPanel.m_6305_(poseStack, mouseX, mouseY, partialTicks);
        if (entityPanel != null) {
            entityPanel.m_6305_(poseStack, mouseX, mouseY, partialTicks);
        }
        nameListPanel.m_6305_(poseStack, mouseX, mouseY, partialTicks);

        if (selectedEntity != null) {
            // Draws the selected entity at a fixed x of 390, 15 pixels above the bottom edge, at
            // scale 50.
            InventoryScreen.m_98850_(390, f_96544_ - 15, 50, 0, 0, (LivingEntity) selectedEntity);
        }

        super.m_6305_(poseStack, mouseX, mouseY, partialTicks);
    }

    /**
     * Left empty, so this hook draws nothing on this screen.
     */
    @Override
    protected void m_7286_(PoseStack p_230450_1_, float p_230450_2_, int p_230450_3_, int p_230450_4_) {

    }

    @Override
    protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {

    }

    private NameListPanel nameListPanel;

    protected EntityListPanel entityPanel;

    public class NameListPanel extends ScrollPanel {

        private Font font = Minecraft.m_91087_().f_91062_;
        public int selectedIndex = -1;

        public NameListPanel(int left, int top, int width, int height) {
            super(Minecraft.m_91087_(), width, height, top, left, 0);
        }

        @Override
        public int getContentHeight() {
            int height = 0;
            // Each name takes one 20-pixel row, but the height is never less than the panel's
            // inner height. Example: 3 names give 60, and a panel 103 tall gives a minimum of 95,
            // so the result is 95.
            height += settingNames.size() * this.getScrollAmount();
            if (height < (this.bottom - this.top - 8)) {
                height = this.bottom - this.top - 8;
            }
            return height;
        }

        @Override
        protected int getScrollAmount() {
            return 20;
        }

        @Override
        protected void drawPanel(PoseStack poseStack, int entryRight, int relativeY, Tesselator tesselator, int mouseX, int mouseY) {
            // Finds the hovered row first, so that row can be drawn with a highlight.
            int slotIndex = getEntryAt(mouseX, mouseY);
            for (int i = 0; i < settingNames.size(); i++) {
                if (relativeY < -20) {
                    // Rows above the screen are skipped, but later rows keep their place.
                    relativeY += 20;
                } else if (relativeY > this.bottom) {
                    // Stops at the first row that starts below the panel's bottom edge.
                    break;
                } else {
                    var name = settingNames.get(i);

                    RenderSystem.m_69478_();

                    // The fill is 19 pixels tall inside a 20-pixel row, which leaves a one-pixel
                    // gap between rows.
                    if (selectedIndex == i) {
                        Screen.m_93172_(poseStack, left + 1, relativeY, right, relativeY + 19, -120);
                    } else if (slotIndex == i) {
                        Screen.m_93172_(poseStack, left + 1, relativeY, right, relativeY + 19, -3355444);
                    }

                    ArmourRenderer.renderFitted(MatrixStack.wrap(poseStack), new ArmourItem(name), left + 10, relativeY + 8, 16.0F, 16.0F);


                    if (selectedIndex == i) {
                        font.m_92750_(poseStack, name, left + 22, relativeY + 5, 0xff000000);
                    } else {
                        font.m_92750_(poseStack, name, left + 22, relativeY + 5, 0xffffff);
                    }
                    RenderSystem.m_69461_();
                    relativeY += 20;
                }
            }
        }

        private int getEntryAt(int x, int y) {
            if (!m_5953_(x, y))
                return -1;
            // Turns the mouse y into a row index. Example: with no border and no scroll, y = top +
            // 45 gives an offset of 46 and row 2. Offsets past the last name return -1.
            double offset = (y - top) + border + scrollDistance + 1;
            if (offset <= 0)
                return -1;
            int idx = (int) (offset / 20);
            return (idx >= settingNames.size() || idx < 0) ? -1 : idx;
        }

        public boolean m_6375_(double mouseX, double mouseY, int button) {
            // A click on a name removes it right away, then resets selectedIndex to -1. Because of
            // this, the highlight for a selected row never stays on in this panel.
            selectedIndex = getEntryAt((int) mouseX, (int) mouseY);
            if (selectedIndex >= 0) {
                settingNames.remove(selectedIndex);
                selectedIndex = -1;
            }
            return super.m_6375_(mouseX, mouseY, button);
        }

        @Override
        public NarratableEntry.NarrationPriority m_142684_() {
            return NarratableEntry.NarrationPriority.NONE;
        }

        @Override
        public void m_142291_(NarrationElementOutput p_169152_) {

        }
    }

    public class EntityListPanel extends ScrollPanel {

        private Font font = Minecraft.m_91087_().f_91062_;
        public int selectedIndex = -1;

        public EntityListPanel(int left, int top, int width, int height) {
            super(Minecraft.m_91087_(), width, height, top, left, 0);
        }

        @Override
        public int getContentHeight() {
            int height = 0;
            height += entityEntries.size() * this.getScrollAmount();
            if (height < (this.bottom - this.top - 8)) {
                height = this.bottom - this.top - 8;
            }
            return height;
        }

        @Override
        protected int getScrollAmount() {
            return 20;
        }

        @Override
        protected void drawPanel(PoseStack stack, int entryRight, int relativeY, Tesselator tessellator, int mouseX, int mouseY) {
            // Unlike the name list, this panel draws every entry and does not skip rows that fall
            // outside the visible area.
            int slotIndex = this.getEntryAt(mouseX, mouseY);
            for (int i = 0; i < entityEntries.size(); i++) {
                String name = entityEntries.get(i).m_14418_();

                RenderSystem.m_69478_();

                if (selectedIndex == i) {
                    Screen.m_93172_(stack, left + 1, relativeY, right, relativeY + 19, -120);
                } else if (slotIndex == i) {
                    Screen.m_93172_(stack, left + 1, relativeY, right, relativeY + 19, -3355444);
                }

                if (selectedIndex == i) {
                    font.m_92883_(stack, name, left + 4, relativeY + 5, 0xff000000);
                } else {
                    font.m_92883_(stack, name, left + 4, relativeY + 5, 0xffffff);
                }
                RenderSystem.m_69461_();

                relativeY += this.getScrollAmount();
            }
        }

        private int getEntryAt(int x, int y) {
            if (!m_5953_(x, y)) {
                return -1;
            }
            double offset = (y - top) + border + scrollDistance + 1;
            if (offset <= 0) {
                return -1;
            }
            int idx = (int) (offset / this.getScrollAmount());
            return idx >= entityEntries.size() || idx < 0 ? -1 : idx;
        }

        @Override
        public NarratableEntry.NarrationPriority m_142684_() {
            return NarratableEntry.NarrationPriority.NONE;
        }

        @Override
        public boolean m_6375_(double mouseX, double mouseY, int button) {
            // idx is -1 when the click is outside the panel or below the last entry. In that case
            // the current selection and names stay as they are.
            int idx = getEntryAt((int) mouseX, (int) mouseY);
            if (idx != -1) {
                selectedIndex = idx;

                // load
                var uuid = entityEntries.get(idx).m_14419_();
                Entity target = null;
                // Searches the current entity list again by the stored UUID. If more than one
                // entity matches, the last one found is used.
                for (Entity entity : Minecraft.m_91087_().f_91073_.m_104735_()) {
                    if (entity.m_142081_().equals(uuid)) {
                        target = entity;
                    }
                }


                if (target != null) {
                    List<ArmourItem> items = SkinCache.getArmourItems(target, "any");
                    // Replaces settingNames with a new list of the names that SkinCache returns
                    // for the key "any".
                    settingNames = items.stream().map(it -> it.name).collect(Collectors.toList());
                } else {
                    // The entity is no longer found, so the names are cleared and selectedEntity
                    // becomes null below.
                    settingNames.clear();
                }


                selectedEntity = target;
            }
            return super.m_6375_(mouseX, mouseY, button);
        }

        @Override
        public void m_142291_(NarrationElementOutput p_169152_) {

        }
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Checks for a drag started in the library panel. A name is added only if an entity is
        // selected, the mouse is released over the name list, and the name is not already in
        // settingNames.
        String path = itemPanel.takePendingFile();
        if (path != null) {
            if (selectedEntity != null && nameListPanel.m_5953_(mouseX, mouseY)) {
                if (!settingNames.contains(path)) {
                    settingNames.add(path);
                }
            }
        }
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public void m_7861_() {
        super.m_7861_();

        // Clears the static state on close, so the next screen does not start with a stale entity
        // or stale names.
        selectedEntity = null;
        settingNames.clear();
    }
}
