/*
 * Three states a requested permission can be in: granted, denied or not found.
 */
package com.zalbero.qmwj.chat.runtimepermissions;

/**
 * 申请的权限处理方式(权限同意、拒绝不再询问)
 */
enum Permissions {
    GRANTED, DENIED, NOT_FOUND
}
