// Stand-in for the game and the Forge loader, doing their part for this mod and no more: it reads
// META-INF/mods.toml, constructs the mod's @Mod class, registers the mod's event subscribers, posts
// VillagerTradesEvent for the four professions and prints the offers of each level.
package net.minecraftforge.host;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.stream.Stream;

import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.tomlj.Toml;

public class Host {
    public static final List<VillagerProfession> PROFESSIONS = List.of(VillagerProfession.f_35593_,
            VillagerProfession.f_35597_, VillagerProfession.f_35586_, VillagerProfession.f_35590_);

    private final List<Class<?>> subscribers = new ArrayList<>();

    /** Loads the mod that META-INF/mods.toml declares, from the classpath root that holds that file. */
    public Host() throws Exception {
        ClassLoader loader = Host.class.getClassLoader();
        URL toml = loader.getResource("META-INF/mods.toml");
        String modId;
        try (InputStream in = toml.openStream()) {
            modId = Toml.parse(in).getArray("mods").getTable(0).getString("modId");
        }
        Path root = Path.of(toml.toURI()).getParent().getParent();
        List<Path> classFiles;
        try (Stream<Path> files = Files.walk(root)) {
            classFiles = files.filter(f -> f.toString().endsWith(".class")).toList();
        }
        for (Path file : classFiles) {
            String name = root.relativize(file).toString().replace(File.separatorChar, '.');
            Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, loader);
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                type.getDeclaredConstructor().newInstance();
            }
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId)) {
                subscribers.add(type);
            }
        }
    }

    /** Calls each registered class's static @SubscribeEvent methods whose parameter takes the event. */
    public void post(Object event) throws ReflectiveOperationException {
        for (Class<?> type : subscribers) {
            for (Method method : type.getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())
                        && method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(null, event);
                }
            }
        }
    }

    /** Posts VillagerTradesEvent for the profession on levels 1 to 5, each an empty list, and returns them. */
    public Int2ObjectMap<List<VillagerTrades.ItemListing>> trades(VillagerProfession profession)
            throws ReflectiveOperationException {
        Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = new Int2ObjectOpenHashMap<>();
        for (int level = 1; level <= 5; level++) {
            trades.put(level, new ArrayList<>());
        }
        post(new VillagerTradesEvent(trades, profession));
        return trades;
    }

    public static void main(String[] args) throws Exception {
        Host host = new Host();
        for (VillagerProfession profession : PROFESSIONS) {
            Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = host.trades(profession);
            System.out.println(profession + ":");
            for (int level = 1; level <= 5; level++) {
                for (VillagerTrades.ItemListing listing : trades.get(level)) {
                    System.out.println("  level " + level + ": " + describe(listing.getOffer(null, new Random())));
                }
            }
        }
    }

    /** The offer's costs and result with their counts, then its max uses, xp and price multiplier. */
    public static String describe(MerchantOffer offer) {
        return offer.getCostA() + (offer.getCostB().isEmpty() ? "" : " + " + offer.getCostB()) + " -> "
                + offer.getResult() + ", max uses " + offer.getMaxUses() + ", xp " + offer.getXp()
                + ", price multiplier " + offer.getPriceMultiplier();
    }
}
