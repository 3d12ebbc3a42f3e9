/*
 * Intercepts key presses on class_473 and turns the action from the current NavMappingsManager
 * mappings into line- or word-level navigation, selection or deletion. Each action goes to one of
 * two class_3728 fields, chosen by field_2828. When field_2828 is false, line edges come from
 * visual lines: the current field_17116 entry is wrapped at a fixed width. When it is true, the
 * whole field_2847 text counts as one line. A handled key is consumed and followed by a
 * post-action hook, and any other action falls through to the screen's own handling.
 */
package io.github.belrelia.cmd_delete.mixin;

import io.github.belrelia.cmd_delete.actions.NavAction;
import io.github.belrelia.cmd_delete.actions.NavActionManager;
import io.github.belrelia.cmd_delete.mappings.NavMappingsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_3728;
import net.minecraft.class_473;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_473.class)
public abstract class BookEditScreenMixin {
    /**
     * Wrap width passed to both line-splitting calls, so line starts and line contents are
     * computed the same way and their indices line up.
     */
    @Unique
    private static final int CMD_DELETE_TEXT_WIDTH = 114;

    /**
     * The shadowed members below let the injected code read and drive the target screen's own
     * state.
     */
    @Shadow
    private boolean field_2828;
    @Shadow
    private String field_2847;
    @Shadow
    private int field_2840;
    @Shadow
    private void method_27577() {}
    @Shadow
    private void method_2413() {}
    @Shadow
    private boolean field_2837;
    @Shadow
    @Final
    private List<String> field_17116;
    @Shadow
    @Final
    private class_3728 field_24269;
    @Shadow
    @Final
    private class_3728 field_24270;

    @Inject(method = "keyPressed", at = @At("HEAD"), cancellable = true)
    private void cmd_delete$onKeyPressed(int keyCode, int scanCode, int modifiers, CallbackInfoReturnable<Boolean> cir) {
        NavAction action = NavMappingsManager.getCurrentMappings().getAction(keyCode, class_310.method_1551().method_22683());
        // field_2828 decides both the field that receives the action and the text that line and
        // length lookups read, so the two always stay in step.
        class_3728 textField = field_2828? field_24270 : field_24269;

        int direction = NavActionManager.getDirection(action);
        boolean doAfterEditAction = false;
        // Only the three deletion groups set doAfterEditAction; navigation and selection pass
        // false, which matters to the post-action hook.
        switch (action) {
        case DEL_LINE_LEFT:
        case DEL_LINE_RIGHT:
            cmd_delete$deleteToLineEdge(textField, direction);
            doAfterEditAction = true;
            break;
        case DEL_WORD_LEFT:
            cmd_delete$removeWordsFromCursor(textField, -1);
            doAfterEditAction = true;
            break;
        case DEL_WORD_RIGHT:
            cmd_delete$removeWordsFromCursor(textField, 1);
            doAfterEditAction = true;
            break;
        case NAV_LINE_LEFT:
        case NAV_LINE_RIGHT:
            cmd_delete$moveToLineEdge(textField, direction, false);
            break;
        case SEL_LINE_LEFT:
        case SEL_LINE_RIGHT:
            cmd_delete$moveToLineEdge(textField, direction, true);
            break;
        case NAV_WORD_LEFT:
            textField.method_27555(-1, false);
            break;
        case NAV_WORD_RIGHT:
            textField.method_27555(1, false);
            break;
        case SEL_WORD_LEFT:
            textField.method_27555(-1, true);
            break;
        case SEL_WORD_RIGHT:
            textField.method_27555(1, true);
            break;
        case SEL_TEXT_START:
        case NAV_TEXT_START:
            textField.method_27560(0, action == NavAction.SEL_TEXT_START);
            break;
        case SEL_TEXT_END:
        case NAV_TEXT_END:
            textField.method_27560(cmd_delete$getEditLength(), action == NavAction.SEL_TEXT_END);
            break;
        // Returning without setting a value leaves the callback uncancelled, so the original
        // keyPressed still handles the key.
        default:
            return;
        }

        // Reached only for handled actions; setting true cancels the original method so the key
        // isn't processed twice.
        cmd_delete$afterEditAction(doAfterEditAction);
        cir.setReturnValue(true);
    }

    @Unique
    private int cmd_delete$getEditLength() {
        return cmd_delete$getCurrentEditText().length();
    }

    @Unique
    private String cmd_delete$getCurrentEditText() {
        // Both sources are read fresh on each call, so the length reflects edits made earlier in
        // the same key press.
        if (field_2828) return field_2847;
        return cmd_delete$getCurrentPageText();
    }

    @Unique
    private void cmd_delete$moveToLineEdge(class_3728 textField, int direction, boolean keepSelection) {
        if (field_2828) {
            if (direction == -1) textField.method_27560(0, keepSelection);
            else textField.method_27560(cmd_delete$getEditLength(), keepSelection);
        } else {
            // The move below always clears the selection, so the anchor is saved first and
            // restored with the cursor's new position, which extends the selection to the line
            // edge.
            if (keepSelection) {
                int selectionStart = textField.method_16203();
                cmd_delete$movePageEditToVisualLineEdge(direction, false);
                textField.method_27548(textField.method_16201(), selectionStart);
            } else {
                // Here textField is field_24269, the same field the helper moves.
                cmd_delete$movePageEditToVisualLineEdge(direction, false);
            }
        }
    }

