/*
 * Two states that ExpandableTextView maps to unlimited lines or a three-line limit.
 */
package com.alvoro.details.widget.expandabletextview.app;

/**
 * ExpandableTextView的展开/收起状态
 */
public enum StatusType {
    STATUS_EXPAND,
    STATUS_CONTRACT
}
