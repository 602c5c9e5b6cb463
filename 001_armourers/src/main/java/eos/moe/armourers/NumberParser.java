package eos.moe.armourers;

/**
 * Reads a number or an arithmetic expression: + - * / %, unary minus and parentheses, e.g.
 * "8+3*18" gives 62.
 */
public class NumberParser {
    private final String text;
    private int pos;

    private NumberParser(String text) {
        this.text = text.replace(" ", "");
    }

    /**
     * Throws NumberFormatException for anything else.
     */
    public static double parse(String text) {
        NumberParser parser = new NumberParser(text);
        double value = parser.sum();
        if (parser.pos != parser.text.length()) {
            throw new NumberFormatException("Bad number: " + text);
        }
        return value;
    }

    private double sum() {
        double value = product();
        while (pos < text.length() && (text.charAt(pos) == '+' || text.charAt(pos) == '-')) {
            value = text.charAt(pos++) == '+' ? value + product() : value - product();
        }
        return value;
    }

    private double product() {
        double value = factor();
        while (pos < text.length() && "*/%".indexOf(text.charAt(pos)) >= 0) {
            char op = text.charAt(pos++);
            double right = factor();
            value = op == '*' ? value * right : op == '/' ? value / right : value % right;
        }
        return value;
    }

    private double factor() {
        if (pos < text.length() && text.charAt(pos) == '-') {
            pos++;
            return -factor();
        }
        if (pos < text.length() && text.charAt(pos) == '(') {
            pos++;
            double value = sum();
            if (pos >= text.length() || text.charAt(pos++) != ')') {
                throw new NumberFormatException("Missing ) in: " + text);
            }
            return value;
        }
        int start = pos;
        while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
            pos++;
        }
        return Double.parseDouble(text.substring(start, pos));
    }
}
