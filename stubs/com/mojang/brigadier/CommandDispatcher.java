// Stand-in for Brigadier's CommandDispatcher: holds the command tree, parses and runs lines, and completes them.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    /**
     * Brigadier's register returns the built LiteralCommandNode; this stub keeps the builder in
     * the tree and returns nothing.
     */
    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = walk(new StringReader(input), source, arguments);
        if (node == root || node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /**
     * Brigadier takes a ParseResults from parse here; this stub takes the raw line and the source
     * and completes only the word after the last space.
     */
    @SuppressWarnings("unchecked")
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        int start = input.lastIndexOf(' ') + 1;
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = walk(new StringReader(input.substring(0, Math.max(start - 1, 0))), source, arguments);
        String partial = input.substring(start);
        List<String> completions = new ArrayList<>();
        for (ArgumentBuilder<S, ?> child : node.getArguments()) {
            if (!child.getRequirement().test(source)) continue;
            if (child instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().startsWith(partial)) completions.add(literal.getLiteral());
            SuggestionProvider<S> provider = child instanceof RequiredArgumentBuilder<?, ?> ? ((RequiredArgumentBuilder<S, ?>) child).getSuggestionsProvider() : null;
            if (provider != null) completions.addAll(provider.getSuggestions(new CommandContext<>(source, arguments), new SuggestionsBuilder(input, start)).join().getList());
        }
        return CompletableFuture.completedFuture(new Suggestions(completions));
    }

    // Follows the input through the tree, one space-separated node at a time, and returns the last node reached.
    private ArgumentBuilder<S, ?> walk(StringReader reader, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        ArgumentBuilder<S, ?> node = root;
        while (reader.canRead()) {
            if (node != root) {
                if (reader.peek() != ' ') throw new CommandSyntaxException("Expected whitespace to end one argument: " + reader.getString());
                reader.setCursor(reader.getCursor() + 1);
            }
            ArgumentBuilder<S, ?> next = null;
            int start = reader.getCursor();
            // Brigadier tries every relevant branch and keeps the best parse; here the first
            // permitted child that matches wins, and a failing argument parse throws at once.
            for (ArgumentBuilder<S, ?> child : node.getArguments()) {
                if (!child.getRequirement().test(source)) continue;
                reader.setCursor(start);
                if (child instanceof LiteralArgumentBuilder<?> literal) {
                    if (!literal.getLiteral().equals(reader.readUnquotedString())) continue;
                } else if (child instanceof RequiredArgumentBuilder<?, ?> argument) {
                    arguments.put(argument.getName(), argument.getType().parse(reader));
                }
                next = child;
                break;
            }
            if (next == null) throw new CommandSyntaxException("Unknown or incomplete command: " + reader.getString());
            node = next;
        }
        return node;
    }
}
