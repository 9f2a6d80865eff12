// Stand-in for the game: the listing type behind the mod's trade lambdas.
package net.minecraft.world.entity.npc;

import java.util.Random;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.trading.MerchantOffer;

public class VillagerTrades {

    @FunctionalInterface
    public interface ItemListing {
        MerchantOffer getOffer(Entity trader, Random rand);
    }
}
