/*
 * Checks that loading the plugin writes plugins/Combat/config.yml and registers exactly these
 * fourteen listener classes, each once, compared by simple class name.
 */
package me.velnevik.combat;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class StartTest extends PluginTest {

    @Test
    public void enablingWritesConfigAndRegistersEachListener() {
        assertTrue(new File("plugins/Combat/config.yml").isFile());
        // Names are sorted, so the order of registration does not matter, while a listener
        // registered twice would show up twice and fail the check.
        List<String> listeners = server.getPluginManager().getListeners().stream()
                .map(l -> l.getClass().getSimpleName()).sorted().collect(Collectors.toList());
        assertEquals(List.of("Achievement", "AnvilCraft", "Arise", "ArmorSkill", "BossMobSpawn", "CraftingBench",
                "DamageEvent", "Events", "Gravity", "LastResort", "MobSkill", "MobSpawn", "Rejuvination", "Scroll"),
                listeners);
    }
}
