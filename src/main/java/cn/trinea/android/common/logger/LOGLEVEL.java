/*
 * A log level enum whose only constant is DEFAULT.
 */
package cn.trinea.android.common.logger;

/**
 * 日志级别
 */
public enum LOGLEVEL {
    DEFAULT
}
