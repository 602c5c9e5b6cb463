/*
 * Shows a container menu as a screen whose layout comes entirely from a GuiConfig. m_7856_ pushes
 * every slot off to x 9999, then places the configured container slots and the player slots from
 * getSlotPositions. m_7286_ draws the background, buttons, slot overlays, text lines and the
 * player model, and m_6305_ adds tooltips inside a pose translated by the panel offset. m_6375_
 * plays a hovered button's sound and runs its command before passing the click on. Slot numbers
 * and slotPositions are values that GuiConfig.prepare fills in.
 */
package eos.moe.armourers;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.stream.Collectors;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

public class ChestSkinScreen extends AbstractContainerScreen<ChestMenu> {
    private final GuiConfig config;

    public ChestSkinScreen(GuiConfig config, ChestMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.config = config;
    }

    @Override
    protected void m_7856_() {
        // Set before the super call, so that call already runs with the configured size.
        this.f_97726_ = this.config.getWidth();
        this.f_97727_ = this.config.getHeight();
        super.m_7856_();
        // move every slot off screen; configured ones are placed below
        for (Slot slot : f_97732_.f_38839_) {
            slot.f_40220_ = 9999;
        }
        for (SlotElement slotData : this.config.getInventory().values()) {
            // The limit is m_39265_() times 9; if that is 3, entries for slots 0 to 26 are placed
            // and an entry for 27 or higher stays at x 9999.
            if (slotData.getSlot() < f_97732_.m_39265_() * 9) {
                Slot slot = f_97732_.m_38853_(slotData.getSlot());
                slot.f_40220_ = slotData.getPosition().x;
                slot.f_40221_ = slotData.getPosition().y;
            }
        }
        // Player slots follow the container slots, so key i maps to slot start + i; with start 27,
        // key 9 (the first entry of the second row) moves slot 36.
        int start = f_97732_.m_39265_() * 9;
        this.config.getSlotPositions().forEach((index, point) -> {
            Slot slot = f_97732_.m_38853_(start + index);
            slot.f_40220_ = point.x;
            slot.f_40221_ = point.y;
        });
    }

    @Override
    public void m_6305_(PoseStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        super.m_6305_(matrixStack, mouseX, mouseY, partialTicks);
        // This push is popped on both exits, the early return and the end, so the translation
        // never leaks into later drawing.
        matrixStack.m_85836_();
        // gl and gt are half the spare room on each axis; with f_96543_ 400 and f_97726_ 176, gl
        // is (400 - 176) / 2 = 112. Mouse minus these gives the panel-relative point that button
        // positions use.
        int gl = (this.f_96543_ - this.f_97726_) / 2;
        int gt = (this.f_96544_ - this.f_97727_) / 2;
        matrixStack.m_85837_(gl, gt, 0.0D);
        this.m_7025_(matrixStack, mouseX - gl, mouseY - gt);
        // Tips are only drawn while nothing is carried on the cursor.
        if (!f_97732_.m_142621_().m_41619_()) {
            matrixStack.m_85849_();
            return;
        }
        Slot slot = getSlotUnderMouse();
        // With no slot under the mouse, or m_6657_ true for it, the buttons supply tips; a hovered
        // slot with m_6657_ false shows its configured empty tip instead.
        if (slot == null || slot.m_6657_()) {
            for (ButtonConfig button : this.config.getButton().values()) {
                if (button.isHovered(mouseX - gl, mouseY - gt) && button.getHoverTips().size() > 0) {
                    // A first tip of "slot-N" shows slot N's item tooltip, and only when m_6657_
                    // is true for that slot; any other first tip shows all tip lines as plain
                    // text.
                    slot = this.findSlot(button.getHoverTips().get(0));
                    if (slot == null) {
                        this.m_96597_(matrixStack, button.getHoverTips().stream().map(TextComponent::new).collect(Collectors.toList()), mouseX - gl, mouseY - gt);
                        continue;
                    }
                    if (slot.m_6657_()) {
                        m_6057_(matrixStack, slot.m_7993_(), mouseX - gl, mouseY - gt);
                    }
                }
            }
        } else {
            for (SlotElement data : this.config.getInventory().values()) {
                // Compares f_40219_ with the slot number prepare assigned; only the first matching
                // entry's tip is drawn.
                if (data.getSlot() == slot.f_40219_) {
                    this.m_96597_(matrixStack, data.getEmptyTip().stream().map(TextComponent::new).collect(Collectors.toList()), mouseX - gl, mouseY - gt);
                    break;
                }
            }
        }
        matrixStack.m_85849_();
    }