    @Unique
    private void cmd_delete$deleteToLineEdge(class_3728 textField, int direction) {
        // Example: cursor at 12 and the line starting at 5 with DEL_LINE_LEFT: the cursor moves to
        // 5, 5..12 is selected and replaced with nothing, so those seven characters are removed.
        int oldCursorPos = textField.method_16201();
        cmd_delete$moveToLineEdge(textField, direction, false);
        textField.method_27548(textField.method_16201(), oldCursorPos);
        textField.method_16197("");
    }

    @Unique
    private void cmd_delete$movePageEditToVisualLineEdge(int direction, boolean keepSelection) {
        int cursorPos = field_24269.method_16201();
        int[] lineStartPositions = cmd_delete$getVisualLineStarts();
        String[] visualLines = cmd_delete$getVisualLineContents();
        int line = cmd_delete$findLineFromPos(lineStartPositions, cursorPos);

        // The right edge is the line start plus the stripped length, so the cursor stops before
        // trailing spaces or a newline rather than past them.
        int targetPos = (direction == -1) ? lineStartPositions[line] : lineStartPositions[line] + visualLines[line].length();
        field_24269.method_27560(targetPos, keepSelection);
    }

    @Unique
    private void cmd_delete$removeWordsFromCursor(class_3728 textField, int direction) {
        int selectionStart = textField.method_16203();
        int cursorPos = textField.method_16201();
        // Any existing selection is deleted as it is, whatever the direction.
        if (selectionStart != cursorPos) {
            textField.method_16197(""); //Replace selected text with the empty string
        } else {
            textField.method_27555(direction, false); //Move the cursor to the correct spot before removing the words we want to remove
            textField.method_27548(textField.method_16201(), cursorPos); //Select the word we want to remove
            textField.method_16197(""); //Replace selected text with the empty string
        }
    }

    @Unique
    private int[] cmd_delete$getVisualLineStarts() {
        List<Integer> lineStartPositions = new ArrayList<>();
        String pageText = cmd_delete$getCurrentPageText();
        class_310.method_1551().field_1772.method_27527()
                .method_27485(pageText, CMD_DELETE_TEXT_WIDTH, class_2583.field_24360, true, (lineStyle, lineStart, lineEnd) -> {
                    lineStartPositions.add(lineStart);
                });
        // An empty page yields no split callbacks, so a single line starting at 0 keeps index 0
        // valid for the lookups.
        if (lineStartPositions.isEmpty()) return new int[] {0};
        return lineStartPositions.stream().mapToInt(Integer::intValue).toArray();
    }

    @Unique
    private String[] cmd_delete$getVisualLineContents() {
        List<String> visualLines = new ArrayList<>();
        String pageText = cmd_delete$getCurrentPageText();
        class_310.method_1551().field_1772.method_27527()
                .method_27485(pageText, CMD_DELETE_TEXT_WIDTH, class_2583.field_24360, true, (lineStyle, lineStart, lineEnd) -> {
                    // Each entry is aligned by index with the line starts above, because the same
                    // text and width are split the same way.
                    visualLines.add(cmd_delete$stripVisualLineEnd(pageText.substring(lineStart, lineEnd)));
                });
        // Matches the single start of 0 returned for an empty page.
        if (visualLines.isEmpty()) return new String[] {""};
        return visualLines.toArray(new String[0]);
    }

    @Unique
    private String cmd_delete$getCurrentPageText() {
        // An out-of-range index yields an empty string instead of throwing.
        if (field_2840 >= 0 && field_2840 < field_17116.size()) return field_17116.get(field_2840);
        return "";
    }

    @Unique
    private int cmd_delete$findLineFromPos(int[] lineStartPositions, int cursorPos) {
        int line = Arrays.binarySearch(lineStartPositions, cursorPos);
        if (line < 0) line = -(line + 2); //Account for the line being between line start positions
        return Math.max(0, Math.min(line, lineStartPositions.length - 1)); //Ensure that the line never goes out of bounds
    }

    @Unique
    private String cmd_delete$stripVisualLineEnd(String visualLine) {
        int end = visualLine.length();
        // Example: "hello \n" shrinks to "hello"; an all-space line becomes empty.
        while(end > 0) {
            char c = visualLine.charAt(end - 1);
            if (c != ' ' && c != '\n') break;
            end--;
        }

        return visualLine.substring(0, end);
    }

    @Unique
    private void cmd_delete$afterEditAction(boolean doAfterEditAction) {
        // When field_2828 is set, method_2413 runs and field_2837 is set only after deletions,
        // never after navigation. Otherwise method_27577 runs after every handled action,
        // including pure cursor moves.
        if (field_2828) {
            if (doAfterEditAction) {
                method_2413();
                field_2837 = true;
            }
            return;
        }
        method_27577();
    }
}
