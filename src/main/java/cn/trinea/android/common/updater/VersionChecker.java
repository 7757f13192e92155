package cn.trinea.android.common.updater;

/**
 * 版本检查
 */
public interface VersionChecker {
}
