/*
 * Adds multi-line selection and edge-aware cursor movement to the screen class_7743 for its rows
 * of text held in field_40425. The keyPressed hook maps each key to a NavAction and moves, selects
 * or deletes through field_40429 on the current line, field_40428. Selections that cross lines are
 * kept as an anchor point and an end point in the unique fields. The anchor is set only on the
 * first selecting step and cleared by plain movement or typing. The renderSignText hook draws a
 * highlight on every selected line except the current one, whose range is passed to field_40429 by
 * syncCurrentLineSelection.
 */
package io.github.belrelia.cmd_delete.mixin;

import io.github.belrelia.cmd_delete.actions.NavAction;
import io.github.belrelia.cmd_delete.actions.NavActionManager;
import io.github.belrelia.cmd_delete.mappings.NavMappingsManager;

import net.minecraft.class_1921;
import net.minecraft.class_2625;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3728;
import net.minecraft.class_437;
import net.minecraft.class_7743;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = class_7743.class, priority = 2000)
public abstract class SignEditScreenMixin {
	/**
	 * Used here as the source of the text line height, through method_45469.
	 */
	@Shadow
	@Final
	protected class_2625 field_40424;
	/**
	 * Editor for the current line; the code reads the cursor from method_16201 and moves, selects
	 * and deletes through it.
	 */
	@Shadow
	private class_3728 field_40429;
	/**
	 * The line strings; its length bounds every line index used below.
	 */
	@Shadow
	@Final
	private String[] field_40425;
	/**
	 * Index of the line being edited; changing it switches which row field_40429 works on.
	 */
	@Shadow
	private int field_40428;

	/**
	 * Anchor line of a multi-line selection; -1 means no selection. The position fields count only
	 * while both line fields are set.
	 */
	@Unique
	private int cmd_delete$selectionStartLine = -1;
	@Unique
	private int cmd_delete$selectionEndLine = -1;
	@Unique
	private int cmd_delete$selectionStartPos;
	@Unique
	private int cmd_delete$selectionEndPos;

	/**
	 * Returning a value through cir cancels the original handler; the default branch returns
	 * without one so the key reaches the original handler.
	 */
	@Inject(method = "keyPressed", at = @At("HEAD"), cancellable = true)
	private void cmd_delete$overrideSignEditNavigation(int keyCode, int scanCode, int modifiers,
			CallbackInfoReturnable<Boolean> cir) {
		var action = NavMappingsManager.getCurrentMappings()
				.getAction(keyCode, class_310.method_1551().method_22683());
		var shift = class_437.method_25442();
		var left = keyCode == GLFW.GLFW_KEY_LEFT;
		var right = keyCode == GLFW.GLFW_KEY_RIGHT;
		var up = keyCode == GLFW.GLFW_KEY_UP;
		var down = keyCode == GLFW.GLFW_KEY_DOWN;

		// Any move without shift drops the cross-line selection before it can be extended.
		if (!shift && (up || down || left || right || NavActionManager.isMoveAction(action))) {
			cmd_delete$clearMultilineSelection();
		}

		// Only unmapped left or right keys cross lines by one character; mapped actions use their
		// own line logic.
		if (action == NavAction.NONE && !shift && (left || right)) {
			if (cmd_delete$tryMoveToNextLineByCharacter(left ? -1 : 1)) {
				cir.setReturnValue(true);
				return;
			}
		}

		int direction = NavActionManager.getDirection(action);

		switch (action) {
			case SEL_TEXT_UP, SEL_TEXT_DOWN -> cmd_delete$selectVertical(direction);
			case DEL_LINE_LEFT, DEL_LINE_RIGHT -> {
				cmd_delete$clearMultilineSelection();
				cmd_delete$deleteToLineEdge(direction);
			}
			case DEL_WORD_LEFT, DEL_WORD_RIGHT -> {
				cmd_delete$clearMultilineSelection();
				cmd_delete$deleteByWords(direction);
			}
			case NAV_LINE_LEFT, NAV_LINE_RIGHT -> {
				cmd_delete$clearMultilineSelection();
				cmd_delete$moveToLineEdge(direction, false);
			}
			case SEL_LINE_LEFT, SEL_LINE_RIGHT -> cmd_delete$selectToLineEdge(direction);
			case NAV_WORD_LEFT, NAV_WORD_RIGHT -> {
				cmd_delete$clearMultilineSelection();
				cmd_delete$moveByWords(direction, false);
			}
			case SEL_WORD_LEFT, SEL_WORD_RIGHT -> cmd_delete$selectByWords(direction);
			case NAV_TEXT_START, NAV_TEXT_END -> {
				cmd_delete$clearMultilineSelection();
				cmd_delete$moveToTextEdge(direction, false);
			}
			case SEL_TEXT_START, SEL_TEXT_END -> cmd_delete$selectToTextEdge(direction);
			default -> {
				return;
			}
		}
		cir.setReturnValue(true);
	}

