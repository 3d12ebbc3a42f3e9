/*
 * Drives a Sign through chords and checks whether the mod took each key, the rows with the current
 * one marked >, and the fills drawn for a selection that spans rows.
 */
package io.github.belrelia.cmd_delete.example;

import static io.github.belrelia.cmd_delete.example.Keys.press;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SignTest {
    private static final String TAKEN = "taken by the mod: ";
    private static final String GAME = "goes on to the game: ";
    private static final String BLUE = " colour -16776961";

    @Test
    void rowMovesAndDeletionsCrossRowsAndSkipEmptyOnes() {
        Sign sign = new Sign("Hello world|^|foo bar|end");
        // Plain left at the start of a row is taken and moves to the end of the row above.
        assertEquals(TAKEN + "> |Hello world^| / || / |foo bar| / |end|", press(sign, "left"));
        assertEquals(TAKEN + "|Hello world| / > |^| / |foo bar| / |end|", press(sign, "right"));
        // From the empty row, alt+delete deletes foo at the start of the next row and moves there.
        assertEquals(TAKEN + "|Hello world| / || / > |^ bar| / |end|", press(sign, "alt+delete"));
        // Alt+backspace at a row start skips the empty row above and deletes world from the row
        // before it.
        assertEquals(TAKEN + "> |Hello ^| / || / | bar| / |end|", press(sign, "alt+backspace"));
        assertEquals(TAKEN + "> |^| / || / | bar| / |end|", press(sign, "cmd+backspace"));
        // At the start of the first row, plain left has nowhere to go and goes on to the game,
        // while alt+left below is still taken.
        assertEquals(GAME + "> |^| / || / | bar| / |end|", press(sign, "left"));
        assertEquals(TAKEN + "> |^| / || / | bar| / |end|", press(sign, "alt+left"));
        // Alt+right crosses both empty rows and stops after bar.
        assertEquals(TAKEN + "|| / || / > | bar^| / |end|", press(sign, "alt+right"));
        assertEquals(TAKEN + "|| / || / | bar| / > |^end|", press(sign, "right"));
        assertEquals(TAKEN + "|| / || / | bar| / > |end^|", press(sign, "cmd+right"));
        assertEquals(TAKEN + "|| / || / | bar| / > |^end|", press(sign, "cmd+left"));
        assertEquals(TAKEN + "|| / || / | bar| / > |^|", press(sign, "cmd+delete"));
        assertEquals(TAKEN + "> |^| / || / | bar| / ||", press(sign, "cmd+up"));
        assertEquals(TAKEN + "|| / || / | bar| / > |^|", press(sign, "cmd+down"));
        // At the end of the last row, plain right goes on to the game.
        assertEquals(GAME + "|| / || / | bar| / > |^|", press(sign, "right"));
    }

    @Test
    void selectionAcrossRowsFillsTheOtherRowsUntilDropped() {
        Sign sign = new Sign("Hello wo^rld||foo bar|end");
        String first = " / fill 15,-20 to 33,-10" + BLUE;
        assertEquals(TAKEN + "|Hello world| / > |^| / |foo bar| / |end|" + first, press(sign, "shift+down"));
        assertEquals(TAKEN + "|Hello world| / || / |foo bar| / > |[end]^|" + first + " / fill -21,0 to 21,10" + BLUE,
                press(sign, "cmd+shift+down"));
        assertEquals(TAKEN + "|Hello world| / || / |foo bar| / > |^end|" + first + " / fill -21,0 to 21,10" + BLUE,
                press(sign, "alt+shift+left"));
        assertEquals(TAKEN + "|Hello world| / || / > |^foo bar| / |end|" + first, press(sign, "shift+up"));
        // Typing a character drops the selection across rows, so no fills are left.
        assertEquals("typed: |Hello world| / || / > |x^foo bar| / |end|", press(sign, "x"));
        assertEquals(TAKEN + "|Hello world| / || / |xfoo bar| / > |[e]^nd| / fill -18,0 to 24,10" + BLUE,
                press(sign, "shift+down"));
        // Plain left with a selection inside one row goes on to the game.
        assertEquals(GAME + "|Hello world| / || / |xfoo bar| / > |[e]^nd|", press(sign, "left"));
    }

    @Test
    void upwardSelectionWrapsAndAnEmptyOneCountsAsNone() {
        Sign sign = new Sign("ab|cd^ef|gh|ij");
        assertEquals(TAKEN + "> |ab^| / |cdef| / |gh| / |ij| / fill -12,-10 to 0,0" + BLUE, press(sign, "shift+up"));
        // Shift+up from the top row wraps to the last row and selects it whole.
        assertEquals(TAKEN + "|ab| / |cdef| / |gh| / > |[ij]^| / fill 0,-10 to 12,0" + BLUE + " / fill -6,0 to 6,10" + BLUE,
                press(sign, "shift+up"));

        Sign back = new Sign("ab|cd^ef|gh|ij");
        assertEquals(TAKEN + "|ab| / |cdef| / > |[gh]^| / |ij| / fill 0,-10 to 12,0" + BLUE, press(back, "shift+down"));
        // Shift+up straight after shift+down returns to the starting place, and the empty
        // selection draws no fill.
        assertEquals(TAKEN + "|ab| / > |cd^ef| / |gh| / |ij|", press(back, "shift+up"));
    }
}
