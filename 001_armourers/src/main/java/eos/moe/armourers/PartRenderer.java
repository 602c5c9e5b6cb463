package eos.moe.armourers;

public class PartRenderer {
    /**
     * Cube vertices are in pixels; the model space is in blocks, 16 pixels each.
     */
    public static void render(MatrixStack matrixStack, ArmourPart part, int light) {
        matrixStack.push();
        matrixStack.scale(0.0625F, 0.0625F, 0.0625F);
        CubeRenderer.instance.renderCube(matrixStack, part, light);
        matrixStack.pop();
    }
}
