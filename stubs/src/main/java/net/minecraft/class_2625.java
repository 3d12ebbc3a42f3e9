// Stand-in for Minecraft's sign block entity (class_2625): only its text line height.
package net.minecraft;

public class class_2625 {
    public int method_45469() {
        return 10;
    }
}
