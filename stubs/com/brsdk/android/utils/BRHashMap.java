/*
 * Stand-in for the channel SDK (com.brsdk.android, a sign-in and billing service served by no registry):
 * only the members the channel bridge (com.daldara.game.sdk) calls.
 */
package com.brsdk.android.utils;

import java.util.HashMap;

/** A map of SDK parameters. */
public class BRHashMap extends HashMap<String, String> {
}
