/*
 * Checks the villager trades the mod adds by loading it through Host, which posts
 * VillagerTradesEvent to the mod's subscribers. Each check asks Host for a profession's trades,
 * which start as five empty level lists. It then compares the listing count per level and one
 * offer rendered by Host.describe. Other tests check that an unknown profession gets nothing, that
 * listings already present stay first, and that each getOffer call builds new stacks.
 */
package net.talletia.tradeoverhaul;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.host.Host;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mod's trades, as the host loads the mod from mods.toml and posts the event to its subscriber. */
class ModEventsTest {
    /**
     * Built once before all tests; each trades call makes new lists, so tests share no trade
     * state.
     */
    private static Host host;

    @BeforeAll
    static void load() throws Exception {
        host = new Host();
    }

    /**
     * Reads levels 1 to 5 in order; a missing level gives null from get and throws here.
     */
    private static int[] sizes(Int2ObjectMap<List<VillagerTrades.ItemListing>> trades) {
        return new int[] {trades.get(1).size(), trades.get(2).size(), trades.get(3).size(), trades.get(4).size(),
                trades.get(5).size()};
    }

    /** Asserts how many listings levels 1 to 5 hold once the event is posted, and the offer of one listing. */
    private static void assertTrades(VillagerProfession profession, int[] counts, int level, int index, String offer)
            throws Exception {
        // The listing is picked by level and index, e.g. level 5 index 0 is the sole listing of
        // the first test.
        Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = host.trades(profession);
        assertArrayEquals(counts, sizes(trades));
        // Passes a null trader and a new Random, so the listing must not need the trader.
        assertEquals(offer, Host.describe(trades.get(level).get(index).getOffer(null, new Random())));
    }

    @Test
    void addsTheTradesOfF35593() throws Exception {
        // No second cost, so describe omits the " + " part.
        assertTrades(VillagerProfession.f_35593_, new int[] {0, 0, 0, 0, 1}, 5, 0,
                "5 f_42616_ -> 1 f_41863_, max uses 10, xp 8, price multiplier 0.02");
    }

    @Test
    void addsTheTradesOfF35597() throws Exception {
        assertTrades(VillagerProfession.f_35597_, new int[] {2, 2, 4, 0, 0}, 3, 2,
                "15 f_42616_ -> 7 f_42487_, max uses 10, xp 8, price multiplier 0.02");
    }

    @Test
    void addsTheTradesOfF35586() throws Exception {
        // Cost B is not empty here, so describe shows it after " + ".
        assertTrades(VillagerProfession.f_35586_, new int[] {7, 5, 5, 3, 2}, 4, 1,
                "19 f_42616_ + 4 f_42415_ -> 1 f_42474_, max uses 7, xp 8, price multiplier 0.3");
    }

    @Test
    void addsTheTradesOfF35590() throws Exception {
        assertTrades(VillagerProfession.f_35590_, new int[] {3, 2, 11, 9, 3}, 5, 1,
                "1 f_42616_ -> 24 f_41868_, max uses 5, xp 8, price multiplier 0.5");
    }

    @Test
    void addsNothingToAnotherProfession() throws Exception {
        // A new profession instance, not one of the four constants, leaves all five levels empty.
        assertArrayEquals(new int[] {0, 0, 0, 0, 0}, sizes(host.trades(new VillagerProfession("other"))));
    }

    @Test
    void keepsTheListingsAlreadyThereFirst() throws Exception {
        // Never invoked; only its identity is compared.
        VillagerTrades.ItemListing existing = (trader, rand) -> null;
        for (VillagerProfession profession : Host.PROFESSIONS) {
            Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = new Int2ObjectOpenHashMap<>();
            for (int level = 1; level <= 5; level++) {
                // Wrapped in ArrayList because List.of is immutable and the subscriber must be
                // able to add.
                trades.put(level, new ArrayList<>(List.of(existing)));
            }
            host.post(new VillagerTradesEvent(trades, profession));
            for (int level = 1; level <= 5; level++) {
                // Index 0 still holding the existing listing shows the mod appended after it
                // rather than inserting or replacing.
                assertSame(existing, trades.get(level).get(0));
            }
        }
    }

    @Test
    void buildsFreshStacksForEachOffer() throws Exception {
        VillagerTrades.ItemListing listing = host.trades(VillagerProfession.f_35586_).get(4).get(0);
        MerchantOffer first = listing.getOffer(null, new Random());
        MerchantOffer second = listing.getOffer(null, new Random());
        // Compares identity only: equal contents pass, but a stack shared between offers fails.
        assertNotSame(first.getCostA(), second.getCostA());
        assertNotSame(first.getCostB(), second.getCostB());
        assertNotSame(first.getResult(), second.getResult());
    }
}
