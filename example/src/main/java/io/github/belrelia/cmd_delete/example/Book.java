/*
 * Builds a book edit screen mixin without a running game by writing its shadow fields through
 * Weaving, then edits it through a class_3728 bound to the current page or to the title. Typing
 * goes straight into that manager. Chords reach the mixin's keyPressed handler through
 * Editor.press, and show reads the text back as the font wraps it.
 */
package io.github.belrelia.cmd_delete.example;

import io.github.belrelia.cmd_delete.mixin.BookEditScreenMixin;

import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_3728;

/** The book editor on one page, or on the title while signing. */
final class Book extends Editor {
    /**
     * Wrap width in pixels: with the stub font's 6 px characters, a line holds 114 / 6 = 19
     * characters.
     */
    private static final int PAGE_WIDTH = 114;

    private final List<String> pages = new ArrayList<>();
    private final boolean signing;

    Book(String marked, boolean signing) {
        super(new BookEditScreenMixin() {
        });
        this.signing = signing;
        String text = marked.replace("\\n", "\n");
        // The cursor is found before the caret is removed, so "ab^c" gives 2, the place between b
        // and c in "abc".
        int cursor = cursorIn(text);
        text = text.replaceFirst("\\^", "");
        // While signing, the page stays empty and the marked text becomes the title.
        pages.add(signing ? "" : text);
        Weaving.set(mixin, "field_17116", pages);
        Weaving.set(mixin, "field_2840", 0);
        Weaving.set(mixin, "field_2828", signing);
        Weaving.set(mixin, "field_2847", signing ? text : "");
        // The page getter and setter look up the index on every call, so the manager follows any
        // change the mixin makes to field_2840.
        Weaving.set(mixin, "field_24269", new class_3728(() -> pages.get(page()), page -> pages.set(page(), page)));
        Weaving.set(mixin, "field_24270", new class_3728(() -> Weaving.get(mixin, "field_2847"),
                title -> Weaving.set(mixin, "field_2847", title)));
        // This comes after the fields are set because clamping reads the text through the getter;
        // false leaves no selection.
        field().method_27560(cursor, false);
    }

    private int page() {
        return Weaving.get(mixin, "field_2840");
    }

    private class_3728 field() {
        return Weaving.get(mixin, signing ? "field_24270" : "field_24269");
    }

    @Override
    void type(char c) {
        field().method_16197(String.valueOf(c));
    }

    /** The page, one row per visual line as the font wraps it; or the title and whether the book is dirty. */
    @Override
    String show() {
        class_3728 field = field();
        if (signing) {
            String title = Weaving.get(mixin, "field_2847");
            return "  title " + mark(title, 0, title.length(), true, field.method_16201(), field.method_16203())
                    + " dirty: " + Weaving.get(mixin, "field_2837");
        }
        String page = pages.get(page());
        List<int[]> lines = new ArrayList<>();
        class_310.method_1551().field_1772.method_27527().method_27485(page, PAGE_WIDTH, class_2583.field_24360, true,
                (style, start, end) -> lines.add(new int[] {start, end}));
        // Keeps one empty row when the splitter reports none, so an empty page still shows its
        // cursor.
        if (lines.isEmpty()) lines.add(new int[] {0, 0});
        StringJoiner out = new StringJoiner("\n");
        for (int i = 0; i < lines.size(); i++) {
            int[] line = lines.get(i);
            // Only the last line shows its end position, so a cursor on a wrap boundary is drawn
            // at the start of the next line.
            out.add("  " + mark(page, line[0], line[1], i == lines.size() - 1, field.method_16201(), field.method_16203()));
        }
        return out.toString();
    }
}
