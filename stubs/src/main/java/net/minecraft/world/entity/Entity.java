// Stand-in for the game: an empty entity, the trader that a listing is handed.
package net.minecraft.world.entity;

public class Entity {
}
