/*
 * Shows the skin library as a scrollable list of 20-pixel rows read from SkinRegistry.entries;
 * folder entries carry a four-character prefix that is stripped for display and navigation.
 * Clicking a row selects it. A second click on a folder within 250 ms changes
 * SkinRegistry.currentPath and reloads the registry, while a click on a file stores it in
 * pendingFile. The render pass draws that pending file under the cursor until another component
 * calls takePendingFile, and getSelectedFile reports the selected row only if it is a file.
 */
package eos.moe.armourers;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.GuiUtils;
import net.minecraftforge.client.gui.ScrollPanel;

public class LibraryScrollPanel extends ScrollPanel {

    private Font font = Minecraft.m_91087_().f_91062_;

    /**
     * -1 means no selection; the value is set by clicks and read by drawPanel and getSelectedFile.
     */
    public int selectedIndex = -1;
    /**
     * A file that was clicked but not yet taken; while it is non-null, render draws it at the
     * mouse.
     */
    public String pendingFile;
    /**
     * Time of the first click on a folder; it is set back to 0 once a folder is opened.
     */
    private long lastClickTime;

    public LibraryScrollPanel(int left, int top, int width, int height) {

        // ScrollPanel takes width and height before top and left, the reverse of this
        // constructor's order.
        super(Minecraft.m_91087_(), width, height, top, left, 0);

    }

    public int getContentHeight() {

        int height = 0;

        // Each entry takes 20 pixels, and the total is raised to at least the panel's inner
        // height. For example, 3 entries give 60, but a panel 200 tall reports 192.
        height += SkinRegistry.entries.size() * 20;
        if (height < bottom - top - 8) { height = bottom - top - 8; }

        return height;

    }

    @Override
    protected int getScrollAmount() {

        // One scroll step moves exactly one row.
        return 20;

    }

    @Override
    public void m_6305_(PoseStack mStack, int mouseX, int mouseY, float partialTicks) {

        super.m_6305_(mStack, mouseX, mouseY, partialTicks);

        // Drawn after the list so the 24 by 24 preview sits on top at the mouse position and
        // follows it each frame.
        if (pendingFile != null) { ArmourRenderer.renderFitted(MatrixStack.wrap(mStack), new ArmourItem(pendingFile), mouseX, mouseY, 24, 24); }

    }

    public String takePendingFile() {

        // Clearing on read hands the file to a single caller once.
        String ret = pendingFile;
        pendingFile = null;
        return ret;

    }

    @Override
    protected void drawPanel(PoseStack mStack, int entryRight, int relativeY, Tesselator tessellator, int mouseX, int mouseY) {

        int slotIndex = entryAt(mouseX, mouseY);
        int y = relativeY;
        for (int i = 0; i < SkinRegistry.entries.size(); i++) {

            // Rows fully above or below the view are skipped, but y still advances so later rows
            // keep their positions.
            if (y < -20 || y > bottom) { y += 20; continue; }

            String entry = SkinRegistry.entries.get(i);

            RenderSystem.m_69478_();

            // The selection highlight wins over the hover highlight when both apply.
            if (selectedIndex == i) {
                Screen.m_93172_(mStack, left + 1, y, right, y + 20 - 1, 0xFFFFFF88);
            } else if (slotIndex == i) {
                Screen.m_93172_(mStack, left + 1, y, right, y + 20 - 1, 0xFFCCCCCC);
            }

            if (SkinRegistry.isFolder(i)) {

                RenderSystem.m_157427_(GameRenderer::m_172817_);
                TextureBinder.load("armour-library.png");
                RenderSystem.m_157429_(1.0f, 1.0F, 1.0F, 1.0F);
                RenderSystem.m_157456_(0, new ResourceLocation("dragonarmourers", "armour-library.png"));
                RenderSystem.m_69493_();

                GuiUtils.drawTexturedModalRect(mStack, left + 4, y + 5, 162, 0, 18, 10, 0);
                // Drops the four-character folder prefix, so DIR-../ shows as ../.
                String txt = entry.substring(4);
                // Only the first row shows the current path, without its leading slash, and only
                // when it is not empty.
                if (i == 0 && SkinRegistry.currentPath.length() > 0) { txt += "  当前路径:" + SkinRegistry.currentPath.substring(1); } // exclude '/'

                font.m_92750_(mStack, txt, left + 22 + 4, y + 5, 0xFF2EFF2A);
            } else {

                ArmourRenderer.renderFitted(MatrixStack.wrap(mStack), new ArmourItem(entry), left + 10, y + 3 + 5, 24, 24);

                // Black text on the light selection highlight, white text otherwise.
                if (selectedIndex == i) {

                    font.m_92883_(mStack, entry, left + 22, y + 5, 0xFF000000);

                } else {

                    font.m_92883_(mStack, entry, left + 22, y + 5, 0xFFFFFF);

                }

            }

            RenderSystem.m_69461_();
            y += 20;

        }
    }

