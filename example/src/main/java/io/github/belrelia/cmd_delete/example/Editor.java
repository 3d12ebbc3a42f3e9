package io.github.belrelia.cmd_delete.example;

import java.util.Map;

import net.minecraft.class_3675;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** An editor screen as the woven mixin sees it: the mixin instance holds the screen's state. */
abstract class Editor {
    private static final Map<String, Integer> KEYS = Map.of("cmd", 343, "alt", 342, "shift", 340,
            "backspace", 259, "delete", 261, "right", 262, "left", 263, "down", 264, "up", 265);

    final Object mixin;

    Editor(Object mixin) {
        this.mixin = mixin;
    }

    /** Presses a chord such as {@code alt+shift+left}, or types a single character; says what became of it. */
    String press(String key) {
        if (key.length() == 1) {
            type(key.charAt(0));
            return "typed";
        }
        String[] names = key.toLowerCase().split("\\+");
        try {
            for (String name : names) {
                if (!KEYS.containsKey(name)) throw new IllegalArgumentException("Unknown key: " + name);
                class_3675.press(KEYS.get(name));
            }
            CallbackInfoReturnable<Boolean> cir = new CallbackInfoReturnable<>("keyPressed", true);
            Weaving.inject(mixin, "keyPressed", KEYS.get(names[names.length - 1]), 0, 0, cir);
            return cir.isCancelled() ? "taken by the mod" : "goes on to the game";
        } finally {
            class_3675.releaseAll();
        }
    }

    abstract void type(char c);

    abstract String show();

    /** Text from {@code from} to {@code to}, the cursor marked ^ and the selection in [ ], between bars. */
    static String mark(String text, int from, int to, boolean withEnd, int cursor, int anchor) {
        StringBuilder out = new StringBuilder("|");
        int start = Math.min(cursor, anchor);
        int end = Math.max(cursor, anchor);
        for (int pos = from; pos < to || (withEnd && pos == to); pos++) {
            if (start != end && pos == end) out.append(']');
            if (pos == cursor) out.append('^');
            if (start != end && pos == start) out.append('[');
            if (pos < to && text.charAt(pos) != '\n') out.append(text.charAt(pos));
        }
        return out.append('|').toString();
    }

    /** The place of the ^ in the text given, the end where there is none. */
    static int cursorIn(String marked) {
        int cursor = marked.indexOf('^');
        return cursor < 0 ? marked.length() : cursor;
    }
}
