/*
 * Turns a key code and the Cmd, Option and Shift keys held in the window into a NavAction with one
 * map lookup. chord builds the table and getAction builds the probe, and both pack keyCode * 8
 * plus the modifier bits, so the two must keep the same packing.
 */
package io.github.belrelia.cmd_delete.mappings;

import io.github.belrelia.cmd_delete.actions.NavAction;

import java.util.Map;

import net.minecraft.class_1041;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

/** The macOS chords: a key names an action only with exactly its set of held modifiers. */
public final class NavMappings {
    /**
     * One bit per modifier; all three fit in the low three bits, so keyCode * 8 + modifiers is
     * distinct for every key and modifier set.
     */
    private static final int CMD = 1, OPTION = 2, SHIFT = 4;
    private static final int BACKSPACE = GLFW.GLFW_KEY_BACKSPACE, DELETE = GLFW.GLFW_KEY_DELETE,
            RIGHT = GLFW.GLFW_KEY_RIGHT, LEFT = GLFW.GLFW_KEY_LEFT, DOWN = GLFW.GLFW_KEY_DOWN, UP = GLFW.GLFW_KEY_UP;

    /**
     * Map.ofEntries throws at class load on a repeated key, so each key and modifier pair may name
     * only one action.
     */
    private static final Map<Integer, NavAction> CHORDS = Map.ofEntries(
            chord(BACKSPACE, CMD, NavAction.DEL_LINE_LEFT),
            chord(DELETE, CMD, NavAction.DEL_LINE_RIGHT),
            chord(BACKSPACE, OPTION, NavAction.DEL_WORD_LEFT),
            chord(DELETE, OPTION, NavAction.DEL_WORD_RIGHT),
            chord(LEFT, CMD, NavAction.NAV_LINE_LEFT),
            chord(RIGHT, CMD, NavAction.NAV_LINE_RIGHT),
            chord(LEFT, CMD | SHIFT, NavAction.SEL_LINE_LEFT),
            chord(RIGHT, CMD | SHIFT, NavAction.SEL_LINE_RIGHT),
            chord(LEFT, OPTION, NavAction.NAV_WORD_LEFT),
            chord(RIGHT, OPTION, NavAction.NAV_WORD_RIGHT),
            chord(LEFT, OPTION | SHIFT, NavAction.SEL_WORD_LEFT),
            chord(RIGHT, OPTION | SHIFT, NavAction.SEL_WORD_RIGHT),
            chord(UP, CMD, NavAction.NAV_TEXT_START),
            chord(DOWN, CMD, NavAction.NAV_TEXT_END),
            chord(UP, CMD | SHIFT, NavAction.SEL_TEXT_START),
            chord(DOWN, CMD | SHIFT, NavAction.SEL_TEXT_END),
            chord(UP, SHIFT, NavAction.SEL_TEXT_UP),
            chord(DOWN, SHIFT, NavAction.SEL_TEXT_DOWN));

    NavMappings() {
    }

    public NavAction getAction(int keyCode, class_1041 window) {
        long handle = window.method_4490();
        // The left and right keys of a modifier count alike; Control is not read, so holding it
        // neither blocks nor adds to a chord.
        int modifiers = (isHeld(handle, GLFW.GLFW_KEY_LEFT_SUPER, GLFW.GLFW_KEY_RIGHT_SUPER) ? CMD : 0)
                | (isHeld(handle, GLFW.GLFW_KEY_LEFT_ALT, GLFW.GLFW_KEY_RIGHT_ALT) ? OPTION : 0)
                | (isHeld(handle, GLFW.GLFW_KEY_LEFT_SHIFT, GLFW.GLFW_KEY_RIGHT_SHIFT) ? SHIFT : 0);
        // Example: Option+Shift+Left gives 263 * 8 + 2 + 4 = 2110, the SEL_WORD_LEFT entry;
        // Cmd+Option+Backspace gives 259 * 8 + 3 = 2075, which is not in the table, so the result
        // is NONE.
        return CHORDS.getOrDefault(keyCode * 8 + modifiers, NavAction.NONE);
    }

    private static boolean isHeld(long handle, int leftKey, int rightKey) {
        return class_3675.method_15987(handle, leftKey) || class_3675.method_15987(handle, rightKey);
    }

    private static Map.Entry<Integer, NavAction> chord(int keyCode, int modifiers, NavAction action) {
        return Map.entry(keyCode * 8 + modifiers, action);
    }
}
