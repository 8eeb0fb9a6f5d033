/*
 * A single shared map records, for each permission name, whether its latest result was a grant.
 * Each call overwrites the entries for the permissions it lists.
 */
package com.orange.songuo.video.emui.runtimepermissions;

import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 运行时权限：记下系统每次答复的各权限是否已授予
 */
public class PermissionsManager {
    private static final PermissionsManager INSTANCE = new PermissionsManager();

    private final Map<String, Boolean> granted = new HashMap<>();

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        // Stops at the shorter array, so names or results without a partner are ignored.
        for (int i = 0; i < permissions.length && i < results.length; i++) {
            granted.put(permissions[i], results[i] == PackageManager.PERMISSION_GRANTED);
        }
    }
}
