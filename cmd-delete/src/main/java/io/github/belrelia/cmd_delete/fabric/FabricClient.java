package io.github.belrelia.cmd_delete.fabric;

import io.github.belrelia.cmd_delete.CmdDeleteClient;

import net.fabricmc.api.ClientModInitializer;

public final class FabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        CmdDeleteClient.start(new FabricPlatform());
    }
}
