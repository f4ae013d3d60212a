/*
 * Covers the genmogrify command itself: the intro and help text, writing the bundled example,
 * reloading, and the logging of unreadable rules. Every test except the last goes through
 * Console.run. The last builds a server directly and shows that a level 2 source cannot run
 * example or reload but can use help.
 */
package zed.d0c.genmogrify;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static zed.d0c.genmogrify.Console.RULES;
import static zed.d0c.genmogrify.Console.run;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Files;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.Main;

import org.junit.jupiter.api.Test;

class StartTest {
	/**
	 * An asterisk wrapped in ANSI color codes, the way help marks operator commands.
	 */
	private static final String RED_STAR = "\u001B[91m*\u001B[0m";

	@Test
	void startReadsTheConfig() throws Exception {
		// With createExampleAutomatically off, reload finds no file, writes none and logs an
		// IOException.
		String out = run(null, "createExampleAutomatically = false", "genmogrify reload");
		assertFalse(Files.exists(RULES));
		assertTrue(out.contains("IOException loading: genmogrify.json"), out);
	}

	@Test
	void intro() throws Exception {
		assertTrue(run(null, "", "genmogrify").contains("GenMogrify replaces blocks, mobs and items"));
	}

	@Test
	void helpStarsOperatorCommands() throws Exception {
		String out = run(null, "", "/genmogrify help");
		assertTrue(out.contains("example" + RED_STAR) && out.contains("reload" + RED_STAR), out);
		assertTrue(out.contains(RED_STAR + ": operators only"), out);
	}

	@Test
	void helpTopics() throws Exception {
		// The second help line has only a tab for its topic.
		String out = run(null, "", "genmogrify help reload", "genmogrify help \t");
		assertTrue(out.contains("/genmogrify reload reads genmogrify.json again"), out);
		assertTrue(out.contains("Operators only (permission level 3)."), out);
		assertTrue(out.contains("\nexample reload\n"), out);
	}

	@Test
	void exampleWritesTheBundledFileOnce() throws Exception {
		// The second example call leaves the file as it is, so the file still equals the bundled
		// resource.
		String out = run(null, "", "genmogrify example", "genmogrify example");
		assertTrue(out.contains("Example written.") && out.contains("It already exists"), out);
		assertEquals(new String(GenMogrify.class.getResourceAsStream("/data/genmogrify/genmogrify.json").readAllBytes()), Files.readString(RULES));
	}

	@Test
	void reloadFollowsTheNewRules() throws Exception {
		String rule = "{\"item\": \"minecraft:diamond\", \"result\": \"minecraft:%s\"}";
		assertTrue(run(rule.formatted("emerald"), "", "genmogrify reload", "loot minecraft:diamond").contains("Loot: minecraft:emerald x1"));
		// The emerald rule from the previous run still applies here, in a new server, until reload
		// reads the bow rule written for this run.
		String out = run(rule.formatted("bow"), "", "loot minecraft:diamond", "genmogrify reload", "loot minecraft:diamond");
		assertTrue(out.contains("Loot: minecraft:emerald x1") && out.contains("Loot: minecraft:bow x1"), out);
	}

	@Test
	void firstUseWritesAndReadsTheExample() throws Exception {
		// With no rules file and an empty config, reload writes the example and uses it; the
		// checks below look for its emerald, iron sword, frame and birch results.
		String out = run(null, "", "genmogrify reload", "loot minecraft:diamond", "summon minecraft:zombie", "forceload add 0 0");
		assertTrue(Files.exists(RULES));
		assertFalse(out.contains("ERROR"), out);
		assertTrue(out.contains("Loot: minecraft:emerald x1") && out.contains("mainhand=minecraft:iron_sword"), out);
		assertTrue(out.contains("minecraft:end_portal_frame[eye=true,facing=west] x3") && out.contains("minecraft:birch_log[axis=y] x4"), out);
	}

	@Test
	void unreadableRulesAreLoggedAndTheRestKept() throws Exception {
		// The rules are a comment string, an unknown item id, a number, an object with no known
		// key and one valid rule; the bad entries are logged and the valid one still works.
		String out = run("[\"# comment\", {\"item\": \"minecraft:nosuch\", \"result\": \"minecraft:bow\"}, 7, {\"what\": 1},"
				+ " {\"item\": \"minecraft:diamond\", \"result\": \"minecraft:emerald\"}]", "", "genmogrify reload", "loot minecraft:diamond");
		assertTrue(out.contains("ERROR") && out.contains("Expected resource location.  Received \"minecraft:nosuch\""), out);
		assertTrue(out.contains("Invalid JsonElement") && out.contains("Unable to determine if this is a block, entity, or item"), out);
		assertTrue(out.contains("Loot: minecraft:emerald x1"), out);
		assertTrue(run("not json [", "", "genmogrify reload").contains("Unable to parse json file: genmogrify.json"));
	}

	@Test
	void operatorCommandsNeedLevelThree() throws Exception {
		Main server = new Main();
		// A level 2 source whose replies are dropped.
		CommandSourceStack player = new CommandSourceStack(message -> { }, 2);
		assertThrows(CommandSyntaxException.class, () -> server.dispatcher.execute("genmogrify example", player));
		assertThrows(CommandSyntaxException.class, () -> server.dispatcher.execute("genmogrify reload", player));
		// Help stays open at level 2 and returns 0.
		assertEquals(0, server.dispatcher.execute("genmogrify help example", player));
	}
}
