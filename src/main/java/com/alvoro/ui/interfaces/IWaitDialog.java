/*
 * Pairs a call that shows a waiting dialog with one that dismisses it.
 */
package com.alvoro.ui.interfaces;

public interface IWaitDialog {
    void showWaittingDialog();
    void dismissWaittingDialog();
}
