// Stand-in for Brigadier's StringArgumentType: a word or quoted phrase, or the rest of the line.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;

public class StringArgumentType {
    public static ArgumentType<String> string() {
        return StringReader::readString;
    }

    public static ArgumentType<String> greedyString() {
        return reader -> {
            String rest = reader.getRemaining();
            reader.setCursor(reader.getString().length());
            return rest;
        };
    }
}
