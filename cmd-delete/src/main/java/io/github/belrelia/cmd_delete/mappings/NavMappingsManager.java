/*
 * Holds one NavMappings, made when the class loads, and hands that same instance to every caller.
 */
package io.github.belrelia.cmd_delete.mappings;

public final class NavMappingsManager {
    private static final NavMappings CURRENT = new NavMappings();

    private NavMappingsManager() {
    }

    public static NavMappings getCurrentMappings() {
        return CURRENT;
    }
}
