// Stand-in for the Bukkit API: only what this plugin calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

// Nested maps as SnakeYAML reads them, addressed by dotted paths.
public class FileConfiguration {
    Map<String, Object> root = new LinkedHashMap<>();

    private Object find(String path) {
        Object o = root;
        for (String key : path.split("\\.")) o = o instanceof Map<?, ?> m ? m.get(key) : null;
        return o;
    }

    // Any value as text, so a section is not null.
    public String getString(String path) {
        Object o = find(path);
        return o == null ? null : o.toString();
    }

    /**
     * A quoted number such as "5" gives 0 here, whereas Bukkit parses it to 5.
     */
    public int getInt(String path) { return find(path) instanceof Number n ? n.intValue() : 0; }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        // Every element becomes text, maps and nulls included, where Bukkit keeps only strings and
        // primitive values.
        if (find(path) instanceof List<?> l) for (Object o : l) list.add(String.valueOf(o));
        return list;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> m = root;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(m.get(keys[i]) instanceof Map)) m.put(keys[i], new LinkedHashMap<String, Object>());
            m = (Map<String, Object>) m.get(keys[i]);
        }
        String last = keys[keys.length - 1];
        if (value == null) m.remove(last);
        else m.put(last, value);
    }

    // Top-level keys only.
    public Set<String> getKeys(boolean deep) { return new LinkedHashSet<>(root.keySet()); }

    public Options options() { return new Options(); }

    public void save(File file) throws IOException {
        DumperOptions o = new DumperOptions();
        o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.writeString(file.toPath(), new Yaml(o).dump(root));
    }

    public static class Options {
        public boolean copyDefaults() { return false; }
    }
}
