package eos.moe.armourers;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Which parts of an entity's vanilla model its skins cover. A skin with cubes covers the base
 * parts of its type's body regions; a skin that paints the player texture covers their outer
 * layers (hat, jacket, sleeves, pants), so the painted pixels show. A hat covers the hat layer.
 */
public class SkinSlotTracker {
    private static final Map<UUID, SkinSlotTracker> trackers = new ConcurrentHashMap<>();

    public boolean head, hat, body, bodyLayer, leftArm, leftSleeve, rightArm, rightSleeve, leftLeg, leftPants, rightLeg, rightPants;

    public static SkinSlotTracker get(UUID uuid) {
        return trackers.computeIfAbsent(uuid, k -> new SkinSlotTracker());
    }

    public void reset() {
        head = hat = body = bodyLayer = leftArm = leftSleeve = rightArm = rightSleeve = false;
        leftLeg = leftPants = rightLeg = rightPants = false;
    }

    public void add(SkinPart part) {
        if (part == null || part.getType() == null) {
            return;
        }
        boolean cubes = part.getPartCount() > 0;
        boolean paints = part.hasElements();
        if (!cubes && !paints) {
            return;
        }
        SkinType type = part.getType();
        if (type == SkinType.HAT) {
            hat = true;
        }
        if (type == SkinType.HEAD || type == SkinType.FULL) {
            head |= cubes;
            hat |= paints;
        }
        if (type == SkinType.TORSO || type == SkinType.FULL) {
            body |= cubes;
            leftArm |= cubes;
            rightArm |= cubes;
            bodyLayer |= paints;
            leftSleeve |= paints;
            rightSleeve |= paints;
        }
        if (type == SkinType.LEGS || type == SkinType.LOWER_BODY || type == SkinType.FULL) {
            leftLeg |= cubes;
            rightLeg |= cubes;
            leftPants |= paints;
            rightPants |= paints;
        }
    }
}
