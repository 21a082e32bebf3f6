/*
 * Modal dialog in which the user picks a date and a time, prefilled with the current moment, and
 * sends them over the serial port. On Send the two field values are formatted into a ten-digit
 * yyMMddHHmm string, wrapped in a DateTask and run through SerialPortTask with the parent frame.
 * The layout is built once in the constructor; showDialog blocks until the dialog closes and then
 * disposes it.
 */
package app.ui;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.factories.ButtonBarFactory;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JRootPane;

import language.Language;
import serial.DateTask;

public class DateDialog extends JDialog implements ActionListener {
    /**
     * These display patterns come from the translations when the class is first loaded, so
     * Language must be ready before then.
     */
    private static final DateFormat dateFormat =
	new SimpleDateFormat(Language.translate("dialog.date.date_format"));
    private static final DateFormat timeFormat =
	new SimpleDateFormat(Language.translate("dialog.date.time_format"));
    /**
     * Fixed compact formats: yyMMdd gives six digits and HHmm four, joined into ten.
     */
    private static final DateFormat shortDateFormat =
	new SimpleDateFormat("yyMMdd");
    private static final DateFormat shortTimeFormat =
	new SimpleDateFormat("HHmm");

    private JFormattedTextField timeField;
    private JFormattedTextField dateField;
    private JFrame parentFrame;
    private JButton sendButton;

    public DateDialog(JFrame parent) {
	// The final true makes the dialog modal, so setVisible in showDialog blocks until it closes.
	super(parent, Language.translate("dialog.date.title"), true);
	parentFrame = parent;
	buildUi();
    }

    public void buildUi() {
	dateField = new JFormattedTextField(dateFormat);
	timeField = new JFormattedTextField(timeFormat);
	sendButton = new JButton(Language.translate("dialog.date.send"));
	sendButton.addActionListener(this);

	FormLayout layout =
	    new FormLayout("right:max(pref;40dlu), 5dlu, fill:max(pref;60dlu):grow, 5dlu", "");
	DefaultFormBuilder builder = new DefaultFormBuilder(layout);
	builder.append(Language.translate("dialog.date.date"), dateField);
	builder.append(Language.translate("dialog.date.time"), timeField);

	JRootPane rootPane = getRootPane();
	rootPane.setLayout(new BorderLayout(0, 20));
	rootPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
	rootPane.add(builder.getPanel(), BorderLayout.CENTER);
	rootPane.add(ButtonBarFactory.buildCenteredBar(sendButton), BorderLayout.SOUTH);
	// Makes Enter in either field act as the Send button.
	rootPane.setDefaultButton(sendButton);
	this.pack();
    }

    public void showDialog() {
	java.util.Date date = new java.util.Date();
	// Both fields receive the same Date; each shows only the part its format covers.
	dateField.setValue(date);
	timeField.setValue(date);
	setLocationRelativeTo(parentFrame);
	setVisible(true);
	// Runs only after the modal dialog has closed.
	dispose();
    }

    /**
     * Sending leaves the dialog open, so the user can send again or close it.
     */
    public void actionPerformed(ActionEvent e) {
	java.util.Date date = (java.util.Date) dateField.getValue();
	java.util.Date time = (java.util.Date) timeField.getValue();
	// The date part comes from one field and the time part from the other, so each field's unused
	// half is ignored.
	String dateStr = shortDateFormat.format(date) + shortTimeFormat.format(time);
	DateTask task = new DateTask(dateStr);
	SerialPortTask sptask = new SerialPortTask(parentFrame, task);
	sptask.startTask();
    }
}
