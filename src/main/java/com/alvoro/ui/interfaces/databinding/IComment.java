/*
 * Comment entry for display: avatar, nickname, text, readable time, a type icon resource id and an
 * article description.
 */
package com.alvoro.ui.interfaces.databinding;

import java.io.Serializable;

public interface IComment extends Serializable {
    String getAvatar();
    String getNickName();
    String getComment();
    String getReadableCreateTime();
    int getTypeIconRes();
    String getArticleDesc();
}
