package com.zenvirix.modules.player.player;

/** LIST plays through once, SINGLE repeats the current song, SHUFFLE picks at random. */
public enum PlayMode {
    LIST, SINGLE, SHUFFLE
}
