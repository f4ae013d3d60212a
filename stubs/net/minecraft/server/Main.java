// Stand-in for Minecraft's dedicated server: loads the mods on the classpath as NeoForge does, makes a small world, and runs console commands.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EndPortalFrameBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.bus.EventBus;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class Main {
    private static final String[] ANSI_COLORS = {"30", "34", "32", "36", "31", "35", "33", "37", "90", "94", "92", "96", "91", "95", "93", "97"};

    static { // as the game's bootstrap does: the registries are filled before any mod loads
        List.of(Blocks.AIR, Items.AIR, EntityType.ZOMBIE, NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS);
    }

    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final CommandSourceStack console = new CommandSourceStack(message -> say(message.getString()), 4);
    private final Map<ResourceLocation, ServerLevel> levels = new HashMap<>();
    private final List<IGlobalLootModifier> lootModifiers = new ArrayList<>();
    private ServerLevel level = level("minecraft:overworld");

    public Main() throws Exception {
        ClassLoader loader = Main.class.getClassLoader();
        for (URL modsToml : Collections.list(loader.getResources("META-INF/mods.toml"))) loadMod(Path.of(modsToml.toURI()), loader);
        // NeoForge reads global_loot_modifiers from data packs and honours their replace flag;
        // here each such list on the classpath is read once, after the mods load so that their
        // serializers exist.
        for (URL list : Collections.list(loader.getResources("data/neoforge/loot_modifiers/global_loot_modifiers.json"))) {
            for (JsonElement entry : readJson(list).getAsJsonArray("entries")) {
                ResourceLocation id = new ResourceLocation(entry.getAsString());
                JsonObject modifier = readJson(loader.getResource("data/" + id.namespace() + "/loot_modifiers/" + id.path() + ".json"));
                lootModifiers.add(NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.get(new ResourceLocation(modifier.get("type").getAsString())).parse(modifier));
            }
        }
        registerCommands();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public static void main(String[] args) throws Exception {
        Main server = new Main();
        say("Stand-in server ready. Commands: genmogrify ..., forceload add <x> <z>, summon <entity> [<item>], kill, loot <item>..., dimension <id>, stop");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && server.execute(line); line = in.readLine()) {
        }
    }

    // Finds the mod's classes under the root that holds its mods.toml, constructs its @Mod class and subscribes its listeners, then reads its config.
    private void loadMod(Path modsToml, ClassLoader loader) throws Exception {
        Path root = modsToml.getParent().getParent();
        Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(modsToml));
        if (!modId.find()) return;
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(file -> file.toString().endsWith(".class")).toList()) {
                classes.add(Class.forName(root.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", ""), false, loader));
            }
        }
        IEventBus modBus = new EventBus();
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(Mod.class)) type.getDeclaredConstructor(IEventBus.class).newInstance(modBus);
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null) (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
        }
        Path lang = root.resolve("assets/" + modId.group(1) + "/lang/en_us.json");
        if (Files.exists(lang)) try (InputStream in = Files.newInputStream(lang)) {
            Language.getInstance().load(in);
        }
        for (ModConfig config : ModLoadingContext.get().configs) {
            Path file = Path.of("config", modId.group(1) + "-" + config.type().name().toLowerCase(Locale.ROOT) + ".toml");
            Map<String, String> values = new HashMap<>();
            // Lines are split at the first '=' and trimmed, with no sections, quoting or types, so
            // name = "x" keeps its quotes; NeoForge parses the file as TOML.
            for (String line : Files.exists(file) ? Files.readAllLines(file) : List.<String>of()) {
                String[] pair = line.split("=", 2);
                if (pair.length == 2) values.put(pair[0].trim(), pair[1].trim());
            }
            config.spec().acceptConfig(values);
        }
        ModLoadingContext.get().configs.clear();
        modBus.post(new ModConfigEvent());
    }

    private static JsonObject readJson(URL url) throws Exception {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private ServerLevel level(String id) {
        return levels.computeIfAbsent(new ResourceLocation(id), location -> new ServerLevel(new ResourceKey<>(location)));
    }

    private static <T> T lookup(Registry<T> registry, String id) throws CommandSyntaxException {
        T value = registry.get(new ResourceLocation(id));
        if (value == null) throw new CommandSyntaxException("Unknown id: " + id);
        return value;
    }

    private void registerCommands() {
        dispatcher.register(Commands.literal("forceload").then(Commands.literal("add").then(Commands.argument("x z", StringArgumentType.greedyString())
                .executes(context -> forceload(context.getArgument("x z", String.class).split(" "))))));
        // The game's summon takes a position and NBT; here the optional second word is an item id
        // given to the entity, which always appears at 0 6 0.
        dispatcher.register(Commands.literal("summon").then(Commands.argument("entity item", StringArgumentType.greedyString())
                .executes(context -> summon(context.getArgument("entity item", String.class).split(" ")))));
        dispatcher.register(Commands.literal("kill").executes(context -> kill()));
        // The game's loot needs a target and a source such as a loot table; here one of each
        // listed item goes straight through the global loot modifiers.
        dispatcher.register(Commands.literal("loot").then(Commands.argument("items", StringArgumentType.greedyString())
                .executes(context -> loot(context.getArgument("items", String.class).split(" ")))));
        dispatcher.register(Commands.literal("dimension").then(Commands.argument("id", StringArgumentType.string()).executes(context -> {
            level = level(context.getArgument("id", String.class));
            say("Now in " + level.dimension().location());
            return 0;
        })));
    }

    private int forceload(String[] xz) {
        // These are chunk coordinates; the game's forceload add takes block columns, so block x 32
        // is chunk 2 there.
        int chunkX = Integer.parseInt(xz[0]), chunkZ = Integer.parseInt(xz[1]);
        // x goes in the high 32 bits and z in the low; ChunkPos.asLong does the reverse, so chunk
        // 1 0 is 4294967296 here but 1 in the game.
        long key = (long) chunkX << 32 | (chunkZ & 0xFFFFFFFFL);
        boolean isNew = !level.chunks.containsKey(key);
        ChunkAccess chunk = level.chunks.computeIfAbsent(key, ignored -> generate(chunkX, chunkZ));
        NeoForge.EVENT_BUS.post(new ChunkEvent.Load(chunk, level, isNew));
        Map<String, Integer> counts = new TreeMap<>();
        chunk.findBlocks(state -> true, (pos, state) -> counts.merge(state.toString(), 1, Integer::sum));
        say("Chunk " + chunkX + " " + chunkZ + " of " + level.dimension().location() + (isNew ? " (new):" : " (loaded):"));
        counts.forEach((state, count) -> say("  " + state + " x" + count));
        return counts.size();
    }

    // Bedrock, stone with a few ores, dirt, grass, an upright oak trunk and a lying birch log; chunk 0 0 also has a stronghold's portal ring.
    private static ChunkAccess generate(int chunkX, int chunkZ) {
        ChunkAccess chunk = new ChunkAccess(chunkX, chunkZ);
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // Only y 0 to 5 is filled; the game's overworld runs from y -64 to 319 and is
                // shaped by noise.
                for (int y = 0; y < 6; y++) chunk.setBlockState(new BlockPos(x, y, z), (y == 0 ? Blocks.BEDROCK : y < 4 ? Blocks.STONE : y == 4 ? Blocks.DIRT : Blocks.GRASS_BLOCK).defaultBlockState(), false);
            }
        }
        for (int[] ore : new int[][]{{2, 2, 2}, {13, 3, 4}, {4, 1, 11}, {10, 2, 13}}) {
            chunk.setBlockState(new BlockPos(ore[0], ore[1], ore[2]), (ore[0] < 10 ? Blocks.IRON_ORE : Blocks.DIAMOND_ORE).defaultBlockState(), false);
        }
        for (int i = 0; i < 4; i++) chunk.setBlockState(new BlockPos(2, 6 + i, 2), Blocks.OAK_LOG.defaultBlockState(), false);
        BlockState lyingLog = Blocks.BIRCH_LOG.defaultBlockState().setValue(RotatedPillarBlock.AXIS, Direction.Axis.X);
        for (int i = 0; i < 3; i++) chunk.setBlockState(new BlockPos(11 + i, 6, 13), lyingLog, false);
        if (chunkX == 0 && chunkZ == 0) {
            for (int i = 6; i <= 8; i++) {
                chunk.setBlockState(new BlockPos(i, 6, 5), frame(Direction.SOUTH), false);
                chunk.setBlockState(new BlockPos(i, 6, 9), frame(Direction.NORTH), false);
                chunk.setBlockState(new BlockPos(5, 6, i), frame(Direction.EAST), false);
                chunk.setBlockState(new BlockPos(9, 6, i), frame(Direction.WEST), false);
            }
        }
        return chunk;
    }

    private static BlockState frame(Direction facing) {
        return Blocks.END_PORTAL_FRAME.defaultBlockState().setValue(EndPortalFrameBlock.FACING, facing);
    }

    private int summon(String[] ids) throws CommandSyntaxException {
        EntityType<?> type = lookup(BuiltInRegistries.ENTITY_TYPE, ids[0]);
        ItemStack stack = ids.length > 1 ? new ItemStack(lookup(BuiltInRegistries.ITEM, ids[1])) : null;
        int before = level.entities.size();
        if (spawn(type, stack) == null) say("Spawn of " + ids[0] + " cancelled");
        level.entities.subList(before, level.entities.size()).forEach(entity -> say("Joined: " + describe(entity)));
        return 0;
    }

    // The stack goes into a mob's main hand before the spawn event, or into an item frame.
    private <T extends Entity> T spawn(EntityType<T> type, ItemStack stack) {
        return type.spawn(level, entity -> {
            if (stack != null && entity instanceof Mob mob) mob.setItemSlot(EquipmentSlot.MAINHAND, stack);
            if (stack != null && entity instanceof ItemFrame frame) frame.setItem(stack, false);
        }, new BlockPos(0, 6, 0), MobSpawnType.COMMAND, false, false);
    }

    private static String describe(Entity entity) {
        StringBuilder text = new StringBuilder(BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).toString());
        if (entity instanceof ItemFrame frame) text.append(" holding ").append(frame.getItem());
        if (entity instanceof Mob mob) {
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                if (!mob.getItemBySlot(slot).isEmpty()) text.append(' ').append(slot.getName()).append('=').append(mob.getItemBySlot(slot));
            }
        }
        return text.toString();
    }

    // Each mob dies; its equipment is its drops, posted in LivingDropsEvent before they are printed.
    private int kill() {
        // Only mobs die, and each equipped stack drops whole; the game's kill with no target kills
        // the executor, and mob drops also come from loot tables.
        for (Entity entity : List.copyOf(level.entities)) {
            if (!(entity instanceof Mob mob)) continue;
            level.entities.remove(mob);
            List<ItemEntity> drops = new ArrayList<>();
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                if (!mob.getItemBySlot(slot).isEmpty()) drops.add(new ItemEntity(mob.getItemBySlot(slot)));
            }
            NeoForge.EVENT_BUS.post(new LivingDropsEvent(mob, drops));
            say(describe(mob) + " died, dropping: " + drops.stream().map(drop -> drop.getItem().toString()).collect(Collectors.joining(", ")));
        }
        return 0;
    }

    private int loot(String[] ids) throws CommandSyntaxException {
        ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
        for (String id : ids) loot.add(new ItemStack(lookup(BuiltInRegistries.ITEM, id)));
        for (IGlobalLootModifier modifier : lootModifiers) loot = modifier.apply(loot, new LootContext(level));
        say("Loot: " + loot.stream().map(ItemStack::toString).collect(Collectors.joining(", ")));
        return loot.size();
    }

    // Runs one console line as the console source, or prints the completions of a line ending in a tab; false on "stop".
    public boolean execute(String line) {
        String command = line.startsWith("/") ? line.substring(1) : line;
        try {
            if (command.endsWith("\t")) say(String.join(" ", dispatcher.getCompletionSuggestions(command.substring(0, command.length() - 1), console).join().getList()));
            else if (command.trim().equals("stop")) return false;
            else if (!command.isBlank()) dispatcher.execute(command.trim(), console);
        } catch (Exception e) {
            say(e.getMessage());
        }
        return true;
    }

    // Prints to the console, turning the game's colour codes into the terminal's.
    private static void say(String text) {
        System.out.println(Pattern.compile("\u00A7([0-9a-fr])").matcher(text)
                .replaceAll(code -> "\u001B[" + (code.group(1).equals("r") ? "0" : ANSI_COLORS[Character.digit(code.group(1).charAt(0), 16)]) + "m"));
    }
}
