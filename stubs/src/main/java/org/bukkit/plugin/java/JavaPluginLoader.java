// Stand-in for the Bukkit API: only what this plugin calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.stream.Stream;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.event.Listener;
import org.yaml.snakeyaml.Yaml;

public class JavaPluginLoader {
    // Loads plugin.yml's main class from a jar or classes folder and enables it.
    public static JavaPlugin loadPlugin(File file) {
        JavaPlugin plugin;
        try {
            URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, JavaPluginLoader.class.getClassLoader());
            Map<String, Object> yml;
            try (InputStream in = loader.findResource("plugin.yml").openStream()) {
                yml = new Yaml().load(in);
            }
            plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
            plugin.name = (String) yml.get("name");
            plugin.loader = loader;
        } catch (IOException | ReflectiveOperationException e) {
            // Bukkit reports a plugin that cannot be loaded with an InvalidPluginException, while
            // this stub throws IllegalStateException.
            throw new IllegalStateException("Cannot load plugin from " + file, e);
        }
        JavaPlugin.PLUGINS.put(plugin.getClass(), plugin);
        // Bukkit's loadPlugin only loads a plugin and enables it in a separate step, but this stub
        // enables it at once.
        plugin.onEnable();
        return plugin;
    }

    public static void disablePlugin(JavaPlugin plugin) {
        plugin.onDisable();
        Bukkit.getPluginManager().unregisterEvents(plugin);
        Bukkit.getServer().getScheduler().cancelTasks(plugin);
    }

    // Loads args[0], prints its listeners and data files, then disables it.
    public static void main(String[] args) throws IOException {
        new Server();
        JavaPlugin plugin = loadPlugin(new File(args[0]));
        for (Listener l : Bukkit.getPluginManager().getListeners()) System.out.println(l.getClass().getName());
        Path data = plugin.getDataFolder().toPath();
        if (Files.isDirectory(data)) {
            try (Stream<Path> files = Files.walk(data)) {
                files.filter(Files::isRegularFile).sorted().forEach(System.out::println);
            }
        }
        disablePlugin(plugin);
    }
}
