/*
 * Checks that sending feedback throws IllegalStateException until Host.start has run the client
 * entrypoints, and afterwards reaches the Fabric source.
 */
package io.github.belrelia.cmd_delete.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.github.belrelia.cmd_delete.command.ClientCommandSource;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void clientEntrypointHandsFeedbackToFabric() throws Exception {
        List<class_2561> received = new ArrayList<>();
        // A lambda source that records each message it is sent.
        FabricClientCommandSource source = received::add;
        class_2561 message = new class_2561() {
        };
        // This check needs no earlier Host.start in the same JVM, since start leaves the feedback
        // installed.
        assertThrows(IllegalStateException.class, () -> ClientCommandSource.sendFeedback(source, message));

        Host.start();
        ClientCommandSource.sendFeedback(source, message);
        assertEquals(List.of(message), received);
    }
}
