// Stand-in for Minecraft's render layer (class_1921): only the GUI overlay layer.
package net.minecraft;

public class class_1921 {
    private static final class_1921 GUI_OVERLAY = new class_1921();

    public static class_1921 method_51786() {
        return GUI_OVERLAY;
    }
}
