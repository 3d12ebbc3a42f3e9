/*
 * Builds a sign edit screen mixin from four rows split by |, storing the row array, the current
 * row index and one class_3728 bound to that row in its shadow fields. Typing runs the mixin's
 * charTyped handler before inserting. show lists the rows, then the fills that the renderSignText
 * handler draws into a recording class_332.
 */
package io.github.belrelia.cmd_delete.example;

import io.github.belrelia.cmd_delete.mixin.SignEditScreenMixin;

import java.util.StringJoiner;

import net.minecraft.class_2625;
import net.minecraft.class_332;
import net.minecraft.class_3728;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** The sign editor on four rows; the text field edits the current row. */
final class Sign extends Editor {
    private final String[] rows;

    Sign(String marked) {
        super(new SignEditScreenMixin() {
        });
        // A limit of -1 keeps trailing empty rows, so "a|b||" still gives four.
        rows = marked.split("\\|", -1);
        if (rows.length != 4) throw new IllegalArgumentException("A sign has 4 rows, split by |: " + marked);
        int row = 0;
        while (row < 3 && rows[row].indexOf('^') < 0) row++;
        int cursor = cursorIn(rows[row]);
        rows[row] = rows[row].replaceFirst("\\^", "");
        Weaving.set(mixin, "field_40425", rows);
        Weaving.set(mixin, "field_40428", row);
        Weaving.set(mixin, "field_40424", new class_2625());
        // Both lambdas look up row() on each call, so after the mixin changes the row, the same
        // manager edits the new one.
        Weaving.set(mixin, "field_40429", new class_3728(() -> rows[row()], text -> rows[row()] = text));
        field().method_27560(cursor, false);
    }

    private int row() {
        return Weaving.get(mixin, "field_40428");
    }

    private class_3728 field() {
        return Weaving.get(mixin, "field_40429");
    }

    @Override
    void type(char c) {
        // The callback info is not read afterwards, so the character is inserted whatever the
        // handler does.
        Weaving.inject(mixin, "charTyped", c, 0, new CallbackInfoReturnable<Boolean>("charTyped", true));
        field().method_16197(String.valueOf(c));
    }

    /** The rows, the current one marked >, then the rectangles that rendering the sign text fills. */
    @Override
    String show() {
        StringJoiner out = new StringJoiner("\n");
        class_3728 field = field();
        int row = row();
        for (int i = 0; i < rows.length; i++) {
            boolean current = i == row;
            // Other rows get -1 for cursor and anchor, which no position equals, so they show no ^
            // or brackets.
            out.add((current ? "> " : "  ") + mark(rows[i], 0, rows[i].length(), true,
                    current ? field.method_16201() : -1, current ? field.method_16203() : -1));
        }
        // A new context on each call, so only the fills from this render are listed.
        class_332 graphics = new class_332();
        Weaving.inject(mixin, "renderSignText", graphics, new CallbackInfo("renderSignText", false));
        for (int[] fill : graphics.fills) {
            out.add(String.format("  fill %d,%d to %d,%d colour %d", fill[0], fill[1], fill[2], fill[3], fill[4]));
        }
        return out.toString();
    }
}
