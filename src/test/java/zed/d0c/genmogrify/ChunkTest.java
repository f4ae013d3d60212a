/*
 * Generates chunks with forceload lines through Console.run and splits the printed output into one
 * block of block-state counts per chunk. In the first test the rules swap an ore, turn logs to
 * birch, set the frames' eyes while keeping each facing, and change stone only in the nether. The
 * second test turns the frames into stone, and a portal still forms. The last test shows that a
 * chunk generated before a reload keeps its blocks, and that the end gets no portal without
 * forceEndPortals.
 */
package zed.d0c.genmogrify;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static zed.d0c.genmogrify.Console.run;

import java.util.regex.MatchResult;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class ChunkTest {
	private static final String RULES = """
			[ "// chunk rules",
			  {"block": "minecraft:diamond_ore", "result": "minecraft:emerald_ore"},
			  {"type": "block", "tag": "minecraft:logs", "properties": {"axis": "y"}, "result": "minecraft:birch_log"},
			  {"block": "minecraft:end_portal_frame", "result": {"properties": {"eye": "true"}, "copyProperties": true}},
			  {"block": "minecraft:stone", "dimension": "minecraft:the_nether", "result": "minecraft:netherrack"} ]""";

	// The output of each forceload: its heading and the block states it lists.
	private static String[] chunks(String out) {
		// Each match is a "Chunk" heading plus the lines under it that are indented by two spaces,
		// in the order the forceload lines ran.
		return Pattern.compile("Chunk .*\n(  .*\n)*").matcher(out).results().map(MatchResult::group).toArray(String[]::new);
	}

	@Test
	void newChunksFollowTheRules() throws Exception {
		// chunks[0] and chunks[1] are overworld chunks 0 0 and 1 0; chunks[2] is nether chunk 0 0,
		// generated after the dimension line.
		String[] chunks = chunks(run(RULES, "forceEndPortals = true", "genmogrify reload", "forceload add 0 0", "forceload add 1 0",
				"dimension minecraft:the_nether", "forceload add 0 0"));
		String overworld = chunks[0];
		assertTrue(overworld.contains("emerald_ore x2") && !overworld.contains("diamond_ore"), overworld);
		assertTrue(overworld.contains("birch_log[axis=y] x4") && overworld.contains("birch_log[axis=x] x3") && !overworld.contains("oak_log"), overworld);
		for (String facing : new String[]{"east", "north", "south", "west"}) {
			assertTrue(overworld.contains("end_portal_frame[eye=true,facing=" + facing + "] x3"), overworld);
		}
		// Four sides of three frames make 12 frames around a 3 by 3 opening, hence the nine portal
		// blocks.
		assertTrue(overworld.contains("minecraft:end_portal x9") && overworld.contains("minecraft:stone x764") && !overworld.contains("netherrack"), overworld);
		assertFalse(chunks[1].contains("end_portal"), chunks[1]);
		assertTrue(chunks[2].contains("the_nether (new)") && chunks[2].contains("minecraft:netherrack x764") && !chunks[2].contains("stone"), chunks[2]);
	}

	@Test
	void portalFormsInFramesMogrifiedIntoOtherBlocks() throws Exception {
		String chunk = chunks(run("{\"block\": \"minecraft:end_portal_frame\", \"result\": \"minecraft:stone\"}", "forceEndPortals = true",
				"genmogrify reload", "forceload add 0 0"))[0];
		// 776 = 764 + 12: every frame is now counted as stone, yet the nine portal blocks still
		// form inside them.
		assertTrue(chunk.contains("minecraft:end_portal x9") && chunk.contains("minecraft:stone x776") && !chunk.contains("end_portal_frame"), chunk);
	}

	@Test
	void oldChunksStayAndNoPortalWithoutTheConfig() throws Exception {
		String[] chunks = chunks(run(null, "createExampleAutomatically = false", "genmogrify reload", "forceload add 0 0",
				"genmogrify example", "genmogrify reload", "forceload add 0 0", "dimension minecraft:the_end", "forceload add 0 0"));
		assertTrue(chunks[0].contains("oak_log[axis=y] x4") && chunks[0].contains("end_portal_frame[eye=false,facing=west] x3"), chunks[0]);
		// Loading the example rules leaves the already generated chunk as it was; only its label
		// changes from new to loaded.
		assertEquals(chunks[0].replace("(new)", "(loaded)"), chunks[1]);
		// The trailing " x" keeps end_portal_frame from matching, so this finds no portal block
		// even though the example rules set eye=true.
		assertTrue(chunks[2].contains("end_portal_frame[eye=true,facing=west] x3") && !chunks[2].contains("end_portal x"), chunks[2]);
	}
}
