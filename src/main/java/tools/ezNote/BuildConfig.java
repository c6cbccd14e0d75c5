package tools.ezNote;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
