// Stand-in for Forge 1.18.2, written for this project.
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
