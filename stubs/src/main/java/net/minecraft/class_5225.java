// Stand-in for Minecraft's text handler (class_5225): wraps text into visual lines with the stand-in font.
package net.minecraft;

public class class_5225 {
    private final class_327 font;

    class_5225(class_327 font) {
        this.font = font;
    }

    // Ends a line at each newline, else after the last space that fits maxWidth (or, with none, at the
    // width). A line's end takes in its trailing spaces and newline; a final newline opens an empty line.
    public void method_27485(String text, int maxWidth, class_2583 style, boolean retainTrailing, class_5246 consumer) {
        int start = 0;
        while (start < text.length()) {
            int end = start;
            int afterSpace = -1;
            while (end < text.length() && text.charAt(end) != '\n'
                    && font.method_1727(text.substring(start, end + 1)) <= maxWidth) {
                if (text.charAt(end++) == ' ') afterSpace = end;
            }
            if (end < text.length() && text.charAt(end) != ' ' && text.charAt(end) != '\n' && afterSpace != -1) {
                end = afterSpace;
            }
            while (end < text.length() && text.charAt(end) == ' ') end++;
            if (end < text.length() && text.charAt(end) == '\n') end++;
            consumer.accept(style, start, end);
            start = end;
        }
        if (text.endsWith("\n")) consumer.accept(style, start, start);
    }

    public interface class_5246 {
        void accept(class_2583 style, int lineStart, int lineEnd);
    }
}
