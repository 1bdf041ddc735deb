/*
 * Response wrapper carrying a list of Recommend entries in its public data field.
 */
package com.alvoro.details.model.response;

import com.alvoro.details.model.entity.Recommend;

import java.util.List;

public class RecommendResponse{
    public List<Recommend> data;
}
