// Stand-in for Minecraft's texture atlases: it names icons and reports missing texture files (not available here)
package net.minecraft.client.renderer.texture;

import cpw.mods.fml.common.registry.GameRegistry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.IIcon;
import net.minecraft.util.ResourceLocation;

/** Type 0 is the block atlas (textures/blocks), type 1 the item atlas (textures/items). */
public class TextureMap implements IIconRegister {
    public static final ResourceLocation field_110575_b = new ResourceLocation("textures/atlas/blocks.png");

    public static final class Sprite implements IIcon {
        private final String name;

        Sprite(String name) { this.name = name; }

        public String func_94215_i() { return name; }

        @Override public String toString() { return name; }
    }

    private final String folder;
    public final Map<String, Sprite> icons = new LinkedHashMap<String, Sprite>();
    public final List<String> missing = new ArrayList<String>();

    public TextureMap(int type) { folder = type == 0 ? "textures/blocks" : "textures/items"; }

    /** A block or item without a texture name gets the missing icon. */
    public IIcon func_94245_a(String name) {
        if (name == null) name = "missingno";
        Sprite icon = icons.get(name);
        if (icon != null) return icon;
        ResourceLocation location = new ResourceLocation(name);
        if (TextureMap.class.getClassLoader().getResource("assets/" + location.domain + "/" + folder + "/" + location.path + ".png") == null)
            missing.add(name);
        icons.put(name, icon = new Sprite(name));
        return icon;
    }

    /** Every registered block's icons into a block atlas, every other item's into an item atlas. */
    public static TextureMap[] stitch() {
        TextureMap blocks = new TextureMap(0), items = new TextureMap(1);
        for (Block block : GameRegistry.blocks.values()) block.func_149651_a(blocks);
        for (Item item : GameRegistry.items.values()) if (!(item instanceof ItemBlock)) item.func_94581_a(items);
        return new TextureMap[] {blocks, items};
    }
}
