// Stand-in for Minecraft's screen (class_437): only whether a shift key is held.
package net.minecraft;

public class class_437 {
    public static boolean method_25442() {
        long handle = class_310.method_1551().method_22683().method_4490();
        return class_3675.method_15987(handle, 340) || class_3675.method_15987(handle, 344);
    }
}
