/*
 * Response wrapper exposing one CommentData object through its public data field.
 */
package com.alvoro.details.model.response;

import com.alvoro.details.model.entity.CommentData;

public class CommentArticleResponse {

    public CommentData data;
}
