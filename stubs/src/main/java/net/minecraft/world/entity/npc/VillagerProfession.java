// Stand-in for the game: the four professions that the mod compares, each its own instance.
package net.minecraft.world.entity.npc;

public class VillagerProfession {
    public static final VillagerProfession f_35593_ = new VillagerProfession("f_35593_");
    public static final VillagerProfession f_35597_ = new VillagerProfession("f_35597_");
    public static final VillagerProfession f_35586_ = new VillagerProfession("f_35586_");
    public static final VillagerProfession f_35590_ = new VillagerProfession("f_35590_");

    private final String id;

    public VillagerProfession(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
