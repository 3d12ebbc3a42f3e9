/*
 * Keeps one shared feedback handler, installed by platform code through setFeedback, and passes
 * every sendFeedback call on to it, so setFeedback must run first or sendFeedback throws
 * IllegalStateException.
 */
package io.github.belrelia.cmd_delete.command;

import org.jspecify.annotations.NonNull;

import java.util.function.BiConsumer;

import net.minecraft.class_2172;
import net.minecraft.class_2561;

public final class ClientCommandSource {
    /**
     * Static, so all callers share whichever handler setFeedback stored last.
     */
    private static BiConsumer<class_2172, class_2561> feedback;

    private ClientCommandSource() {
    }

    public static void setFeedback(@NonNull BiConsumer<class_2172, class_2561> feedback) {
        ClientCommandSource.feedback = feedback;
    }

    public static void sendFeedback(@NonNull class_2172 source, @NonNull class_2561 component) {
        if (feedback == null) {
            throw new IllegalStateException("Client command feedback was requested before platform initialization");
        }
        feedback.accept(source, component);
    }
}
