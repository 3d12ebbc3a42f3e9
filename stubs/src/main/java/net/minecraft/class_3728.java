// Stand-in for Minecraft's text selection manager (class_3728): edits a text reached through a getter
// and a setter, with a cursor and an anchor kept within the text.
// Word rule: a move by one word passes the whitespace next to the cursor, then the word after it.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class class_3728 {
    private final Supplier<String> getter;
    private final Consumer<String> setter;
    private int cursor;
    private int anchor;

    public class_3728(Supplier<String> getter, Consumer<String> setter) {
        this.getter = getter;
        this.setter = setter;
    }

    public int method_16201() {
        return clamp(cursor);
    }

    public int method_16203() {
        return clamp(anchor);
    }

    public void method_27548(int cursor, int anchor) {
        this.cursor = clamp(cursor);
        this.anchor = clamp(anchor);
    }

    public void method_27560(int pos, boolean extend) {
        cursor = clamp(pos);
        if (!extend) anchor = cursor;
    }

    public void method_27553(boolean extend) {
        method_27560(0, extend);
    }

    public void method_27558(boolean extend) {
        method_27560(getter.get().length(), extend);
    }

    public void method_27555(int offset, boolean extend) {
        method_27560(wordEdge(offset), extend);
    }

    /**
     * Every insert is accepted here, because this stub takes only the getter and setter; the
     * game's selection manager also takes a string predicate that the edited text must pass before
     * it is set.
     */
    public void method_16197(String replacement) {
        String text = getter.get();
        int start = Math.min(method_16201(), method_16203());
        int end = Math.max(method_16201(), method_16203());
        setter.accept(text.substring(0, start) + replacement + text.substring(end));
        method_27560(start + replacement.length(), false);
    }

    public void method_42576(int offset) {
        if (method_16201() == method_16203()) method_27548(wordEdge(offset), method_16201());
        method_16197("");
    }

    private int wordEdge(int offset) {
        String text = getter.get();
        int step = Integer.signum(offset);
        int pos = method_16201();
        for (int words = Math.abs(offset); words > 0; words--) {
            while (passes(text, pos, step, true)) pos += step;
            while (passes(text, pos, step, false)) pos += step;
        }
        return pos;
    }

    private static boolean passes(String text, int pos, int step, boolean whitespace) {
        int at = step < 0 ? pos - 1 : pos;
        return at >= 0 && at < text.length() && Character.isWhitespace(text.charAt(at)) == whitespace;
    }

    private int clamp(int pos) {
        return Math.max(0, Math.min(pos, getter.get().length()));
    }
}
