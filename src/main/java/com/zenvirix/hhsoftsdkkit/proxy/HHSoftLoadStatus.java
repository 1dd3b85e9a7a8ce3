package com.zenvirix.hhsoftsdkkit.proxy;

/**
 * States of a page's load view.
 */
public enum HHSoftLoadStatus {
    LOADING, NODATA, FAILED, SUCCESS
}
