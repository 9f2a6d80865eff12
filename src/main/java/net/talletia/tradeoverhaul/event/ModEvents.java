/*
 * Adds fixed villager trades for four professions when Forge builds the trade tables. The one
 * static handler gets a VillagerTradesEvent for one profession at a time and compares its type
 * against four profession constants. On a match, it appends listings to the per-level lists from
 * getTrades, which are keyed by levels 1 to 5. Each listing is a lambda that ignores its trader
 * and random arguments and builds a new MerchantOffer on every call, so the trade terms never
 * vary, while use counts are never shared between the offers it produces. The handler only adds
 * entries, so they sit beside whatever the lists already hold.
 */
package net.talletia.tradeoverhaul.event;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.List;

import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The annotation is what registers the static handler on the Forge event bus under this mod id;
 * without it, or if the method were not static, no listing would ever be added.
 */
@Mod.EventBusSubscriber(modid = "tradeoverhaul")
public class ModEvents {

    /**
     * Runs once per profession as the tables are assembled. A profession that matches none of the
     * four constants is left unchanged.
     */
    @SubscribeEvent
    public static void addCustomTrades(VillagerTradesEvent event) {

        // Adds a single level-5 listing. trades.get(5) must return a list, or the add throws a
        // NullPointerException, so this code relies on the event map holding an entry for every
        // level it touches.
        if(event.getType() == VillagerProfession.f_35593_) {
            Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = event.getTrades();

            // Because the lambda parameters are unused, the offer is identical every time: 5 of
            // f_42616_ in, 1 of f_41863_ out, usable 10 times before restock, granting the
            // villager 8 experience per trade.
            trades.get(5).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 5),
                    new ItemStack(Items.f_41863_, 1),
                    10, 8, 0.02F));

        }

        // Eight listings across levels 1 to 3. In each two-stack MerchantOffer, the first stack is
        // the cost and the second is the result, followed by max uses, villager experience and
        // price multiplier.
        if(event.getType() == VillagerProfession.f_35597_) {
            Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = event.getTrades();

            // Both level-1 listings pay out f_42616_. Five of f_41876_ buy 1, and 12 of f_42489_
            // buy 2, which is 6 per unit.
            trades.get(1).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_41876_, 5),
                    new ItemStack(Items.f_42616_, 1),
                    10, 8, 0.02F));

            trades.get(1).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42489_, 12),
                    new ItemStack(Items.f_42616_, 2),
                    10, 8, 0.02F));

            // At level 2 the direction reverses: f_42616_ becomes the cost, at 2 per single result
            // item.
            trades.get(2).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 2),
                    new ItemStack(Items.f_41933_, 1),
                    10, 8, 0.02F));

            trades.get(2).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 2),
                    new ItemStack(Items.f_42140_, 1),
                    10, 8, 0.02F));

            // Level 3 mixes directions. One f_42571_ sells for 3 of f_42616_, while the listings
            // after it cost f_42616_.
            trades.get(3).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42571_, 1),
                    new ItemStack(Items.f_42616_, 3),
                    10, 8, 0.02F));

            trades.get(3).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 3),
                    new ItemStack(Items.f_42666_, 1),
                    10, 8, 0.02F));

            // This listing has the largest result count for this profession: one trade yields 7 of
            // f_42487_.
            trades.get(3).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 15),
                    new ItemStack(Items.f_42487_, 7),
                    10, 8, 0.02F));

            // Three of f_42616_ for 2 of f_42617_ is 1.5 per unit, so a full stock of 10 uses
            // costs 30.
            trades.get(3).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 3),
                    new ItemStack(Items.f_42617_, 2),
                    10, 8, 0.02F));
        }

        // This table has listings at all five levels, and the trade parameters rise with the
        // level. Levels 1 and 2 give 10 uses at multiplier 0.02, level 3 gives 15 uses at 0.2,
        // level 4 gives 7 at 0.3, and level 5 gives 3 at 0.5. Experience stays 8 throughout.
        if(event.getType() == VillagerProfession.f_35586_) {
            Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = event.getTrades();

            // Seventeen of f_42414_ buy 1 of f_42616_. With 10 uses, one full stock absorbs 170
            // items and pays out 10.
            trades.get(1).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42414_, 17),
                    new ItemStack(Items.f_42616_, 1),
                    10, 8, 0.02F));

            trades.get(1).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42484_, 48),
                    new ItemStack(Items.f_42616_, 1),
                    10, 8, 0.02F));

            trades.get(1).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 1),
                    new ItemStack(Items.f_42398_, 5),
                    10, 8, 0.02F));

            // This pairs with the level-2 listing that sells f_42749_ at 11 per f_42616_. Selling
            // 48 earns 1, but that 1 buys back only 11, so cycling the two trades loses items.
            trades.get(1).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42749_, 48),
                    new ItemStack(Items.f_42616_, 1),
                    10, 8, 0.02F));

            trades.get(1).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 1),
                    new ItemStack(Items.f_42587_, 8),
                    10, 8, 0.02F));

            trades.get(1).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 3),
                    new ItemStack(Items.f_42613_, 8),
                    10, 8, 0.02F));

            trades.get(1).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 3),
                    new ItemStack(Items.f_42446_, 1),
                    10, 8, 0.02F));

            trades.get(2).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 1),
                    new ItemStack(Items.f_42749_, 11),
                    10, 8, 0.02F));

            // f_151049_ is bought here at 17 per f_42616_, while the next listing sells f_151050_
            // at 5 per f_42616_.
            trades.get(2).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_151049_, 17),
                    new ItemStack(Items.f_42616_, 1),
                    10, 8, 0.02F));

            trades.get(2).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 1),
                    new ItemStack(Items.f_151050_, 5),
                    10, 8, 0.02F));

            trades.get(2).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 3),
                    new ItemStack(Items.f_42461_, 23),
                    10, 8, 0.02F));

            // At 5 of f_42616_ for a single f_42464_, this is the most expensive level-2 listing
            // in this block.
            trades.get(2).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 5),
                    new ItemStack(Items.f_42464_, 1),
                    10, 8, 0.02F));

            // [TIER 3] Trades
            trades.get(3).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 1),
                    new ItemStack(Items.f_151052_, 5),
                    15, 8, 0.2F));

            // Level-3 offers switch to 15 uses and a 0.2 multiplier, ten times the earlier 0.02,
            // so their first cost reacts far more to demand.
            trades.get(3).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42417_, 4),
                    new ItemStack(Items.f_42616_, 1),
                    15, 8, 0.2F));

            trades.get(3).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 3),
                    new ItemStack(Items.f_42258_, 14),
                    15, 8, 0.2F));

            trades.get(3).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 3),
                    new ItemStack(Items.f_151051_, 9),
                    15, 8, 0.2F));

            trades.get(3).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 3),
                    new ItemStack(Items.f_42460_, 17),
                    15, 8, 0.2F));

            // [TIER 4] Trades
            trades.get(4).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 14),
                    new ItemStack(Items.f_42415_, 2),
                    new ItemStack(Items.f_42475_, 1),
                    7, 8, 0.3F));

            // Three-stack form: f_42616_ and f_42415_ are both paid, and the last ItemStack is the
            // result. Argument order matters here, because moving f_42474_ earlier would turn it
            // into a price.
            trades.get(4).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 19),
                    new ItemStack(Items.f_42415_, 4),
                    new ItemStack(Items.f_42474_, 1),
                    7, 8, 0.3F));

            // This returns to a two-stack offer at level 4: 27 of f_42616_ for 3 of f_150995_,
            // still at 7 uses and multiplier 0.3.
            trades.get(4).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 27),
                    new ItemStack(Items.f_150995_, 3),
                    7, 8, 0.3F));

            // [TIER 5] Trades
            trades.get(5).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 23),
                    new ItemStack(Items.f_42415_, 3),
                    new ItemStack(Items.f_42472_, 1),
                    3, 8, 0.5F));

            // Level-5 offers allow only 3 uses before restock and use a 0.5 multiplier. At a
            // demand of 1, the first cost of 27 would rise by floor(27 × 1 × 0.5) = 13 to 40,
            // where 0.02 would add nothing.
            trades.get(5).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 27),
                    new ItemStack(Items.f_42415_, 4),
                    new ItemStack(Items.f_42473_, 1),
                    3, 8, 0.5F));
        }

        // Twenty-eight listings over five levels, using the same per-level use counts and
        // multipliers as the previous block, except that the last two level-5 listings allow 5
        // uses instead of 3.
        if(event.getType() == VillagerProfession.f_35590_) {
            Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = event.getTrades();

            // Forty-eight of f_42780_, 20 of f_42576_ and 18 of f_151079_ each buy one f_42616_,
            // so each can pay up to 10 units per restock.
            trades.get(1).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42780_, 48),
                    new ItemStack(Items.f_42616_, 1),
                     10, 8, 0.02F));

            trades.get(1).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42576_, 20),
                    new ItemStack(Items.f_42616_, 1),
                    10, 8, 0.02F));

            trades.get(1).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_151079_, 18),
                    new ItemStack(Items.f_42616_, 1),
                    10, 8, 0.02F));

            trades.get(2).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42575_, 24),
                    new ItemStack(Items.f_42616_, 1),
                    10, 8, 0.02F));

            trades.get(2).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 1),
                    new ItemStack(Items.f_42674_, 5),
                    10, 8, 0.02F));

            // One f_42787_ buys one f_42616_, a one-for-one rate shared only with the first
            // level-4 listing.
            trades.get(3).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42787_, 1),
                    new ItemStack(Items.f_42616_, 1),
                    15, 8, 0.2F));

            trades.get(3).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_41952_, 4),
                    new ItemStack(Items.f_42616_, 1),
                    15, 8, 0.2F));

            trades.get(3).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_41953_, 5),
                    new ItemStack(Items.f_42616_, 1),
                    15, 8, 0.2F));

            // The first cost here is 18 of f_42616_ for one f_151016_, and that cost is the count
            // the 0.2 multiplier scales.
            trades.get(3).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 18),
                    new ItemStack(Items.f_151016_, 1),
                    15, 8, 0.2F));

            trades.get(3).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_41866_, 18),
                    new ItemStack(Items.f_42616_, 1),
                    15, 8, 0.2F));

            // Seventeen of f_42616_ for 5 of f_41911_ is 3.4 per unit, the priciest per-item sale
            // at this level after f_151016_.
            trades.get(3).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 17),
                    new ItemStack(Items.f_41911_, 5),
                    15, 8, 0.2F));

            trades.get(3).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_41909_, 3),
                    new ItemStack(Items.f_42616_, 1),
                    15, 8, 0.2F));

            trades.get(3).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42533_, 5),
                    new ItemStack(Items.f_42616_, 1),
                    15, 8, 0.2F));

            trades.get(3).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 2),
                    new ItemStack(Items.f_42094_, 5),
                    15, 8, 0.2F));

            trades.get(3).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 7),
                    new ItemStack(Items.f_151018_, 1),
                    15, 8, 0.2F));

            // Twenty-four of f_42029_ pay 3 of f_42616_, which is 8 per unit.
            trades.get(3).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42029_, 24),
                    new ItemStack(Items.f_42616_, 3),
                    15, 8, 0.2F));

            // [TIER 4] Trades
            trades.get(4).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42734_, 1),
                    new ItemStack(Items.f_42616_, 1),
                    7, 8, 0.3F));

            trades.get(4).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 3),
                    new ItemStack(Items.f_42024_, 1),
                    7, 8, 0.3F));

            trades.get(4).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 7),
                    new ItemStack(Items.f_42699_, 1),
                    7, 8, 0.3F));

            // Twenty-one of f_41982_ buy 3 of f_42616_, 7 per unit. With 7 uses, this pays at most
            // 21 of f_42616_ per restock.
            trades.get(4).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_41982_, 21),
                    new ItemStack(Items.f_42616_, 3),
                    7, 8, 0.3F));

            // The next four listings alternate direction: f_42206_ and f_42208_ are sold for
            // f_42616_, while f_42207_ and f_42209_ are bought for it.
            trades.get(4).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 1),
                    new ItemStack(Items.f_42206_, 2),
                    7, 8, 0.3F));

            // Five of f_42616_ for 3 of f_42208_ works out to about 1.67 per unit, against 0.5 per
            // unit for f_42206_ just above.
            trades.get(4).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 5),
                    new ItemStack(Items.f_42208_, 3),
                    7, 8, 0.3F));

            trades.get(4).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42207_, 5),
                    new ItemStack(Items.f_42616_, 1),
                    7, 8, 0.3F));

            trades.get(4).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42209_, 4),
                    new ItemStack(Items.f_42616_, 1),
                    7, 8, 0.3F));

            // Four of f_42789_ buy 1 of f_42616_, the last level-4 listing for this profession.
            trades.get(4).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42789_, 4),
                    new ItemStack(Items.f_42616_, 1),
                    7, 8, 0.3F));

            // [TIER 5] Trades
            trades.get(5).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 38),
                    new ItemStack(Items.f_42436_, 1),
                    3, 8, 0.5F));

            // A single f_42616_ buys 24 of f_41868_, so 5 uses can yield up to 120 items for 5 of
            // f_42616_.
            trades.get(5).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 1),
                    new ItemStack(Items.f_41868_, 24),
                    5, 8, 0.5F));

            // Twenty-seven of f_42616_ for one f_42788_, with 5 uses and multiplier 0.5. This is
            // the last listing the handler appends.
            trades.get(5).add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 27),
                    new ItemStack(Items.f_42788_, 1),
                    5, 8, 0.5F));
        }
    }
}
