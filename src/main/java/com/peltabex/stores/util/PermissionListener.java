package com.peltabex.stores.util;

/**
 * Runs the guarded action once CommentUtil.checkPermission finds the permissions granted.
 */
public interface PermissionListener {
    void onCheck();
}
