// Stand-in for the Bukkit API: only what this plugin calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin {
    static final Map<Class<?>, JavaPlugin> PLUGINS = new HashMap<>();
    String name; // set by JavaPluginLoader
    URLClassLoader loader; // reads the plugin's own jar or classes folder
    private FileConfiguration config;

    public String getName() { return name; }

    public File getDataFolder() { return new File("plugins", name); }

    // Loaded once: the data folder's config.yml when it exists, else the plugin's own copy.
    public FileConfiguration getConfig() {
        if (config == null) {
            File file = new File(getDataFolder(), "config.yml");
            URL own = loader.findResource("config.yml");
            if (file.exists() || own == null) config = YamlConfiguration.loadConfiguration(file);
            else try (Reader r = new InputStreamReader(own.openStream(), StandardCharsets.UTF_8)) {
                config = YamlConfiguration.loadConfiguration(r);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    // Copies the plugin's config.yml to the data folder when it is not there yet.
    public void saveDefaultConfig() {
        File file = new File(getDataFolder(), "config.yml");
        if (file.exists()) return;
        try (InputStream in = loader.findResource("config.yml").openStream()) {
            file.getParentFile().mkdirs();
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> type) { return type.cast(PLUGINS.get(type)); }

    public void onEnable() { }

    public void onDisable() { }
}
