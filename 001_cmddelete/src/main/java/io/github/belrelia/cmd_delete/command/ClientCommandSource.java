package io.github.belrelia.cmd_delete.command;

import io.github.belrelia.cmd_delete.libs.jspecify.annotations.NonNull;

import java.util.function.BiConsumer;

import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;

public final class ClientCommandSource {
    private static BiConsumer<SharedSuggestionProvider, Component> feedback;

    private ClientCommandSource() {
    }

    public static void setFeedback(@NonNull BiConsumer<SharedSuggestionProvider, Component> feedback) {
        ClientCommandSource.feedback = feedback;
    }

    public static void sendFeedback(@NonNull SharedSuggestionProvider source, @NonNull Component component) {
        if (feedback == null) {
            throw new IllegalStateException("Client command feedback was requested before platform initialization");
        }
        feedback.accept(source, component);
    }
}
