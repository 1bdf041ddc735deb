/*
 * Daily task for display: completion count, description, prize and state text, progress, label and
 * numeric state.
 */
package com.alvoro.ui.interfaces.databinding;

public interface IDailyTask {
    long getCompleteNum();
    String getDesc();
    String getPrizeCoinStr();
    String getStateStr();
    int getProgress();
    String getTaskLabel();
    int getState();
}
