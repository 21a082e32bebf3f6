package config.ui;

import static config.ui.ProgramSupport.field;
import static config.ui.ProgramSupport.logoLabel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.swing.JMenuBar;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

public class StartTest {
    @Rule
    public final TestRule onEventThread = ProgramSupport.onEventThread();

    private MainFrame frame;

    @After
    public void close() {
        frame.dispose();
    }

    @Test
    public void startShowsTheDefaultProject() throws Exception {
        frame = ProgramSupport.start();

        assertEquals(MainFrame.TITLE + " - unnamed", frame.getTitle());
        JMenuBar bar = frame.getJMenuBar();
        assertEquals("File Options Device Help", bar.getMenu(0).getText() + " "
            + bar.getMenu(1).getText() + " " + bar.getMenu(2).getText() + " "
            + bar.getMenu(3).getText());
        assertEquals("21,00", frame.vatField.getText());
        assertEquals("Channel 1", frame.channelCombo.getSelectedItem());
        assertEquals("0,00", ((JTextField) field(frame, "Price")).getText());
        assertFalse(frame.channelEnableCheck.isSelected());
        // The 16x16 placeholder logo, halved since "small" is the default image size.
        assertEquals(8, logoLabel(frame).getIcon().getIconWidth());
    }
}
