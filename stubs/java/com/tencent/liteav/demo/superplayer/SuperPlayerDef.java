// Stand-in for the Tencent cloud player UI kit (superplayer demo module): player states and modes.
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerDef {
    public enum PlayerState { PAUSE, END }

    public enum PlayerMode { WINDOW, FULLSCREEN, FLOAT }
}
