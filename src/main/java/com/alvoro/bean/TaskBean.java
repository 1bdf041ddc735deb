/*
 * Models one daily task with its label, description, coin reward, completion status and
 * attachments, plus a short list of avatars of users who finished it. addMyCompleteAvatar updates
 * that list and the completion count together. getStateStr turns the status number into localized
 * text through the application context.
 */
package com.alvoro.bean;

import com.alvoro.App;
import com.alvoro.R;
import com.alvoro.ui.interfaces.databinding.IDailyTask;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TaskBean implements Serializable, IDailyTask {
    @SerializedName(value = "taskName")
    private String mTaskLabel;
    @SerializedName(value = "taskRemark")
    private String mDesc;
    @SerializedName(value = "taskPoint")
    private int mPrizeCoin;
    private int completeStatus;
    private String taskId;
    private String taskNo;
    private List<Attachment> attachment;
    private int attachmentType;
    private long completeNum;
    private String[] completeAvatarList;

    /**
     * Status value for a finished task; getStateStr maps it to the done text.
     */
    public static final int STATE_COMPLETE = 1;

    @Override
    public long getCompleteNum() {
        return completeNum;
    }

    public void setCompleteNum(long completeNum) {
        this.completeNum = completeNum;
    }

    public void setCompleteAvatarList(String[] completeAvatarList) {
        this.completeAvatarList = completeAvatarList;
    }

    public String[] getCompleteAvatarList() {
        return completeAvatarList;
    }

    public List<Attachment> getAttachment() {
        return attachment;
    }

    public void setAttachment(List<Attachment> attachment) {
        this.attachment = attachment;
    }

    public int getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(int attachmentType) {
        this.attachmentType = attachmentType;
    }

    public void addMyCompleteAvatar(String userAvatar, int maxCount) {
        // A null avatar is recorded as an empty string, so the entry added below is never null.
        if (userAvatar == null) userAvatar = "";
        long completeNum = getCompleteNum();

        List<String> completeAvatarList = null;
        // Copies the array into a mutable list and drops the first earlier copy of this avatar, so
        // a repeat completion moves it to the front instead of adding a duplicate.
        if (getCompleteAvatarList() != null) {
            completeAvatarList = new ArrayList<>();
            completeAvatarList.addAll(Arrays.asList(getCompleteAvatarList()));
            completeAvatarList.remove(userAvatar);
        }
        if (completeAvatarList == null) {
            completeAvatarList = new ArrayList<>();
        }
        // The newest completer goes first.
        completeAvatarList.add(0, userAvatar);
        // Keeps at most maxCount avatars. For example, [me, a, b, c] with maxCount 3 becomes [me,
        // a, b]. A maxCount of zero gives an empty array, and a negative one makes subList throw.
        setCompleteAvatarList(completeAvatarList.subList(0, Math.min(completeAvatarList.size(), maxCount)).toArray(new String[0]));
        // The count rises by one even when the avatar was already listed, so completeNum can
        // exceed the number of avatars kept.
        setCompleteNum(getCompleteNum() + 1);
    }

    public String getTaskNo() {
        return taskNo;
    }

    public String getTaskId() {
        return taskId;
    }

    @Override
    public String getDesc() {
        return mDesc;
    }

    public int getPrizeCoin() {
        return mPrizeCoin;
    }

    public void setPrizeCoin(int prizeCoin) {
        this.mPrizeCoin = prizeCoin;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public String getPrizeCoinStr() {
        return String.valueOf(getPrizeCoin());
    }

    public void setTaskLabel(String taskLabel) {
        this.mTaskLabel = taskLabel;
    }

    public void setDesc(String desc) {
        this.mDesc = desc;
    }

    @Override
    public int getState() {
        return completeStatus;
    }

    /**
     * Tasks report no partial progress.
     */
    @Override
    public int getProgress() {
        return 0;
    }

    public void setState(int state) {
        this.completeStatus = state;
    }

    @Override
    public String getTaskLabel() {
        return mTaskLabel;
    }

    @Override
    public String getStateStr() {
        // Status 0 maps to the do-task text and 1 to the done text, both read from string
        // resources; any other value shows no text.
        if (completeStatus == 0) {
            return App.get().getString(R.string.do_task);
        } else if (completeStatus == 1) {
            return App.get().getString(R.string.done);
        } else {
            return "";
        }
    }
}
