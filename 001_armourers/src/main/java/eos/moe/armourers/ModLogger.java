package eos.moe.armourers;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ModLogger {
    private static final Logger LOGGER = LogManager.getLogger("dragonarmourers");

    public static void log(Level level, String message) {
        LOGGER.log(level, message);
    }
}
