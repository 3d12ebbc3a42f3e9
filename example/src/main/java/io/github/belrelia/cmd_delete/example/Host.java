package io.github.belrelia.cmd_delete.example;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ClientModInitializer;

/**
 * Plays the host that can't run here: starts the mod as Fabric Loader does, then opens the book or sign
 * editor that the mixins are woven into and presses the keys given, printing the editor after each.
 */
public final class Host {
    private Host() {
    }

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        if (args.length < 2) {
            System.out.println("usage: book|title TEXT KEY... | sign \"ROW1|ROW2|ROW3|ROW4\" KEY...  (^ marks the cursor)");
            return;
        }
        start();
        Editor editor = switch (args[0]) {
            case "book" -> new Book(args[1], false);
            case "title" -> new Book(args[1], true);
            case "sign" -> new Sign(args[1]);
            default -> throw new IllegalArgumentException("Unknown editor: " + args[0]);
        };
        System.out.println(editor.show());
        for (int i = 2; i < args.length; i++) {
            System.out.println(args[i] + ": " + editor.press(args[i]));
            System.out.println(editor.show());
        }
    }

    /** Creates each client entrypoint that fabric.mod.json names and calls it, as Fabric Loader does. */
    static void start() throws IOException, ReflectiveOperationException {
        try (Reader json = new InputStreamReader(Host.class.getResourceAsStream("/fabric.mod.json"),
                StandardCharsets.UTF_8)) {
            for (JsonElement entrypoint : JsonParser.parseReader(json).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance())
                        .onInitializeClient();
            }
        }
    }
}
