// Stand-in for Brigadier's Suggestions: the completions offered for the end of a command line, sorted.
package com.mojang.brigadier.suggestion;

import java.util.List;

public class Suggestions {
    private final List<String> list;

    public Suggestions(List<String> list) {
        this.list = list.stream().sorted().toList();
    }

    public List<String> getList() {
        return list;
    }
}
