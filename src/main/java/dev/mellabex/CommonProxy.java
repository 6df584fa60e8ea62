/*
 * Base proxy whose init does nothing; the client subclass overrides it for rendering setup.
 */
package dev.mellabex;

public class CommonProxy {
    public void init() {}
}
