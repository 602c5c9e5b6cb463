// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.network.chat;

public class TextComponent implements Component {
	private final String text;

	public TextComponent(String text) { this.text = text; }

	public String getString() { return text; }

	@Override
	public String toString() { return text; }
}
