/*
 * Paged comment response: total count, has_more flag and a list of CommentData entries.
 */
package com.alvoro.details.model.response;

import com.alvoro.details.model.entity.CommentData;

import java.util.List;

public class CommentResponse {
    public int               total_number;
    public boolean           has_more;
    public List<CommentData> data;
}
