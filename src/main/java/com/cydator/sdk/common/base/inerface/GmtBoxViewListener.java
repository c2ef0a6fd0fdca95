package com.cydator.sdk.common.base.inerface;

/** The game's listener for the helper's floating entry; handed on to the float bar it opens. */
public interface GmtBoxViewListener {
}
