/*
 * Checks the chord table through the stub keyboard, and the name rules of NavActionManager.
 */
package io.github.belrelia.cmd_delete.example;

import static io.github.belrelia.cmd_delete.actions.NavAction.*;
import static io.github.belrelia.cmd_delete.actions.NavActionManager.getDirection;
import static io.github.belrelia.cmd_delete.actions.NavActionManager.isMoveAction;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.belrelia.cmd_delete.actions.NavAction;
import io.github.belrelia.cmd_delete.mappings.NavMappingsManager;

import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.junit.jupiter.api.Test;

class NavRulesTest {
    /**
     * Holds the given key codes, asks the shared mappings for an action, and releases every key in
     * finally so no held key carries into the next check.
     */
    private static NavAction action(int key, int... held) {
        for (int modifier : held) class_3675.press(modifier);
        try {
            return NavMappingsManager.getCurrentMappings().getAction(key, class_310.method_1551().method_22683());
        } finally {
            class_3675.releaseAll();
        }
    }

    @Test
    void chordsNeedExactlyTheirModifiersFromEitherSide() {
        assertEquals(DEL_LINE_LEFT, action(259, 343));
        // GLFW 347, 346 and 344 are the right super, alt and shift keys, so either side of a
        // modifier counts.
        assertEquals(DEL_LINE_RIGHT, action(261, 347));
        assertEquals(SEL_WORD_RIGHT, action(262, 346, 344));
        assertEquals(SEL_TEXT_START, action(265, 343, 340));
        assertEquals(SEL_TEXT_DOWN, action(264, 344));
        // One extra modifier, here Option, is enough to give NONE.
        assertEquals(NONE, action(259, 343, 342));
        // Shift+Left, a bare Left and Option+Up have no entry.
        assertEquals(NONE, action(263, 340));
        assertEquals(NONE, action(263));
        assertEquals(NONE, action(265, 342));
    }

    @Test
    void directionAndMoveFollowTheActionsName() {
        // Direction comes from the suffix alone, so SEL_TEXT_UP gives -1 like the LEFT and START
        // names.
        assertEquals(-1, getDirection(DEL_WORD_LEFT));
        assertEquals(-1, getDirection(SEL_TEXT_START));
        assertEquals(-1, getDirection(SEL_TEXT_UP));
        assertEquals(1, getDirection(NAV_LINE_RIGHT));
        assertEquals(1, getDirection(NAV_TEXT_END));
        assertEquals(1, getDirection(SEL_TEXT_DOWN));
        assertEquals(0, getDirection(NONE));
        assertTrue(isMoveAction(NAV_WORD_LEFT));
        // Only NAV_ names are moves; SEL_ and DEL_ names are not.
        assertFalse(isMoveAction(SEL_LINE_LEFT));
        assertFalse(isMoveAction(DEL_LINE_LEFT));
        assertFalse(isMoveAction(NONE));
    }
}
