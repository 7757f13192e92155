package cn.trinea.android.common.base;

/**
 * getClazz is called during base-class construction, before subclass fields are set.
 */
public interface ClassProvider {

    /** Get the class used for the logger name. */
    public Class<?> getClazz();
}
