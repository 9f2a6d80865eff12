/*
 * Marks the mod's entry class under id tradeoverhaul; its body is empty.
 */
package net.talletia.tradeoverhaul;

import net.minecraftforge.fml.common.Mod;

@Mod("tradeoverhaul")
public class TradeOverhaul {
}
