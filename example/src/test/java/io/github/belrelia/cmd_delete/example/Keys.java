package io.github.belrelia.cmd_delete.example;

import java.util.stream.Collectors;

final class Keys {
    private Keys() {
    }

    /** Presses the key, then gives what became of it and the editor as shown, its lines joined by " / ". */
    static String press(Editor editor, String key) {
        return editor.press(key) + ": " + editor.show().lines().map(String::strip).collect(Collectors.joining(" / "));
    }
}
