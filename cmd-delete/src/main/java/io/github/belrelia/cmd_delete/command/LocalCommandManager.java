/*
 * Provides one static Brigadier dispatcher where commands that take a LocalCommandSource are
 * registered and run.
 */
package io.github.belrelia.cmd_delete.command;

import com.mojang.brigadier.CommandDispatcher;

public final class LocalCommandManager {

	private LocalCommandManager() {
		// Not meant to instantiate
	}

	public static final CommandDispatcher<LocalCommandSource> DISPATCHER = new CommandDispatcher<>();

}
