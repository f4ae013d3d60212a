/*
 * Checks rules on mobs through summon and kill console lines. An entity rule can cancel a spawn
 * and put another mob in its place, or set a mob's inventory. Item rules replace held equipment,
 * an item frame's item and drops. Every case first reloads the rules through summon().
 */
package zed.d0c.genmogrify;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static zed.d0c.genmogrify.Console.run;

import org.junit.jupiter.api.Test;

class MobTest {
	/**
	 * Puts "genmogrify reload" ahead of the given lines so the rules are read before anything
	 * spawns, and runs with an empty config.
	 */
	private static String summon(String rules, String... lines) throws Exception {
		String[] all = new String[lines.length + 1];
		all[0] = "genmogrify reload";
		System.arraycopy(lines, 0, all, 1, lines.length);
		return run(rules, "", all);
	}

	@Test
	void replacedMobSpawnsInstead() throws Exception {
		String out = summon("{\"entity\": \"minecraft:zombie\", \"result\": \"minecraft:skeleton\"}", "summon minecraft:zombie");
		// The skeleton that joins in its place still holds its bow.
		assertTrue(out.contains("Spawn of minecraft:zombie cancelled\nJoined: minecraft:skeleton mainhand=minecraft:bow x1\n"), out);
	}

	@Test
	void inventoryRuleBeatsTheSkeletonsBow() throws Exception {
		String out = summon("{\"entity\": \"minecraft:skeleton\", \"result\": {\"inventory\": {\"mainhand\": \"minecraft:iron_sword\", \"head\": [\"minecraft:diamond\"]}}}",
				"summon minecraft:skeleton");
		// The inventory rule's iron_sword takes the mainhand over the bow, and a one-item list for
		// head gives that item.
		assertTrue(out.contains("Joined: minecraft:skeleton mainhand=minecraft:iron_sword x1 head=minecraft:diamond x1\n"), out);
	}

	@Test
	void equipmentIsReplaced() throws Exception {
		// One "items" rule covers both the skeleton's bow and the diamond the zombie is summoned
		// holding.
		String out = summon("{\"items\": [\"minecraft:bow\", \"minecraft:diamond\"], \"result\": \"minecraft:crossbow\"}",
				"summon minecraft:skeleton", "summon minecraft:zombie minecraft:diamond");
		assertTrue(out.contains("Joined: minecraft:skeleton mainhand=minecraft:crossbow x1\n"), out);
		assertTrue(out.contains("Joined: minecraft:zombie mainhand=minecraft:crossbow x1\n"), out);
	}

	@Test
	void itemFrameItemIsReplaced() throws Exception {
		String out = summon("{\"item\": \"minecraft:diamond\", \"result\": \"minecraft:emerald\"}", "summon minecraft:item_frame minecraft:diamond");
		assertTrue(out.contains("Joined: minecraft:item_frame holding minecraft:emerald x1\n"), out);
	}

	@Test
	void dropsAreReplaced() throws Exception {
		// The inventory rule's diamond is still a diamond when the zombie joins; only the drop on
		// death becomes an emerald.
		String out = summon("[{\"entity\": \"minecraft:zombie\", \"result\": {\"inventory\": {\"mainhand\": \"minecraft:diamond\"}}},"
				+ " {\"item\": \"minecraft:diamond\", \"result\": \"minecraft:emerald\"}]", "summon minecraft:zombie", "kill");
		assertTrue(out.contains("Joined: minecraft:zombie mainhand=minecraft:diamond x1\n"), out);
		assertTrue(out.contains("died, dropping: minecraft:emerald x1\n"), out);
	}

	@Test
	void itemRuleWithPropertiesMatchesOnlyThoseTags() throws Exception {
		// The level rule matches nothing. The owner rule turns the zombie's tagged bow into a
		// crossbow and keeps the tag, but it leaves the skeleton's untagged bow alone. The exact
		// rule skips the diamond because that item also carries a name.
		String out = summon("""
				[ {"entity": "minecraft:zombie", "result": {"inventory": {"mainhand": {"item": "minecraft:bow", "properties": {"owner": "steve"}},
				    "offhand": {"item": "minecraft:diamond", "properties": {"owner": "steve", "name": "gem"}}}}},
				  {"item": "minecraft:bow", "properties": {"level": 5}, "result": "minecraft:emerald"},
				  {"item": "minecraft:bow", "properties": {"owner": "steve"}, "result": "minecraft:crossbow"},
				  {"item": "minecraft:diamond", "properties": {"owner": "steve"}, "exactMatchProperties": true, "result": "minecraft:emerald"} ]""",
				"summon minecraft:skeleton", "summon minecraft:zombie", "kill");
		assertTrue(out.contains("Joined: minecraft:skeleton mainhand=minecraft:bow x1\n"), out);
		assertTrue(out.contains("minecraft:zombie mainhand=minecraft:bow x1{owner:\"steve\"} offhand=minecraft:diamond x1{owner:\"steve\",name:\"gem\"} died, dropping: "
				+ "minecraft:crossbow x1{owner:\"steve\"}, minecraft:diamond x1{owner:\"steve\",name:\"gem\"}\n"), out);
	}
}
