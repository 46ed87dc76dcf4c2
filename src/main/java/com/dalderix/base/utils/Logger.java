package com.dalderix.base.utils;

/**
 * Holds the log levels that the app's log helpers take.
 */
public class Logger {

    /**
     * Severity levels, from least to most severe: debug, info, error.
     */
    public enum LogStyle {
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
        ERROR
    }
}
