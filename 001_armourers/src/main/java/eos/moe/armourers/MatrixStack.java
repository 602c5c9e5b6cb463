package eos.moe.armourers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;
import com.mojang.math.Quaternion;
import com.mojang.math.Vector3f;

/**
 * The mod's view of the game's PoseStack; every call goes to the wrapped stack.
 */
public class MatrixStack {
    private final PoseStack stack;

    public MatrixStack(PoseStack stack) {
        this.stack = stack;
    }

    public static MatrixStack wrap(PoseStack stack) {
        return new MatrixStack(stack);
    }

    public void push() {
        stack.m_85836_();
    }

    public void pop() {
        stack.m_85849_();
    }

    public void translate(double x, double y, double z) {
        stack.m_85837_(x, y, z);
    }

    /**
     * Turns by degrees about the axis x, y, z.
     */
    public void rotate(float degrees, float x, float y, float z) {
        stack.m_85845_(new Quaternion(new Vector3f(x, y, z), degrees, true));
    }

    public void scale(float x, float y, float z) {
        stack.m_85841_(x, y, z);
    }

    public Matrix4f getPose() {
        return stack.m_85850_().m_85861_();
    }

    public Matrix3f getNormal() {
        return stack.m_85850_().m_85864_();
    }
}
