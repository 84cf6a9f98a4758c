// Stand-in for Minecraft 1.20.4's MutableText (class_5250), so the mod builds and runs without the game; not part of the mod.
// A translatable text resolves its key from the en_us lang files of the game and of every mod on the classpath.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class class_5250 implements class_2561 {
    private static Map<String, String> language;

    private final String literal;
    private final String key;

    class_5250(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    @Override
    public String getString() {
        return key == null ? literal : language().getOrDefault(key, key);
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>(Map.of("gui.done", "Done", "gui.cancel", "Cancel", "gui.back", "Back"));
            ClassLoader loader = class_5250.class.getClassLoader();
            try {
                for (URL mod : Collections.list(loader.getResources("fabric.mod.json"))) {
                    try (Reader modJson = new InputStreamReader(mod.openStream(), StandardCharsets.UTF_8)) {
                        String id = JsonParser.parseReader(modJson).getAsJsonObject().get("id").getAsString();
                        URL lang = loader.getResource("assets/" + id + "/lang/en_us.json");
                        if (lang != null) {
                            try (Reader langJson = new InputStreamReader(lang.openStream(), StandardCharsets.UTF_8)) {
                                language.putAll(new Gson().fromJson(langJson, new TypeToken<Map<String, String>>(){}.getType()));
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return language;
    }
}
