/*
 * Installs the platform's sendFeedback as the feedback sink that ClientCommandSource uses.
 */
package io.github.belrelia.cmd_delete;

import io.github.belrelia.cmd_delete.command.ClientCommandSource;

public final class CmdDeleteClient {
    private CmdDeleteClient() {
    }

    public static void start(CmdDeletePlatform platform) {
        ClientCommandSource.setFeedback(platform::sendFeedback);
    }
}