    /**
     * Returns null for any name not starting with "slot-" and when parsing or the lookup throws,
     * so "slot-3" gives slot 3 while "slot-x" gives null.
     */
    protected Slot findSlot(String name) {
        if (name.startsWith("slot-")) {
            try {
                return this.f_97732_.m_38853_(Integer.parseInt(name.substring(5)));
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    @Override
    protected void m_7027_(PoseStack matrixStack, int x, int y) {
    }

    @Override
    protected void m_7286_(PoseStack matrixStack, float partialTicks, int mouseX, int mouseY) {
        // Each texture follows the same steps: load through TextureBinder, bind to unit 0 under
        // the dragonarmourers namespace, call m_157429_ with all ones, then draw.
        TextureBinder.load(this.config.getBackground());
        RenderSystem.m_157456_(0, new ResourceLocation("dragonarmourers", this.config.getBackground()));
        int gl = (this.f_96543_ - this.f_97726_) / 2;
        int gt = (this.f_96544_ - this.f_97727_) / 2;
        RenderSystem.m_157429_(1.0f, 1.0f, 1.0f, 1.0f);
        m_93133_(matrixStack, gl, gt, 0.0F, 0.0F, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
        for (ButtonConfig button : this.config.getButton().values()) {
            if (button.isHovered(mouseX - gl, mouseY - gt)) {
                TextureBinder.load(button.getHoverPath());
                RenderSystem.m_157456_(0, new ResourceLocation("dragonarmourers", button.getHoverPath()));
            } else {
                TextureBinder.load(button.getDefPath());
                RenderSystem.m_157456_(0, new ResourceLocation("dragonarmourers", button.getDefPath()));
            }
            RenderSystem.m_157429_(1.0f, 1.0f, 1.0f, 1.0f);
            m_93133_(matrixStack, gl + button.getPosition().x, gt + button.getPosition().y, 0.0F, 0.0F, button.getWidth(), button.getHeight(), button.getWidth(), button.getHeight());
            if (button.getText() != null) {
                // The §f prefix is the Minecraft white colour code. The label is centred by taking
                // the button's middle and subtracting half of m_92895_ of the text from x, and 5
                // from y. For a 60 by 20 button at (10,10) with gl and gt 0, that middle is x 40,
                // y 15.
                final String text = "\u00A7f" + button.getText();
                float x = gl + button.getPosition().x + button.getWidth() / 2.0F;
                float y = gt + button.getPosition().y + button.getHeight() / 2.0F - 5.0F;
                x -= (float) f_96547_.m_92895_(text) / 2;
                f_96547_.m_92883_(matrixStack, text, x, y, 0);
            }
        }
        this.config.getInventory().forEach((index, data) -> {
            Slot slot = f_97732_.m_38853_(data.getSlot());
            // A fill texture needs m_6657_ true and a non-empty fill path; otherwise the empty
            // texture is drawn if set, so a slot with m_6657_ true but no fill path still gets the
            // empty overlay. Both are 16 by 16 at the slot's own offsets.
            if (slot.m_6657_() && data.getFillPath() != null && !data.getFillPath().isEmpty()) {
                TextureBinder.load(data.getFillPath());
                RenderSystem.m_157456_(0, new ResourceLocation("dragonarmourers", data.getFillPath()));
                RenderSystem.m_157429_(1.0f, 1.0f, 1.0f, 1.0f);
                m_93133_(matrixStack, gl + slot.f_40220_, gt + slot.f_40221_, 0.0F, 0.0F, 16, 16, 16, 16);
            } else if (data.getEmptyPath() != null && !data.getEmptyPath().isEmpty()) {
                TextureBinder.load(data.getEmptyPath());
                RenderSystem.m_157456_(0, new ResourceLocation("dragonarmourers", data.getEmptyPath()));
                RenderSystem.m_157429_(1.0f, 1.0f, 1.0f, 1.0f);
                m_93133_(matrixStack, gl + slot.f_40220_, gt + slot.f_40221_, 0.0F, 0.0F, 16, 16, 16, 16);
            }
        });
        for (TextElement data : this.config.getStrings().values()) {
            final String text = "\u00A7f" + data.getText();
            matrixStack.m_85836_();
            // Translation happens before scaling, so the centring shift is multiplied by the
            // scale: a 40-wide string at scale 2 moves (40 / 2) * 2 = 40 units left.
            if (data.isCenter()) {
                float fx = f_96547_.m_92895_(text) / 2.0F;
                fx = fx * data.getScale();
                matrixStack.m_85837_(data.getPosition().getX() + gl - fx, data.getPosition().getY() + gt, 0D);
            } else {
                matrixStack.m_85837_(data.getPosition().getX() + gl, data.getPosition().getY() + gt, 0D);
            }
            matrixStack.m_85841_(data.getScale(), data.getScale(), data.getScale());
            if (data.isCenter()) {
                f_96547_.m_92750_(matrixStack, text, 0, 0, -1);
            } else {
                f_96547_.m_92750_(matrixStack, text, 0, 0, -1);
            }
            matrixStack.m_85849_();
        }

        // DrawEntityOnScreen
        if (this.config.getModel().getScale() > 0) {
            float sc = 1.6666666F * this.config.getModel().getScale();
            RenderSystem.m_157429_(1.0f, 1.0f, 1.0f, 1.0f);
            InventoryScreen.m_98850_(this.config.getModel().getPosition().x + gl, this.config.getModel().getPosition().y + gt, this.config.getModel().getScale(),
                    (gl + this.config.getModel().getPosition().x) - mouseX,
                    (gt + this.config.getModel().getPosition().y) - sc - mouseY,
                    f_96541_.f_91074_);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int mouseButton) {
        // Same offsets as in drawing, so clicks hit the same rectangles that were drawn.
        int gl = (this.f_96543_ - this.f_97726_) / 2;
        int gt = (this.f_96544_ - this.f_97727_) / 2;
        for (ButtonConfig button : this.config.getButton().values()) {
            if (button.isHovered((int) mouseX - gl, (int) mouseY - gt)) {
                // Every hovered button is handled, so overlapping buttons all fire, and the sound
                // plays even when the command is empty.
                playSound(button.getSound());
                // A "slot-N" command clicks that slot as PICKUP with the pressed mouse button. Any
                // other text is sent to the server as chat.
                if (!button.getCommand().isEmpty()) {
                    Slot slot = this.findSlot(button.getCommand());
                    if (slot != null) {
                        this.m_6597_(slot, 0, mouseButton, ClickType.PICKUP);
                    } else {
                        this.f_96541_.f_91074_.m_108739_(button.getCommand());
                    }
                }
            }
        }
        // The click reaches the super handler after the button actions, whether or not a button
        // was hit.
        return super.m_6375_(mouseX, mouseY, mouseButton);
    }

    protected void playSound(String soundName) {
        // A non-empty name is parsed as a ResourceLocation and looked up in Registry.f_122821_;
        // m_5496_ runs with both values 1.0 only when the lookup is non-null.
        if (!soundName.isEmpty()) {
            SoundEvent soundevent = Registry.f_122821_.m_7745_(new ResourceLocation(soundName));
            if (soundevent != null) {
                this.f_96541_.f_91074_.m_5496_(soundevent, 1.0F, 1.0F);
            }
        }
    }
}
