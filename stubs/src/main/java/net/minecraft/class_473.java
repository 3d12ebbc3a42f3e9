// Stand-in for Minecraft's book edit screen (class_473): the target of BookEditScreenMixin.
package net.minecraft;

public class class_473 {
}
