package com.raldeto.maiysdk.ui;

/**
 * The panel's side in landscape and the length of its slide to the other side.
 */
public class BaseConstants {
    /** How long the panel takes to slide to the other side, in ms. */
    public static final long animDuration = 300;
    /** true: the panel stands on the right; false (at start): on the left. */
    private static boolean position;

    public static boolean getPosition() {
        return position;
    }

    public static void setPosition(boolean right) {
        // Static, so every panel shares the same side, and it returns to the left when the process
        // restarts.
        position = right;
    }
}
