package com.zenvirix.hhsoftsdkkit.model;

/**
 * Style of the default top bar; 0 or null leaves a value as the layout has it.
 */
public class TopViewConfig {
    /** sp */
    public int titleSize;
    public String titleColor;
    public String dividerColor;
    /** px; 0 hides the divider */
    public int dividerHeight;
    public int backgroundResId;
    public String backgroundColor;
}
