/*
 * Stand-in for the Windows look and feel that ships only in Windows JDKs; JGoodies' Windows look
 * extends it. It reports itself supported only on Windows, so elsewhere Main keeps the default look.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicLookAndFeel;

/**
 * Basic defaults only; the Windows look installs Windows delegates.
 */
public class WindowsLookAndFeel extends BasicLookAndFeel {
    public String getName() {
        return "Windows";
    }

    public String getID() {
        return "Windows";
    }

    public String getDescription() {
        return "Stand-in for the Windows look and feel";
    }

    public boolean isNativeLookAndFeel() {
        return isSupportedLookAndFeel();
    }

    public boolean isSupportedLookAndFeel() {
        return System.getProperty("os.name", "").startsWith("Windows");
    }
}