	@Inject(method = "charTyped", at = @At("HEAD"))
	private void cmd_delete$onCharTyped(char c, int modifiers, CallbackInfoReturnable<Boolean> cir) {
		cmd_delete$selectionStartLine = -1;
		cmd_delete$selectionEndLine = -1;
	}

	@Inject(method = "renderSignText", at = @At("TAIL"))
	private void cmd_delete$renderMultilineSelection(class_332 guiGraphics, CallbackInfo ci) {
		if (cmd_delete$hasNoMultilineSelection()) {
			return;
		}

		int textLineHeight = field_40424.method_45469();
		int yOffset = field_40425.length * textLineHeight / 2;
		for (int workingLine = 0; workingLine < field_40425.length; workingLine++) {
			// The current line is skipped because syncCurrentLineSelection has already handed its
			// range to field_40429.
			if (workingLine == field_40428 || !cmd_delete$lineHasSelection(workingLine)) {
				continue;
			}

			var message = field_40425[workingLine];
			int start = cmd_delete$getSelectionStart(workingLine);
			int end = cmd_delete$getSelectionEnd(workingLine);
			int x1 = cmd_delete$getXOfPosition(message, start);
			int x2 = cmd_delete$getXOfPosition(message, end);
			int y = workingLine * textLineHeight - yOffset;

			guiGraphics.method_51739(class_1921.method_51786(), Math.min(x1, x2), y, Math.max(x1, x2),
					y + textLineHeight, -16776961);
		}
	}

	@Unique
	private boolean cmd_delete$tryMoveToNextLineByCharacter(int direction) {
		// At position 0, left moves to the previous line and calls method_27558, the call
		// moveToLineEdge uses for the right edge, so the cursor lands at that line's end.
		if (direction == -1 && field_40429.method_16201() == 0 && field_40428 > 0) {
			field_40428--;
			field_40429.method_27558(false);
			return true;
		}
		// Mirror case: at the end of the text, right moves to the next line's start; returns false
		// on the first or last line so the key is handled normally.
		if (direction == 1 && field_40429.method_16201() == cmd_delete$currentLineMessage().length()
				&& field_40428 < field_40425.length - 1) {
			field_40428++;
			field_40429.method_27553(false);
			return true;
		}
		return false;
	}

	@Unique
	private void cmd_delete$deleteByWords(int direction) {
		// Crossing first means a word step from a line edge acts on the nearest non-empty line,
		// not the current one.
		cmd_delete$moveToNextWordLineIfNeeded(direction);
		field_40429.method_42576(direction);
	}

	@Unique
	private void cmd_delete$moveByWords(int direction, boolean extendSelection) {
		cmd_delete$moveToNextWordLineIfNeeded(direction);
		field_40429.method_27555(direction, extendSelection);
	}

	@Unique
	private void cmd_delete$moveToNextWordLineIfNeeded(int direction) {
		int nextLine = cmd_delete$getNextWordLine(direction);
		// Lines change only when the cursor sits at the facing edge and a non-empty line exists in
		// that direction; the cursor is then put at that line's near edge.
		if (direction == -1 && field_40429.method_16201() == 0 && nextLine != field_40428) {
			field_40428 = nextLine;
			field_40429.method_27558(false);
		} else if (direction == 1 && field_40429.method_16201() == cmd_delete$currentLineMessage().length()
				&& nextLine != field_40428) {
			field_40428 = nextLine;
			field_40429.method_27553(false);
		}
	}

