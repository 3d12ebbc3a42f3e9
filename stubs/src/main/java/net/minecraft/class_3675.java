// Stand-in for Minecraft's input utilities (class_3675): a keyboard that the host presses and releases.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public final class class_3675 {
    private static final Set<Integer> HELD = new HashSet<>();

    private class_3675() {
    }

    public static boolean method_15987(long handle, int key) {
        return HELD.contains(key);
    }

    public static void press(int key) {
        HELD.add(key);
    }

    public static void releaseAll() {
        HELD.clear();
    }
}
