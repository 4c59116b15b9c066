/*
 * Outcome of checking one permission name; NOT_FOUND means the name is not a platform permission.
 */
package com.galbeto.auction.permission;

/**
 * 權限狀態枚舉列表
 *
 */

enum PermissionState {

    GRANTED,
    DENIED,

    NOT_FOUND
}
