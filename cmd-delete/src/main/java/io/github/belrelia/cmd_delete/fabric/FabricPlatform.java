/*
 * Sends feedback through Fabric's client command source; the cast throws ClassCastException for
 * any source that is not a FabricClientCommandSource.
 */
package io.github.belrelia.cmd_delete.fabric;

import io.github.belrelia.cmd_delete.CmdDeletePlatform;

import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2172;
import net.minecraft.class_2561;

public final class FabricPlatform implements CmdDeletePlatform {
    @Override
    public void sendFeedback(class_2172 source, class_2561 message) {
        ((FabricClientCommandSource) source).sendFeedback(message);
    }
}
