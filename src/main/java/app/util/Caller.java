package app.util;

/**
 * Finds where a logging call came from, reading the current stack past Log and this class.
 */
public class Caller {
    /**
     * Returns the calling class, method and line, for example
     * "language.Language.selectLanguage(Language.java:33)".
     */
    public String locate() {
        // The trace starts inside locate, so the first frame outside Caller and Log is the caller,
        // however deeply Log calls itself.
        for (StackTraceElement e : new Throwable().getStackTrace()) {
            String name = e.getClassName();
            if (!name.equals(Caller.class.getName()) && !name.equals(Log.class.getName())) {
                return name + "." + e.getMethodName() + "(" + e.getFileName() + ":"
                    + e.getLineNumber() + ")";
            }
        }
        // Empty only when every frame belongs to Caller or Log.
        return "";
    }
}
