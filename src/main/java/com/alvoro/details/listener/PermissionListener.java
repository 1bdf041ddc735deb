/*
 * Receives a permission request's result: a grant, or the denied permission names.
 */
package com.alvoro.details.listener;

import java.util.List;

public interface PermissionListener {
    void onGranted();
    void onDenied(List<String> deniedPermissionLists);
}
