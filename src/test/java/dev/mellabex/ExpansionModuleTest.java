/*
 * Loads both mods into a temporary root and checks that the module tooltips and the reactor's
 * display name read as the lang file gives them. It then stitches every texture atlas. No atlas
 * may report a missing mellabex icon, and each atlas must hold at least one mellabex icon.
 */
package dev.mellabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.Loader;

import erogenousbeef.bigreactors.common.BigReactors;

import java.util.Arrays;

import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Job 21, and the mod's resources: names and tooltips come from the lang file, every icon has a texture. */
public class ExpansionModuleTest {
    @Rule public TemporaryFolder game = new TemporaryFolder();

    @Test
    public void tooltipsReadTheLangFile() throws Exception {
        Loader.load(game.getRoot(), BigReactors.class, MellaBex.class);
        // A player built with no world is enough for these tooltips to be built.
        EntityPlayer player = new EntityPlayer(null, "Player");
        assertEquals(Arrays.asList("Reactor Expansion Module I", "Unlocks reactor size 7 in a compact reactor"),
                new ItemStack(MellaBex.expansion1).func_82840_a(player, false));
        assertEquals(Arrays.asList("Reactor Expansion Module II", "Unlocks reactor size 9 in a compact reactor",
                "Needs Expansion Module I installed"), new ItemStack(MellaBex.expansion2).func_82840_a(player, false));
        assertEquals("Compact Reactor", new ItemStack(MellaBex.reactor).func_82833_r());
        for (TextureMap atlas : TextureMap.stitch()) {
            // The message is the missing icon's name, so a failure shows which texture is absent.
            for (String missing : atlas.missing) assertTrue(missing, !missing.startsWith("mellabex:"));
            // On failure the whole key set is printed, showing which icons were stitched.
            assertTrue(atlas.icons.keySet().toString(), atlas.icons.keySet().toString().contains("mellabex:"));
        }
    }
}
