/*
 * Presses chords on a Book and checks, after each, whether the mod took the key and how the text
 * is drawn: visual lines joined by " / ", with ^ for the cursor and [ ] for the selection, at 19
 * stub-font characters a line.
 */
package io.github.belrelia.cmd_delete.example;

import static io.github.belrelia.cmd_delete.example.Keys.press;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class BookTest {
    private static final String TAKEN = "taken by the mod: ";
    private static final String TOP = "|The quick brown fox | / |jumps over the lazy | / ";

    @Test
    void pageKeysActOnVisualLinesWordsAndThePage() {
        Book book = new Book("The quick brown fox jumps over the lazy dog and then ^runs far away to the hills", false);
        String rest = " / |far away to the | / |hills|";
        // Alt+left passes the space before runs, then the word then.
        assertEquals(TAKEN + TOP + "|dog and ^then runs |" + rest, press(book, "alt+left"));
        assertEquals(TAKEN + TOP + "|dog and [then]^ runs |" + rest, press(book, "alt+shift+right"));
        // Cmd+shift+left stops at the start of the visual line, not of the page, and keeps the
        // anchor before then.
        assertEquals(TAKEN + TOP + "|^[dog and ]then runs |" + rest, press(book, "cmd+shift+left"));
        assertEquals(TAKEN + TOP + "|dog and [then runs]^ |" + rest, press(book, "cmd+shift+right"));
        // With a selection present, alt+delete removes just the selection, and the rest rewraps.
        assertEquals(TAKEN + TOP + "|dog and ^ far away | / |to the hills|", press(book, "alt+delete"));
        assertEquals(TAKEN + TOP + "|dog ^ far away to | / |the hills|", press(book, "alt+backspace"));
        assertEquals(TAKEN + TOP + "|dog ^ the hills|", press(book, "cmd+delete"));
        String lazy = "|The quick brown fox | / |jumps over the lazy";
        // Cmd+backspace clears back to the visual line start; the shorter text rewraps and the
        // cursor lands on the line above.
        assertEquals(TAKEN + lazy + " ^ | / |the hills|", press(book, "cmd+backspace"));
        // Here cmd+right moves the cursor one place left, because the line end stops before the
        // two trailing spaces.
        assertEquals(TAKEN + lazy + "^  | / |the hills|", press(book, "cmd+right"));
        assertEquals(TAKEN + "|The quick brown fox | / |^jumps over the lazy  | / |the hills|", press(book, "cmd+left"));
        assertEquals(TAKEN + "|The quick brown fox | / |jumps^ over the lazy  | / |the hills|", press(book, "alt+right"));
        assertEquals(TAKEN + "|^[The quick brown fox | / |jumps] over the lazy  | / |the hills|", press(book, "cmd+shift+up"));
        assertEquals(TAKEN + lazy + "  | / |the hills^|", press(book, "cmd+down"));
        assertEquals(TAKEN + lazy + "  | / |the ^[hills]|", press(book, "alt+shift+left"));
        assertEquals(TAKEN + "|^The quick brown fox | / |jumps over the lazy  | / |the hills|", press(book, "cmd+up"));
        assertEquals(TAKEN + "|[The quick brown fox | / |jumps over the lazy  | / |the hills]^|", press(book, "cmd+shift+down"));
        // Plain backspace has no chord, so the key goes on to the game and the mod edits nothing.
        assertEquals("goes on to the game: |[The quick brown fox | / |jumps over the lazy  | / |the hills]^|",
                press(book, "backspace"));
    }

    @Test
    void titleIsOneLineAndOnlyEditsMarkTheBookDirty() {
        Book book = new Book("My ^Book Title", true);
        assertEquals(TAKEN + "title |My Book^ Title| dirty: false", press(book, "alt+right"));
        assertEquals(TAKEN + "title |^My Book Title| dirty: false", press(book, "cmd+left"));
        assertEquals(TAKEN + "title |My Book Title^| dirty: false", press(book, "cmd+down"));
        // Only an edit sets dirty; the three moves above left it false.
        assertEquals(TAKEN + "title |My Book ^| dirty: true", press(book, "alt+backspace"));
        assertEquals(TAKEN + "title |^| dirty: true", press(book, "cmd+backspace"));
    }

    @Test
    void cursorAtAWrapBoundaryBelongsToTheLineItStarts() {
        // The caret is at the first character of the second visual line, so cmd+backspace there
        // deletes nothing.
        Book book = new Book("The quick brown fox ^jumps over the lazy dog", false);
        assertEquals(TAKEN + "|The quick brown fox | / |^jumps over the lazy | / |dog|", press(book, "cmd+backspace"));
        assertEquals(TAKEN + "|The quick brown fox ^ | / |dog|", press(book, "cmd+delete"));

        Book before = new Book("The quick brown fox^ jumps over the lazy dog", false);
        // Here the caret sits inside the first line, so the same chord clears back to that line's
        // start.
        assertEquals(TAKEN + "|^ jumps over the | / |lazy dog|", press(before, "cmd+backspace"));
    }

    @Test
    void wordDeletionTakesASelectionThatIsThere() {
        Book book = new Book("one two ^three", false);
        press(book, "cmd+shift+left");
        // An existing selection is what alt+backspace removes, not the word before it.
        assertEquals(TAKEN + "|^three|", press(book, "alt+backspace"));
    }
}
