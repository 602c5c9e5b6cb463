/*
 * Describes one custom screen as loaded by Gson: which screen it matches (type and object, exposed
 * to StringMatcher), its background and size, keyed maps of slots, buttons and text, player-slot
 * row layouts and a model. prepare fills in the derived state: it turns & into §, asks every
 * element to update its position, compiles the pattern in mode 3, numbers the slot entries and
 * builds slotPositions. ChestSkinScreen reads the result to lay out and draw the screen, and
 * slotPositions stays empty until prepare has run.
 */
package eos.moe.armourers;

import com.google.common.collect.Lists;
import com.google.gson.annotations.SerializedName;

import java.awt.Point;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class GuiConfig extends StringMatcher {
    @SerializedName("blur")
    private boolean blur = true;
    @SerializedName("enable")
    private boolean enable = true;
    @SerializedName("type")
    private int type = 0;
    /**
     * The matched text; prepare turns & into §, and with type 3 it is compiled as a regex.
     */
    @SerializedName("object")
    private String object = "unknow";
    @SerializedName("background")
    private String background = "";
    @SerializedName("width")
    private int width = 0;
    @SerializedName("height")
    private int height = 0;
    /**
     * LinkedHashMap keeps the JSON order, and prepare relies on that order to number the slots, so
     * the first entry gets slot 0.
     */
    @SerializedName("inventory")
    private LinkedHashMap<String, SlotElement> inventory = new LinkedHashMap<>();
    @SerializedName("button")
    private LinkedHashMap<String, ButtonConfig> button = new LinkedHashMap<>();
    @SerializedName("string")
    private LinkedHashMap<String, TextElement> strings = new LinkedHashMap<>();
    @SerializedName("player")
    private TextLines player = new TextLines();
    /**
     * Has no serialized name and is filled by prepare: keys 0 to 8 come from the first line, then
     * 9 to 17, 18 to 26 and 27 to 35.
     */
    private Map<Integer, Point> slotPositions = new HashMap<>();
    @SerializedName("model")
    private ScaledElement model = new ScaledElement();

    /**
     * Transient, so Gson skips it; it is null unless type is 3 or setPattern is called.
     */
    protected transient Pattern pattern;
    public void prepare() {
        // Lets a config write colour codes with &, which becomes the § format sign Minecraft
        // reads.
        this.object = this.object.replace("&", "\u00A7");
        this.inventory.forEach((s, c) -> {
            c.updatePosition();
        });
        this.button.forEach((s, b) -> {
            b.updatePosition();
        });
        this.strings.forEach((s, d) -> {
            d.updatePosition();
        });
        this.strings.forEach((s, d) -> {
            d.setText(d.getText().replace("&", "\u00A7"));
        });
        this.model.updatePosition();
        // An invalid regex makes Pattern.compile throw PatternSyntaxException out of prepare.
        if (this.type == 3) this.pattern = Pattern.compile(this.object);
        // Numbering follows map order and overwrites earlier slot values: entries a, b and c
        // become 0, 1 and 2.
        if (enable) {
            List<SlotElement> slots = Lists.newArrayList(this.inventory.values());
            for (int i = 0; i < slots.size(); i++) {
                slots.get(i).setSlot(i);
            }
        }
        // Every letter i in a location string is replaced by its column index before parsing, so
        // in the third entry it becomes "2". Rows start at keys 0, 9, 18 and 27, so a first line
        // with 10 entries writes key 9, and the second line's first entry then replaces it.
        List<String> row = this.player.getFirstLine();
        for (int i = 0; i < row.size(); ++i) {
            String location = row.get(i);
            this.slotPositions.put(i, LocatedElement.parseLocation(location.replace("i", String.valueOf(i))));
        }
        row = this.player.getSecondLine();
        for (int i = 0; i < row.size(); ++i) {
            String location = row.get(i);
            this.slotPositions.put(9 + i, LocatedElement.parseLocation(location.replace("i", String.valueOf(i))));
        }
        row = this.player.getThirdLine();
        for (int i = 0; i < row.size(); ++i) {
            String location = row.get(i);
            this.slotPositions.put(18 + i, LocatedElement.parseLocation(location.replace("i", String.valueOf(i))));
        }
        row = this.player.getFourthLine();
        for (int i = 0; i < row.size(); ++i) {
            String location = row.get(i);
            this.slotPositions.put(27 + i, LocatedElement.parseLocation(location.replace("i", String.valueOf(i))));
        }
    }

    public boolean isBlur() {
        return blur;
    }

    public void setBlur(boolean blur) {
        this.blur = blur;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * StringMatcher reads the type through getMode and the object text through getValue.
     */
    @Override
    public int getMode() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getValue() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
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

    public LinkedHashMap<String, SlotElement> getInventory() {
        return inventory;
    }

    public void setInventory(LinkedHashMap<String, SlotElement> inventory) {
        this.inventory = inventory;
    }

    public LinkedHashMap<String, ButtonConfig> getButton() {
        return button;
    }

    public void setButton(LinkedHashMap<String, ButtonConfig> button) {
        this.button = button;
    }

    public LinkedHashMap<String, TextElement> getStrings() {
        return strings;
    }

    public void setStrings(LinkedHashMap<String, TextElement> strings) {
        this.strings = strings;
    }

    public TextLines getPlayer() {
        return player;
    }

    public void setPlayer(TextLines player) {
        this.player = player;
    }

    public Map<Integer, Point> getSlotPositions() {
        return slotPositions;
    }

    public void setSlotPositions(Map<Integer, Point> slotPositions) {
        this.slotPositions = slotPositions;
    }

    public ScaledElement getModel() {
        return model;
    }

    public void setModel(ScaledElement model) {
        this.model = model;
    }

    @Override
    public Pattern getPattern() {
        return pattern;
    }

    public void setPattern(Pattern pattern) {
        this.pattern = pattern;
    }
}
