// Stand-in for the Bukkit API: only what this plugin calls.
package org.bukkit;

public enum ChatColor {
    BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY, DARK_GRAY, BLUE, GREEN, AQUA, RED,
    LIGHT_PURPLE, YELLOW, WHITE, MAGIC, BOLD, STRIKETHROUGH, UNDERLINE, ITALIC, RESET;

    @Override
    public String toString() { return "\u00A7" + "0123456789abcdefklmnor".charAt(ordinal()); }

    public static String stripColor(String s) { return s == null ? null : s.replaceAll("(?i)\u00A7[0-9a-fk-or]", ""); }
}
