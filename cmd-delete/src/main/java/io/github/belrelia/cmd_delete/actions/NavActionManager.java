/*
 * Classifies a NavAction by the text of its constant name: the suffix gives the direction, and the
 * NAV_ prefix marks a plain move.
 */
package io.github.belrelia.cmd_delete.actions;

public final class NavActionManager {
    private NavActionManager() {
    }

    public static int getDirection(NavAction action) {
        String name = action.name();
        if (name.endsWith("_LEFT") || name.endsWith("_START") || name.endsWith("_UP")) return -1;
        if (name.endsWith("_RIGHT") || name.endsWith("_END") || name.endsWith("_DOWN")) return 1;
        // A name with none of these suffixes, such as NONE, gives 0.
        return 0;
    }

    public static boolean isMoveAction(NavAction action) {
        return action.name().startsWith("NAV_");
    }
}
