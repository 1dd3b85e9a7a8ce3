package com.zenvirix.hhsoftsdkkit.utils.dialog;

/** Which button of a dialog was clicked. */
public enum HHSoftDialogActionEnum {
    POSITIVE, NEGATIVE
}
