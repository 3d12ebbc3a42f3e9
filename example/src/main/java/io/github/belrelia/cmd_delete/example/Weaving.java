package io.github.belrelia.cmd_delete.example;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.spongepowered.asm.mixin.injection.Inject;

/**
 * Stands in for Mixin's weaving, which needs Fabric Loader's runtime: reads and writes the {@code @Shadow}
 * fields of a mixin instance, and calls its {@code @Inject} handlers as the woven screen would.
 */
final class Weaving {
    private Weaving() {
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object mixin, String name) {
        try {
            return (T) field(mixin, name).get(mixin);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Object mixin, String name, Object value) {
        try {
            field(mixin, name).set(mixin, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls the handler injected into the target method, with the target's arguments and callback info. */
    static void inject(Object mixin, String target, Object... args) {
        for (Class<?> type = mixin.getClass(); type != null; type = type.getSuperclass()) {
            for (Method handler : type.getDeclaredMethods()) {
                Inject inject = handler.getAnnotation(Inject.class);
                if (inject != null && Arrays.asList(inject.method()).contains(target)) {
                    try {
                        handler.setAccessible(true);
                        handler.invoke(mixin, args);
                        return;
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        throw new IllegalArgumentException("No handler is injected into " + target);
    }

    private static Field field(Object mixin, String name) throws NoSuchFieldException {
        for (Class<?> type = mixin.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // declared further up
            }
        }
        throw new NoSuchFieldException(name);
    }
}
