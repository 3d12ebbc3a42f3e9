// Stand-in for Minecraft's GUI drawing context (class_332): records each filled rectangle.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<int[]> fills = new ArrayList<>();

    public void method_51739(class_1921 layer, int x1, int y1, int x2, int y2, int color) {
        fills.add(new int[] {x1, y1, x2, y2, color});
    }
}