	@Unique
	private void cmd_delete$deleteToLineEdge(int direction) {
		// The span must be selected first, since method_16197 is then called with an empty string
		// on that selection.
		cmd_delete$moveToLineEdge(direction, true);
		field_40429.method_16197("");
	}

	@Unique
	private void cmd_delete$moveToLineEdge(int direction, boolean extendSelection) {
		if (direction == -1) {
			field_40429.method_27553(extendSelection);
		} else {
			field_40429.method_27558(extendSelection);
		}
	}

	@Unique
	private void cmd_delete$selectToLineEdge(int direction) {
		// Each select method follows one order: record the anchor, move with selection on, record
		// the new end, then push the current line's part to field_40429.
		cmd_delete$updateSelectionStart();
		cmd_delete$moveToLineEdge(direction, true);
		cmd_delete$updateSelectionEnd();
		cmd_delete$syncCurrentLineSelection();
	}

	@Unique
	private void cmd_delete$selectByWords(int direction) {
		cmd_delete$updateSelectionStart();
		cmd_delete$moveByWords(direction, true);
		cmd_delete$updateSelectionEnd();
		cmd_delete$syncCurrentLineSelection();
	}

	@Unique
	private void cmd_delete$moveToTextEdge(int direction, boolean extendSelection) {
		if (direction == -1) {
			field_40428 = 0;
			field_40429.method_27553(extendSelection);
		} else {
			field_40428 = field_40425.length - 1;
			field_40429.method_27558(extendSelection);
		}
	}

	@Unique
	private void cmd_delete$selectToTextEdge(int direction) {
		cmd_delete$updateSelectionStart();
		cmd_delete$moveToTextEdge(direction, true);
		cmd_delete$updateSelectionEnd();
		cmd_delete$syncCurrentLineSelection();
	}

	@Unique
	private void cmd_delete$selectVertical(int direction) {
		cmd_delete$updateSelectionStart();
		field_40428 = field_40428 + direction & 3;
		// Keeps the column of the previous end, clamped to the new line's length.
		field_40429.method_27560(Math.min(cmd_delete$selectionEndPos, cmd_delete$currentLineMessage().length()), false);
		cmd_delete$updateSelectionEnd();
		cmd_delete$syncCurrentLineSelection();
	}

	@Unique
	private int cmd_delete$getNextWordLine(int direction) {
		// Walks outward, skipping empty lines; returns the current line if every line up to the
		// edge is empty.
		for (int nextLine = field_40428 + direction; nextLine >= 0 && nextLine < field_40425.length; nextLine += direction) {
			if (!field_40425[nextLine].isEmpty()) {
				return nextLine;
			}
		}
		return field_40428;
	}

	@Unique
	private String cmd_delete$currentLineMessage() {
		return field_40425[field_40428];
	}

	@Unique
	private void cmd_delete$updateSelectionStart() {
		// The anchor is taken only when no selection exists, so repeated select keys extend from
		// the first anchor.
		if (cmd_delete$selectionStartLine == -1) {
			cmd_delete$selectionStartLine = field_40428;
			cmd_delete$selectionStartPos = field_40429.method_16203();
		}
		cmd_delete$selectionEndLine = field_40428;
		cmd_delete$selectionEndPos = field_40429.method_16201();
	}

	@Unique
	private void cmd_delete$updateSelectionEnd() {
		cmd_delete$selectionEndLine = field_40428;
		cmd_delete$selectionEndPos = field_40429.method_16201();
	}

	@Unique
	private void cmd_delete$clearMultilineSelection() {
		cmd_delete$selectionStartLine = -1;
		cmd_delete$selectionEndLine = -1;
	}

	@Unique
	private boolean cmd_delete$hasNoMultilineSelection() {
		// An anchor and end at the same line and position count as no selection.
		return cmd_delete$selectionStartLine == -1 || cmd_delete$selectionEndLine == -1
				|| (cmd_delete$selectionStartLine == cmd_delete$selectionEndLine
						&& cmd_delete$selectionStartPos == cmd_delete$selectionEndPos);
	}

