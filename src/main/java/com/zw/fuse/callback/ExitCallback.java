/*
 * Listener for the two outcomes of an exit prompt: confirm or cancel.
 */
package com.zw.fuse.callback;

public interface ExitCallback {
    void onExitConfirm();

    void onExitCancel();
}
