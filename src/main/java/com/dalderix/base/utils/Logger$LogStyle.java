package com.dalderix.base.utils;

/**
 * Severity levels, from least to most severe: debug, info, error.
 */
public enum Logger$LogStyle {
    /**
     * 调试
     */
    DEBUG,
    /**
     * 信息
     */
    INFO,
    /**
     * 错误
     */
    ERROR;
}
