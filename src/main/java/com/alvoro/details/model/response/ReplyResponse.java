/*
 * Response wrapper carrying a list of Reply entries in its public data field.
 */
package com.alvoro.details.model.response;

import com.alvoro.details.model.entity.Reply;

import java.util.List;

public class ReplyResponse {


    public List<Reply> data;
}
