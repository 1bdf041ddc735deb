/*
 * Holds shared constants; the comment page size is fixed at ten.
 */
package com.alvoro.details.constants;

public class Constant {
    public static final int COMMENT_PAGE_SIZE = 10;
}
