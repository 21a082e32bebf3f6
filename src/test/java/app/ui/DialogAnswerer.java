package app.ui;

import java.awt.Container;
import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Answers the next modal dialogs from another thread, as a user would: a File picks that file in a
 * file chooser, any other reply is the option chosen in an option pane. Keeps each pane's message.
 */
public class DialogAnswerer extends Thread {
    /**
     * Each reply answers the next dialog that shows, in this order.
     */
    private final Object[] replies;
    public final List<Object> messages = new ArrayList<Object>();

    private DialogAnswerer(Object[] replies) {
        this.replies = replies;
        // A daemon, so a wait for a dialog that never shows cannot keep the JVM running.
        setDaemon(true);
    }

    public static DialogAnswerer answer(Object... replies) {
        DialogAnswerer answerer = new DialogAnswerer(replies);
        answerer.start();
        return answerer;
    }

    @Override
    public void run() {
        try {
            for (Object reply : replies) {
                JDialog dialog = null;
                // Waits with no limit; only the 20 second join in await bounds a test.
                while ((dialog = showingDialog()) == null) {
                    Thread.sleep(20);
                }
                final JDialog shown = dialog;
                // Answering before the dialog has settled can be undone by its own shown event,
                // so the answer is given again while the dialog stays.
                Thread.sleep(150);
                // The message is read once per dialog, on the event thread.
                SwingUtilities.invokeAndWait(() -> keepMessage(shown));
                while (shown.isShowing()) {
                    SwingUtilities.invokeAndWait(() -> reply(shown, reply));
                    // Retries the answer about once a second until the dialog closes.
                    for (int i = 0; i < 50 && shown.isShowing(); i++) {
                        Thread.sleep(20);
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits until every reply was given and returns the messages shown. */
    public List<Object> await() throws InterruptedException {
        // A thread still alive after 20 seconds means a dialog never showed or never closed.
        join(20000);
        if (isAlive()) {
            throw new AssertionError("dialogs not answered, messages so far: " + messages);
        }
        return messages;
    }

    private void reply(JDialog dialog, Object reply) {
        JFileChooser chooser = find(dialog, JFileChooser.class);
        if (chooser != null) {
            // A reply to a file chooser must be a File, or the cast throws.
            chooser.setSelectedFile((File) reply);
            chooser.approveSelection();
            return;
        }
        // A dialog with neither a chooser nor a pane fails here with a NullPointerException.
        JOptionPane pane = find(dialog, JOptionPane.class);
        // setValue fires only on a change, so the value is reset first to let a repeated answer
        // close the pane again.
        pane.setValue(JOptionPane.UNINITIALIZED_VALUE);
        // Input dialogs have selection values: the reply is the chosen input and OK confirms it.
        if (pane.getSelectionValues() != null) {
            pane.setInputValue(reply);
            pane.setValue(JOptionPane.OK_OPTION);
        } else {
            pane.setValue(reply);
        }
    }

    /** Keeps an option pane's message; a file chooser has none. */
    private void keepMessage(JDialog dialog) {
        JOptionPane pane = find(dialog, JOptionPane.class);
        if (pane != null) {
            messages.add(pane.getMessage());
        }
    }

    private static JDialog showingDialog() {
        for (Window window : Window.getWindows()) {
            if (window instanceof JDialog && window.isShowing()) {
                return (JDialog) window;
            }
        }
        return null;
    }

    /**
     * Depth first, in component order; null when nothing matches.
     */
    public static <T> T find(Container container, Class<T> type) {
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
