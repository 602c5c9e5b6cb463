/*
 * Holds one clickable button from the GUI config, read by Gson under the serialized names shown:
 * its location text, size, three texture paths, tip lines, command, sound and label.
 * ChestSkinScreen draws it and hit-tests the mouse against it with isHovered, using the point
 * stored through setPosition.
 */
package eos.moe.armourers;

import com.google.gson.annotations.SerializedName;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

public class ButtonConfig extends LocatedElement {
    /**
     * Gson builds the object through its no-argument constructor, so every default below stays in
     * place when the JSON leaves that key out.
     */
    @SerializedName("location")
    private String location = "0,0";
    @SerializedName("width")
    private int width = 0;
    @SerializedName("height")
    private int height = 0;
    @SerializedName("defpath")
    private String defPath= "";
    @SerializedName("hoverpath")
    private String hoverPath = "";
    @SerializedName("presspath")
    private String pressPath = "";
    @SerializedName("hovertip")
    private List<String> hoverTips = new ArrayList<>();
    @SerializedName("command")
    private String command = "";
    @SerializedName("sound")
    private String sound = "";
    @SerializedName("text")
    private String text = "";

    /**
     * Has no serialized name, so Gson maps it by field name; isHovered reads it directly, so it
     * must be set before the first hover test.
     */
    private Point position;

    /**
     * Both edges are inclusive: a 20 by 10 button at (5,5) counts as hovered for x 5 to 25 and y 5
     * to 15, with the mouse given relative to the same origin as position.
     */
    public boolean isHovered(int mouseX, int mouseY) {
        return mouseX >= this.position.x && mouseX <= this.position.x + width && mouseY >= this.position.y && mouseY <= this.position.y + height;
    }

    @Override
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getDefPath() {
        return defPath;
    }

    public void setDefPath(String defPath) {
        this.defPath = defPath;
    }

    public String getHoverPath() {
        return hoverPath;
    }

    public void setHoverPath(String hoverPath) {
        this.hoverPath = hoverPath;
    }

    public String getPressPath() {
        return pressPath;
    }

    public void setPressPath(String pressPath) {
        this.pressPath = pressPath;
    }

    public List<String> getHoverTips() {
        return hoverTips;
    }

    public void setHoverTips(List<String> hoverTips) {
        this.hoverTips = hoverTips;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public Point getPosition() {
        return position;
    }

    @Override
    public void setPosition(Point position) {
        this.position = position;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
