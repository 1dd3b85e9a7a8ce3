// Stand-in for the Tencent cloud player UI kit: the moving watermark (text, size, colour).
package com.tencent.liteav.demo.superplayer.model.entity;

public class DynamicWaterConfig {
    public DynamicWaterConfig(String text, int textSize, int textColor) { }
}
