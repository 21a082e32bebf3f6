/*
 * Checks that the form and the Config behind it stay in step. Per-channel text survives a switch
 * of channel, the check boxes set the project flags and lock fields, and the ticket counts and
 * text lengths are held to their rules.
 */
package config.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;

import javax.swing.JTextField;

import org.junit.Test;

import app.config.Settings;

public class FormTest extends ProgramSupport {
    @Test
    public void switchingChannelsKeepsEditsAndTheEnableBoxLocksTheFields() {
        // Channels start disabled, so their fields are read-only until the enable box is ticked.
        assertFalse(text("Line 1").isEditable());
        frame.channelEnableCheck.doClick();
        assertTrue(text("Line 1").isEditable() && text("Price").isEditable());
        // "1,5" comes back below as "1,50", in the field and in the channel alike, so prices are
        // stored with two decimals.
        text("Price").setText("1,5");
        text("Line 1").setText("first");

        // Channel 3 was never touched, so it shows empty and locked.
        frame.channelCombo.setSelectedIndex(3);
        assertEquals("", text("Line 1").getText());
        assertFalse(text("Line 1").isEditable());
        frame.channelCombo.setSelectedIndex(0);

        assertEquals("first", text("Line 1").getText());
        assertEquals("1,50", text("Price").getText());
        assertEquals("first", frame.config.getChannels()[0].getLine1());
        assertEquals("1,50", frame.config.getChannels()[0].getPrice());
        assertTrue(frame.config.getChannels()[0].isEnabled());
        frame.channelEnableCheck.doClick();
        assertFalse(text("Line 1").isEditable() || text("Price").isEditable());
        assertFalse(frame.config.getChannels()[0].isEnabled());
    }

    @Test
    public void checkBoxesSetTheProjectFlagsAndVatLocksItsField() {
        Settings settings = frame.config.getSettings();
        frame.counterCheck.doClick();
        frame.seccodeCheck.doClick();
        frame.timeCheck.doClick();
        frame.vatCheck.doClick();
        assertTrue(settings.isPrintCounter() && settings.isSeccode() && settings.isPrintTime());
        assertTrue(settings.isPrintVat() && frame.vatField.isEditable());

        frame.vatCheck.doClick();
        assertFalse(settings.isPrintVat() || frame.vatField.isEditable());
        frame.timeCheck.doClick();
        assertFalse(settings.isPrintTime());
    }

    @Test
    public void ticketCountsAreNormalisedAndTextFieldsRefuseTextPastTheirLength()
            throws Exception {
        // The label "Multiple tickets" names a container; only its text fields are filled, in
        // component order.
        Container tickets = (Container) field(frame, "Multiple tickets");
        String[] typed = { "", "-3", "ab", "7" };
        int n = 0;
        for (int i = 0; i < tickets.getComponentCount(); i++) {
            if (tickets.getComponent(i) instanceof JTextField) {
                ((JTextField) tickets.getComponent(i)).setText(typed[n++]);
            }
        }
        // The form is copied into the config before the counts are read from the settings.
        frame.readFieldsIntoConfig();
        Settings settings = frame.config.getSettings();
        // Blank, negative and non-numeric counts all become "00", while "7" stays as it was typed.
        assertEquals("00 00 00 7", settings.getMult(0) + " " + settings.getMult(1) + " "
            + settings.getMult(2) + " " + settings.getMult(3));

        JTextField line3 = text("Price  Line 3");
        line3.setText("12345678901234");
        // The field holds 14 characters; a fifteenth inserted at the end is refused, and the text
        // stays as it was.
        line3.getDocument().insertString(14, "5", null);
        assertEquals("12345678901234", line3.getText());
        // All 49 characters are refused at once rather than cut short, so the field ends up empty.
        text("Common line").setText("x".repeat(49));
        assertEquals("", text("Common line").getText());
    }
}
