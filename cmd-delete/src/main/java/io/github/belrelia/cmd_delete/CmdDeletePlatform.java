/*
 * Lets each loader supply how a message reaches a command source as feedback.
 */
package io.github.belrelia.cmd_delete;

import net.minecraft.class_2172;
import net.minecraft.class_2561;

public interface CmdDeletePlatform {
    void sendFeedback(class_2172 source, class_2561 message);
}
