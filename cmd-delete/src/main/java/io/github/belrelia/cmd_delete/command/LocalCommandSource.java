/*
 * Command sources here need only one capability: receiving feedback messages.
 */
package io.github.belrelia.cmd_delete.command;

import net.minecraft.class_2585;

public interface LocalCommandSource {
	void sendFeedback(class_2585 message);
}
