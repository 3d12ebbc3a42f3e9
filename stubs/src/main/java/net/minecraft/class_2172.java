// Stand-in for Minecraft's command source (class_2172).
package net.minecraft;

public interface class_2172 {
}
