package com.alvoro;

/**
 * 自定义 DataBinding Info
 */
public class DataBindingInfo {
}