    private int entryAt(int px, int py) {

        if (!m_5953_(px, py)) { return -1; }

        // Turns the mouse y into a content offset and divides it by the row height. Example: top
        // 50, border 4, no scroll and mouse y 75 give 30, which is row 1.
        double clickRelY = py - top + border + scrollDistance + 1.0f;
        if (clickRelY <= 0) { return -1; }
        int clickIndex = (int) (clickRelY / 20);
        // Offsets past the last entry return -1.
        if (clickIndex < SkinRegistry.entries.size() && clickIndex >= 0) { return clickIndex; }

        return -1;

    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int mouseKey) {

        int entry = entryAt((int) mouseX, (int) mouseY);

        if (entry >= 0) {
            selectedIndex = entry;

            // lastClickTime is one timestamp for all rows, so the second click of a double-click
            // can land on any folder row within 250 ms.
            if (SkinRegistry.isFolder(entry)) {

                // a second click within 250 ms opens the folder
                if (System.currentTimeMillis() - lastClickTime < 250) {

                    // ../ removes the last path segment and any other folder appends one, so the
                    // path stays a chain of /name parts.
                    if (SkinRegistry.entries.get(entry).equals("DIR-../")) {

                        // Removes the last "/name" segment that the else branch below appends.
                        SkinRegistry.currentPath = SkinRegistry.currentPath.substring(0, SkinRegistry.currentPath.lastIndexOf("/"));

                    } else {

                        SkinRegistry.currentPath += "/" + SkinRegistry.entries.get(entry).substring(4);

                    }

                    // Resetting the timestamp stops a third quick click from counting as another
                    // double-click; the scroll goes back to the top for the new listing.
                    lastClickTime = 0;
                    scrollDistance = 0;
                    SkinRegistry.reload();

                } else {

                    lastClickTime = System.currentTimeMillis();

                }

            } else {

                // A file row becomes the pending file on a single click.
                pendingFile = SkinRegistry.entries.get(entry);

            }

        }

        // The click is passed to ScrollPanel whether or not it hit an entry.
        return super.m_6375_(mouseX, mouseY, mouseKey);

    }

    public String getSelectedFile() {

        // The bounds check and the read happen under the list's monitor, so other code that locks
        // the same list cannot change it in between. An out-of-range or folder index yields null.
        synchronized (SkinRegistry.entries) {
            if (this.selectedIndex >= SkinRegistry.entries.size() || this.selectedIndex < 0) { return null; }
            if (SkinRegistry.isFolder(this.selectedIndex)) { return null; }
            return SkinRegistry.entries.get(this.selectedIndex);
        }

    }

    public NarratableEntry.NarrationPriority m_142684_() {

        // The panel gives no narration: priority NONE here and an empty update below.
        return NarratableEntry.NarrationPriority.NONE;

    }

    public void m_142291_(NarrationElementOutput output) {

    }

}
