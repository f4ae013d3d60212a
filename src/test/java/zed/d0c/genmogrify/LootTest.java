/*
 * Runs the loot console command under three item rules: a plain swap, a swap tied to the nether,
 * and a rule with only properties that writes NBT onto the same item.
 */
package zed.d0c.genmogrify;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static zed.d0c.genmogrify.Console.run;

import org.junit.jupiter.api.Test;

class LootTest {
	@Test
	void lootIsReplacedThroughTheGlobalLootModifier() throws Exception {
		String out = run("[{\"item\": \"minecraft:diamond\", \"result\": \"minecraft:emerald\"},"
				+ " {\"item\": \"minecraft:bow\", \"dimension\": \"minecraft:the_nether\", \"result\": \"minecraft:crossbow\"},"
				+ " {\"item\": \"minecraft:iron_sword\", \"result\": {\"properties\": {\"Damage\": 5, \"Unbreakable\": true, \"scale\": \"1.5f\", \"level\": \"-3b\", \"name\": \"Steve2s\", \"ids\": [\"-1b\", \"2b\"], \"flags\": [true]}}}]",
				"", "genmogrify reload", "loot minecraft:iron_sword", "loot minecraft:diamond minecraft:bow", "dimension minecraft:the_nether", "loot minecraft:diamond minecraft:bow");
		// true gives 1b, strings with a suffix such as "1.5f" and "-3b" become typed numbers,
		// "Steve2s" stays a string, and a list of byte strings becomes a byte array.
		assertTrue(out.contains("Loot: minecraft:iron_sword x1{Damage:5,Unbreakable:1b,scale:1.5f,level:-3b,name:\"Steve2s\",ids:[B;-1,2],flags:[1b]}\n"), out);
		assertTrue(out.contains("Loot: minecraft:emerald x1, minecraft:bow x1\n"), out);
		assertTrue(out.contains("Loot: minecraft:emerald x1, minecraft:crossbow x1\n"), out);
	}
}
