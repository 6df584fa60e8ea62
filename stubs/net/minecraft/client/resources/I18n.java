// Stand-in for Minecraft's I18n (not available here)
package net.minecraft.client.resources;

import cpw.mods.fml.common.Loader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads assets/<domain>/lang/en_US.lang from the classpath for the game and every loaded mod; a
 * key with no entry translates to itself.
 */
public final class I18n {
    private static final Map<String, Map<String, String>> domains = new HashMap<String, Map<String, String>>();

    private I18n() {}

    /**
     * Reads only en_US files, skips formatting when no arguments are given and lets a bad format
     * throw, unlike Minecraft, which uses the chosen language and returns an error text.
     */
    public static String func_135052_a(String key, Object... args) {
        String text = null;
        for (String domain : Loader.mods.keySet()) {
            text = lang(domain.toLowerCase(java.util.Locale.ROOT)).get(key);
            if (text != null) break;
        }
        if (text == null) text = lang("minecraft").get(key);
        if (text == null) return key;
        return args.length == 0 ? text : String.format(text, args);
    }

    private static synchronized Map<String, String> lang(String domain) {
        Map<String, String> entries = domains.get(domain);
        if (entries != null) return entries;
        entries = new HashMap<String, String>();
        InputStream in = I18n.class.getClassLoader().getResourceAsStream("assets/" + domain + "/lang/en_US.lang");
        if (in != null) try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                int eq = line.indexOf('=');
                if (!line.startsWith("#") && eq > 0) entries.put(line.substring(0, eq), line.substring(eq + 1));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        domains.put(domain, entries);
        return entries;
    }
}
