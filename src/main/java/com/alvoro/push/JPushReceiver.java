package com.alvoro.push;

/**
 * Declares no members, so it holds no state and handles nothing itself.
 */
public class JPushReceiver {
}
