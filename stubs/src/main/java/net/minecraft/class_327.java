// Stand-in for Minecraft's font (class_327): every character is 6 px wide and text runs left to right.
package net.minecraft;

public class class_327 {
    private final class_5225 handler = new class_5225(this);

    public int method_1727(String text) {
        return 6 * text.length();
    }

    public boolean method_1726() {
        return false;
    }

    public String method_1721(String text) {
        return new StringBuilder(text).reverse().toString();
    }

    public class_5225 method_27527() {
        return handler;
    }
}
