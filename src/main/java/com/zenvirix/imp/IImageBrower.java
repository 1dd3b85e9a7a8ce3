package com.zenvirix.imp;

import java.io.Serializable;
import java.util.Map;

/** An image the picture browser can show (sent to it in an Intent, so Serializable). */
public interface IImageBrower extends Serializable {
    String bigImage();

    String sourceImage();

    String thumbImage();

    String imageType();

    boolean isGif();

    Map<String, Integer> widthAndHeight();

    String videoPath();
}
