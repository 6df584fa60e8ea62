// Stand-in for LWJGL's Mouse: the wheel of the current input event (not available here)
package org.lwjgl.input;

public final class Mouse {
    public static int eventDWheel;

    private Mouse() {}

    public static int getEventDWheel() { return eventDWheel; }
}
