// Stand-in for FML's initialization event (not available here)
package cpw.mods.fml.common.event;

public class FMLInitializationEvent {}
