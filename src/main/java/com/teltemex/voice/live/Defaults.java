/*
 * Holds a single public int constant equal to zero.
 */
package com.teltemex.voice.live;

public class Defaults {
    public static final int ZERO = 0;
}
