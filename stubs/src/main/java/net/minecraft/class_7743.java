// Stand-in for Minecraft's sign edit screen (class_7743): the target of SignEditScreenMixin.
package net.minecraft;

public abstract class class_7743 {
}
