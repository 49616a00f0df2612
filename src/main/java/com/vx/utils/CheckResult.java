/*
 * The two outcomes that CallActionChecker.check returns; callers stop when they get CALL_BLOCKED.
 */
package com.vx.utils;

/**
 * Whether a call may be placed.
 */
public enum CheckResult {
    CALL_ALLOWED,
    CALL_BLOCKED
}
