// Stand-in for FML's Side (not available here)
package cpw.mods.fml.relauncher;

public enum Side { CLIENT, SERVER }