	@Unique
	private void cmd_delete$syncCurrentLineSelection() {
		if (cmd_delete$hasNoMultilineSelection()) {
			return;
		}

		// The range set on field_40429 runs from the end position to the opposite end worked out
		// for this line.
		if (cmd_delete$lineHasSelection(field_40428)) {
			field_40429.method_27548(cmd_delete$selectionEndPos, cmd_delete$getCurrentLineSelectionOppositeEnd());
		}

	}

	@Unique
	private int cmd_delete$getCurrentLineSelectionOppositeEnd() {
		if (field_40428 == cmd_delete$selectionStartLine) {
			return cmd_delete$selectionStartPos;
		}
		// When the current line is not the anchor line, it is the end line: for a downward
		// selection the range runs to column 0, for an upward one to the line's length.
		return (cmd_delete$selectionStartLine < cmd_delete$selectionEndLine) ? 0 : cmd_delete$currentLineMessage().length();
	}

	@Unique
	private boolean cmd_delete$lineHasSelection(int workingLine) {
		return cmd_delete$getSelectionStart(workingLine) != cmd_delete$getSelectionEnd(workingLine);
	}

	@Unique
	private int cmd_delete$getSelectionStart(int workingLine) {
		if (cmd_delete$compareSelectionPoints() <= 0) {
			return cmd_delete$getSelectionStart(workingLine, cmd_delete$selectionStartLine,
					cmd_delete$selectionStartPos, cmd_delete$selectionEndLine);
		}
		return cmd_delete$getSelectionStart(workingLine, cmd_delete$selectionEndLine,
				cmd_delete$selectionEndPos, cmd_delete$selectionStartLine);
	}

	@Unique
	private int cmd_delete$getSelectionStart(int workingLine, int startLine, int startPos, int endLine) {
		// Lines outside the range return 0 for both ends, so lineHasSelection is false for them.
		if (workingLine < startLine || workingLine > endLine) {
			return 0;
		}
		return workingLine == startLine ? startPos : 0;
	}

	@Unique
	private int cmd_delete$getSelectionEnd(int workingLine) {
		if (cmd_delete$compareSelectionPoints() <= 0) {
			return cmd_delete$getSelectionEnd(workingLine, cmd_delete$selectionStartLine, cmd_delete$selectionEndLine,
					cmd_delete$selectionEndPos);
		}
		return cmd_delete$getSelectionEnd(workingLine, cmd_delete$selectionEndLine,
				cmd_delete$selectionStartLine, cmd_delete$selectionStartPos);
	}

	@Unique
	private int cmd_delete$getSelectionEnd(int workingLine, int startLine, int endLine, int endPos) {
		if (workingLine < startLine || workingLine > endLine) {
			return 0;
		}
		return workingLine == endLine ? endPos : field_40425[workingLine].length();
	}

	@Unique
	private int cmd_delete$compareSelectionPoints() {
		// Orders points by line first and by position only within the same line.
		if (cmd_delete$selectionStartLine != cmd_delete$selectionEndLine) {
			return Integer.compare(cmd_delete$selectionStartLine, cmd_delete$selectionEndLine);
		}
		return Integer.compare(cmd_delete$selectionStartPos, cmd_delete$selectionEndPos);
	}

	@Unique
	private int cmd_delete$getXOfPosition(String message, int position) {
		class_327 font = class_310.method_1551().field_1772;
		// Measures the string after the optional method_1721 step when method_1726 holds; the
		// position is clamped because that string's length may differ from the original.
		var shapedMessage = font.method_1726() ? font.method_1721(message) : message;

		int clampedPosition = Math.min(position, shapedMessage.length());

		// The x offset is measured from the line's centre: a 12-pixel prefix in a 40-pixel line
		// gives 12 - 20 = -8.
		return font.method_1727(shapedMessage.substring(0, clampedPosition))
				- font.method_1727(shapedMessage) / 2;
	}

}
