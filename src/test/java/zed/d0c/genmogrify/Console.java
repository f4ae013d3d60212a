package zed.d0c.genmogrify;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.Main;

// Boots the stand-in server in the scratch folder (the tests' working directory) and drives it with console lines.
final class Console {
	static final Path RULES = Path.of("genmogrify.json");

	// rules: the genmogrify.json to write, or null for none; config: the lines of config/genmogrify-common.toml.
	static String run(String rules, String config, String... lines) throws Exception {
		// The file would otherwise survive from an earlier run in the shared folder; null leaves
		// none.
		Files.deleteIfExists(RULES);
		if (rules != null) Files.writeString(RULES, rules);
		Files.createDirectories(Path.of("config"));
		Files.writeString(Path.of("config/genmogrify-common.toml"), config);
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// stderr goes to the same buffer, so logged errors appear in the returned text.
		PrintStream out = System.out, err = System.err, capture = new PrintStream(output, true, StandardCharsets.UTF_8);
		System.setOut(capture);
		System.setErr(capture);
		// The streams are put back even when a command throws.
		try {
			Main server = new Main();
			for (String line : lines) server.execute(line);
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		return output.toString(StandardCharsets.UTF_8);
	}
}
