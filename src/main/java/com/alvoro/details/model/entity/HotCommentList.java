package com.alvoro.details.model.entity;

/**
 * Declares no fields or methods, so instances carry no data.
 */
public class HotCommentList {
}
