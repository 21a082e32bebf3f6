/*
 * Builds and runs the configuration window: a form of general print settings plus twelve
 * per-channel settings, backed by one shared Config object that the listener classes of this
 * package read and change through package-private fields. Values flow from config into the
 * controls through loadFromConfig and loadSelectedChannel, and back through readFieldsIntoConfig
 * and storeChannel, which saving and sending to the device call first. Only one channel is shown
 * at a time, so previousChannel records whose values the channel fields hold, letting that channel
 * be stored before the next is loaded. Checkbox listeners write their flags into the settings as
 * they change.
 */
package config.ui;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.NumberFormatter;

import app.config.Channel;
import app.config.Config;
import app.config.ConfigIO;
import app.config.ImageUtils;
import app.config.Settings;
import app.ui.FileChooser;
import app.ui.LimitedTextDocument;
import app.ui.Messages;
import config.ConfigStore;
import errors.LocalizedException;
import language.Language;

public class MainFrame extends JFrame {

	private JPanel logoPanel;
	private JLabel logoLabel;
	private JTextField commonLineField;
	JCheckBox seccodeCheck;
	private JTextField ticketField1, ticketField2, ticketField3, ticketField4;
	private JTextField reportLineField;
	private JTextField reportLine2Field;
	/**
	 * Holds twelve entries whose index is used directly on config.getChannels(), so the channel
	 * array must have at least twelve elements.
	 */
	JComboBox channelCombo;
	private JFormattedTextField priceField;
	JFormattedTextField vatField;
	JCheckBox counterCheck;
	JCheckBox vatCheck;
	JCheckBox timeCheck;
	private JTextField channelLine1Field;
	private JTextField channelLine2Field;
	private JTextField channelLine3Field;
	private JTextField channelLine4Field;
	private JTextField channelLine5Field;
	private JTextField channelLine6Field;
	private JTextField channelLine7Field;
	private JTextField channelLine8Field;
	private JTextField channelLine9Field;
	JCheckBox channelEnableCheck;

	/**
	 * The single state object for the frame; NewFileListener resets it in place and
	 * OpenFileListener loads into its existing arrays, so the reference never changes.
	 */
	Config config = new Config();
	/**
	 * Null until a file is saved or opened; while null, saveFile asks for a destination and the
	 * title shows the translated unnamed label.
	 */
	private String filePath;

	/**
	 * Index of the channel whose values the channel fields currently show; it starts at 0 to match
	 * the combo's initial selection and is advanced by ChannelSelectListener.
	 */
	int previousChannel;
	/**
	 * Set only in createControls, so a changed size setting does not affect a form that is already
	 * built.
	 */
	private boolean smallImages;

	public MainFrame() {
		super();
		setFileName(null);	/* this helps to set the initial title */
		
		setJMenuBar(createMenuBar());
		setContentPane(new JScrollPane(buildFormPanel()));
		// Must come after buildFormPanel, because it fills the controls created there and decodes
		// the logo with smallImages and logoLabel, both set in createControls.
		loadFromConfig();
		
		ArrayList<Image> icons = new ArrayList<Image>();
		icons.add(new ImageIcon(getClass().getResource(
			"/com/jalrerio/qrobe/lcpos/resources/lcpos_16x16.png")).getImage());
		icons.add(new ImageIcon(getClass().getResource(
			"/com/jalrerio/qrobe/lcpos/resources/lcpos_32x32.png")).getImage());
		setIconImages(icons);

		// Closing the window this way exits at once, without the confirmation asked by the File
		// menu's exit item.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		pack();
		setVisible(true);
	}

	/**
	 * Stores the path, null meaning unsaved, and titles the window with TITLE, a dash and the path
	 * or the translated unnamed label.
	 */
	public void setFileName(String path) {
		filePath = path;
		if (path == null) {
			path = Language.translate("general.unnamed");
		}
		super.setTitle(MainFrame.TITLE + " - " + path);
	}

	private void createControls() {
		// Any value other than "small", including an unset one since equals on null is false,
		// selects full size.
		smallImages = "small".equals(ConfigStore.getSetting("ui.imgsize"));
		logoPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		// The small label is 280x140, matching showLogo's halving of a 560x280 image, while the
		// panel keeps the full 560 width.
		if (smallImages) {
			logoPanel.setPreferredSize(new Dimension(560, 140));
			logoPanel.setOpaque(false);

			logoLabel = new JLabel();
			logoLabel.setPreferredSize(new Dimension(280, 140));
		} else {
			logoPanel.setPreferredSize(new Dimension(560, 280));
			logoPanel.setOpaque(false);

			logoLabel = new JLabel();
			logoLabel.setPreferredSize(new Dimension(560, 280));
		}
		logoLabel.setBackground(Color.WHITE);
		logoLabel.setHorizontalAlignment(SwingConstants.LEFT);
		logoLabel.setVerticalAlignment(SwingConstants.BOTTOM);
		logoLabel.setOpaque(true);
		logoLabel.addMouseListener(new LogoClickListener(this));
		logoPanel.add(logoLabel);
		
		commonLineField = new JTextField();
		reportLineField = new JTextField();
		reportLine2Field = new JTextField();

		// Two-digit integer format: 7 shows as "07", and because the maximum integer digits is 2 a
		// value of 123 would be shown as "23".
		DecimalFormat df = new DecimalFormat("00");
		df.setMaximumIntegerDigits(2);
		df.setMaximumFractionDigits(0);
		ticketField1 = new JFormattedTextField(df);
		ticketField2 = new JFormattedTextField(df);
		ticketField3 = new JFormattedTextField(df);
		ticketField4 = new JFormattedTextField(df);
		
		// A comma is the decimal separator whatever the default locale, so a price of 5.5 is shown
		// as "5,50".
		DecimalFormatSymbols dfs = new DecimalFormatSymbols();
		dfs.setDecimalSeparator(',');

		DecimalFormat priceFormat = new DecimalFormat("0.00", dfs);
		priceFormat.setMaximumIntegerDigits(4);
		priceFormat.setMinimumFractionDigits(2);
		priceFormat.setMaximumFractionDigits(2);
		NumberFormatter priceFormatter = new NumberFormatter(priceFormat);
		// Commits above 9999.99 are rejected, matching the four integer digits of the pattern.
		priceFormatter.setMaximum(9999.99);
		
		DecimalFormat vatFormat = new DecimalFormat("0.00", dfs);
		vatFormat.setMaximumIntegerDigits(3);
		vatFormat.setMinimumFractionDigits(2);
		vatFormat.setMaximumFractionDigits(2);
		NumberFormatter vatFormatter = new NumberFormatter(vatFormat);
		// VAT percentages above 75 are rejected on commit; three integer digits cover that range.
		vatFormatter.setMaximum(75.0);
		
		priceField = new JFormattedTextField(priceFormatter);
		vatField = new JFormattedTextField(vatFormatter);

		seccodeCheck = new JCheckBox();
		counterCheck = new JCheckBox();
		vatCheck = new JCheckBox();
		timeCheck = new JCheckBox();
		channelEnableCheck = new JCheckBox();
		seccodeCheck.addActionListener(new SecCodeListener(this));
		counterCheck.addActionListener(new CounterListener(this));
		vatCheck.addActionListener(new VatListener(this));
		timeCheck.addActionListener(new TimeListener(this));
		
		channelLine1Field = new JTextField();
		channelLine2Field = new JTextField();
		channelLine3Field = new JTextField();
		channelLine4Field = new JTextField();
		channelLine5Field = new JTextField();
		channelLine6Field = new JTextField();
		channelLine7Field = new JTextField();
		channelLine8Field = new JTextField();
		channelLine9Field = new JTextField();
		channelEnableCheck.addActionListener(new ChannelEnableListener(this));
		
		String ch = Language.translate("panel.channel");

		// Labels are the translated word plus 1 to 12, while the combo indexes and the channel
		// array run from 0 to 11.
		String[] channelsStr = { ch + "1", ch + "2", ch + "3", ch + "4", ch + "5", ch + "6",
				ch + "7", ch + "8", ch + "9", ch + "10", ch + "11", ch + "12" };
		channelCombo = new JComboBox(channelsStr);
		// Selected before the listener is attached, so no ChannelSelectListener call happens
		// during construction.
		channelCombo.setSelectedIndex(0);
		channelCombo.addActionListener(new ChannelSelectListener(this));

		/* limit the number of characters of each text field */
		commonLineField.setDocument(new LimitedTextDocument(commonLineField, 48));
		reportLineField.setDocument(new LimitedTextDocument(reportLineField, 42));
		reportLine2Field.setDocument(new LimitedTextDocument(reportLine2Field, 42));

		channelLine1Field.setDocument(new LimitedTextDocument(channelLine1Field, 48));
		channelLine2Field.setDocument(new LimitedTextDocument(channelLine2Field, 24));
		channelLine3Field.setDocument(new LimitedTextDocument(channelLine3Field, 14));
		channelLine4Field.setDocument(new LimitedTextDocument(channelLine4Field, 38));
		channelLine5Field.setDocument(new LimitedTextDocument(channelLine5Field, 48));
		channelLine6Field.setDocument(new LimitedTextDocument(channelLine6Field, 48));
		channelLine7Field.setDocument(new LimitedTextDocument(channelLine7Field, 48));
		channelLine8Field.setDocument(new LimitedTextDocument(channelLine8Field, 48));
		channelLine9Field.setDocument(new LimitedTextDocument(channelLine9Field, 48));
	}

	public JPanel buildFormPanel() {
		// Each call creates fresh controls and replaces the fields, so loadFromConfig must follow
		// before the form shows any data.
		createControls();

		// Columns are a right-aligned label column at least 100dlu wide, a gap, a growing field
		// column and a trailing gap; each append fills one label and one field.
		FormLayout layout = new FormLayout(
			"right:max(100dlu;pref), 5dlu, fill:max(100dlu;pref):grow, 5dlu");
		DefaultFormBuilder builder = new DefaultFormBuilder(layout);

		/* setting preferred width for the small numeric text fields */
		Dimension preferred = ticketField1.getPreferredSize();
		// Only the width is changed; the height stays the field's own preferred height, and the
		// same Dimension is shared by the four ticket fields.
		preferred.width = 25;
		ticketField1.setPreferredSize(preferred);
		ticketField2.setPreferredSize(preferred);
		ticketField3.setPreferredSize(preferred);
		ticketField4.setPreferredSize(preferred);
		preferred = vatField.getPreferredSize();
		preferred.width = 45;
		vatField.setPreferredSize(preferred);
		
		/* multiple tickets fields */		
		JPanel ticketsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		ticketsPanel.add(ticketField1);
		ticketsPanel.add(Box.createRigidArea(new Dimension(8, 0)));
		ticketsPanel.add(new JLabel(Language.translate("panel.button_13")));
		ticketsPanel.add(Box.createHorizontalStrut(20));
		ticketsPanel.add(ticketField2);
		ticketsPanel.add(Box.createRigidArea(new Dimension(8, 0)));
		ticketsPanel.add(new JLabel(Language.translate("panel.button_14")));
		ticketsPanel.add(Box.createHorizontalStrut(20));
		ticketsPanel.add(ticketField3);
		ticketsPanel.add(Box.createRigidArea(new Dimension(8, 0)));
		ticketsPanel.add(new JLabel(Language.translate("panel.button_15")));
		ticketsPanel.add(Box.createHorizontalStrut(20));
		ticketsPanel.add(ticketField4);
		ticketsPanel.add(Box.createRigidArea(new Dimension(8, 0)));
		ticketsPanel.add(new JLabel(Language.translate("panel.button_16")));
		ticketsPanel.add(Box.createHorizontalStrut(20));

		/* VAT checkbox and field */
		JPanel vatPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		vatPanel.add(vatCheck);
		vatPanel.add(Box.createHorizontalStrut(10));
		vatPanel.add(new JLabel(Language.translate("panel.vat")));
		vatPanel.add(Box.createHorizontalStrut(12));
		vatPanel.add(vatField);
		
		JPanel flagsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		counterCheck.setText(Language.translate("panel.counter_enable"));
		flagsPanel.add(counterCheck);
		flagsPanel.add(Box.createHorizontalStrut(20));
		seccodeCheck.setText(Language.translate("panel.seccode_enable"));
		flagsPanel.add(seccodeCheck);
		flagsPanel.add(Box.createHorizontalStrut(20));
		timeCheck.setText(Language.translate("panel.time_enable"));
		flagsPanel.add(timeCheck);
		flagsPanel.add(Box.createHorizontalStrut(20));

		// Rows appear top to bottom in the order they are appended, first the general block and
		// then the channel block below its separator.
		builder.appendSeparator(Language.translate("panel.general"));
		builder.append(Language.translate("panel.logo"), logoPanel);
		builder.append(Language.translate("panel.commonline"), commonLineField);
		builder.append(Language.translate("panel.show"), flagsPanel);
		builder.append(Language.translate("panel.reportline_text"), reportLineField);
		builder.append(Language.translate("panel.reportline2_text"), reportLine2Field);
		builder.append(Language.translate("panel.mult_tickets"), ticketsPanel);
		builder.append(Language.translate("panel.vat_enable"), vatPanel);

		String ln = Language.translate("panel.line");
		
		builder.appendSeparator(Language.translate("panel.channels"));
		builder.append(Language.translate("panel.channel_list"), channelCombo);
		builder.append(Language.translate("panel.channel_enable"), channelEnableCheck);
		builder.append(Language.translate("panel.price"), priceField);
		builder.append(ln + "1", channelLine1Field);
		builder.append(ln + "2", channelLine2Field);
		builder.append(Language.translate("panel.price_line") + "  " + ln + "3", channelLine3Field);
		builder.append(Language.translate("panel.vat_line") + "  " + ln + "4", channelLine4Field);
		builder.append(ln + "5", channelLine5Field);
		builder.append(ln + "6", channelLine6Field);
		builder.append(ln + "7", channelLine7Field);
		builder.append(ln + "8", channelLine8Field);
		builder.append(ln + "9", channelLine9Field);
		
		JPanel inner = builder.getPanel();
		inner.setBorder(Borders.DIALOG_BORDER);
		return inner;
	}

	/**
	 * Builds the File, Options, Device and Help menus; each item gets its own listener holding
	 * this frame.
	 */
	private JMenuBar createMenuBar() {
		JMenuBar menuBar = new JMenuBar();

		JMenu fileMenu = new JMenu(Language.translate("menu.file"));
		menuBar.add(fileMenu);
		JMenuItem newItem = new JMenuItem(Language.translate("menu.new"));
		newItem.addActionListener(new NewFileListener(this));
		fileMenu.add(newItem);
		JMenuItem openItem = new JMenuItem(Language.translate("menu.open"));
		openItem.addActionListener(new OpenFileListener(this));
		fileMenu.add(openItem);
		JMenuItem saveItem = new JMenuItem(Language.translate("menu.save"));
		saveItem.addActionListener(new SaveListener(this));
		fileMenu.add(saveItem);
		JMenuItem saveAsItem = new JMenuItem(Language.translate("menu.save_as"));
		saveAsItem.addActionListener(new SaveAsListener(this));
		fileMenu.add(saveAsItem);
		JMenuItem exitItem = new JMenuItem(Language.translate("menu.exit"));
		exitItem.addActionListener(new ExitListener(this));
		fileMenu.add(exitItem);

		JMenu optionsMenu = new JMenu(Language.translate("menu.options"));
		menuBar.add(optionsMenu);
		JMenuItem langItem = new JMenuItem(Language.translate("menu.language"));
		langItem.addActionListener(new LanguageListener(this));
		optionsMenu.add(langItem);
		JMenuItem ttyItem = new JMenuItem(Language.translate("menu.communications"));
		ttyItem.addActionListener(new CommunicationsListener(this));
		optionsMenu.add(ttyItem);
		JMenuItem imgItem = new JMenuItem(Language.translate("menu.imgsize"));
		imgItem.addActionListener(new ImageSizeListener(this));
		optionsMenu.add(imgItem);

		JMenu deviceMenu = new JMenu(Language.translate("menu.device"));
		menuBar.add(deviceMenu);
		JMenuItem paramItem = new JMenuItem(Language.translate("menu.send_params"));
		paramItem.addActionListener(new SendParamsListener(this));
		deviceMenu.add(paramItem);
		JMenuItem logoItem = new JMenuItem(Language.translate("menu.send_logo"));
		logoItem.addActionListener(new SendLogoListener(this));
		deviceMenu.add(logoItem);
		JMenuItem testItem = new JMenuItem(Language.translate("menu.test"));
		testItem.addActionListener(new TestListener(this));
		deviceMenu.add(testItem);
		JMenuItem dateItem = new JMenuItem(Language.translate("menu.date"));
		dateItem.addActionListener(new DateListener(this));
		deviceMenu.add(dateItem);
		JMenuItem resetItem = new JMenuItem(Language.translate("menu.reset"));
		resetItem.addActionListener(new ResetListener(this));
		deviceMenu.add(resetItem);

		JMenu helpMenu = new JMenu(Language.translate("menu.help"));
		menuBar.add(helpMenu);
		JMenuItem aboutItem = new JMenuItem(Language.translate("menu.about"));
		aboutItem.addActionListener(new AboutListener(this));
		helpMenu.add(aboutItem);

		return menuBar;
	}

	/**
	 * Saves contents into file, uses Save As functionality as necessary
	 * in order to ask for desired file path.
	 * 
	 * @param ask If save type requests asking for destination and filename
	 */
	void saveFile(boolean ask) {
		/* retrieve informations and store them into status object */
		storeChannel(channelCombo.getSelectedIndex());
		// Text and number fields reach config only through these calls or a channel switch, unlike
		// checkboxes, which write through as they change.
		readFieldsIntoConfig();
		String path = filePath;
		// A cancelled chooser or a refused overwrite returns before writing, though config has
		// already been updated from the form.
		if ((path == null) || ask) {
			path = FileChooser.chooseFile(this, JFileChooser.SAVE_DIALOG, "prj");
			if (path == null || (new File(path).exists() && !FileChooser.confirmOverwrite(this))) {
				return;
			}
		}

		try {
			ConfigIO.saveConfig(path, config.getChannels(), config.getSettings());
			// Runs only after a successful write, so on failure the title and filePath keep the
			// previous path.
			setFileName(path);
		} catch (IOException ioe) {
			Messages.showError(this, "file.error.file_save");
		}
	}

	/**
	 * Puts fields into relevant config variables.
	 */
	public void readFieldsIntoConfig() {
		// Copies the general text fields and ticket counts into the settings; the checkbox flags
		// are not read here because their listeners already stored them.
		Settings s = config.getSettings();
		
		/* text fields */
		s.setCommonLine(commonLineField.getText());
		s.setReportLine(reportLineField.getText());
		s.setReportLine2(reportLine2Field.getText());

		/* ticket counts */
		s.setPercentVat(vatField.getText());
		// Normalised before reading: "" or "-3" become "00", while "07" stays as typed and is
		// stored as text by setMult.
		normalizeNumberField(ticketField1);
		normalizeNumberField(ticketField2);
		normalizeNumberField(ticketField3);
		normalizeNumberField(ticketField4);
		s.setMult(0, ticketField1.getText());
		s.setMult(1, ticketField2.getText());
		s.setMult(2, ticketField3.getText());
		s.setMult(3, ticketField4.getText());
	}

	/**
	 * Puts fields into the given channel's config variables.
	 * 
	 * @param n index of the channel to store
	 */
	public void storeChannel(int n) {
		// n must be a valid channel index; ChannelSelectListener passes the previous selection,
		// saving and sending pass the current one.
		Channel ch = config.getChannels()[n];

		/*
		 * Commit the edited price and show it in the price format, so "5" becomes "5,00"; a
		 * value that cannot be parsed is ignored.
		 */
		try {
			priceField.commitEdit();
			priceField.setValue(priceField.getValue());
		} catch (ParseException pe) {}
		// The formatted text, not the parsed number, is stored, so the channel receives for
		// example "5,00".
		ch.setPrice(priceField.getText());

		ch.setLine1(channelLine1Field.getText());
		ch.setLine2(channelLine2Field.getText());
		ch.setLine3(channelLine3Field.getText());
		ch.setLine4(channelLine4Field.getText());
		ch.setLine5(channelLine5Field.getText());
		ch.setLine6(channelLine6Field.getText());
		ch.setLine7(channelLine7Field.getText());
		ch.setLine8(channelLine8Field.getText());
		ch.setLine9(channelLine9Field.getText());
		
		// Also written immediately by ChannelEnableListener; storing it here keeps the channel
		// consistent with the box.
		ch.setEnabled(channelEnableCheck.isSelected());
	}

	/**
	 * Loads fields from currently selected channel config variables.
	 */
	public void loadSelectedChannel() {
		// Uses the combo's current index, so the previously shown channel must be stored first or
		// its edits are lost.
		Channel ch = config.getChannels()[channelCombo.getSelectedIndex()];
		
		// The stored text is put in as is; it is parsed only when storeChannel commits the field.
		priceField.setText(ch.getPrice());
		
		channelLine1Field.setText(ch.getLine1());
		channelLine2Field.setText(ch.getLine2());
		channelLine3Field.setText(ch.getLine3());
		channelLine4Field.setText(ch.getLine4());
		channelLine5Field.setText(ch.getLine5());
		channelLine6Field.setText(ch.getLine6());
		channelLine7Field.setText(ch.getLine7());
		channelLine8Field.setText(ch.getLine8());
		channelLine9Field.setText(ch.getLine9());

		channelEnableCheck.setSelected(ch.isEnabled());
		
		// setSelected does not fire action events, so ChannelEnableListener does not run and
		// editability must be set here.
		setChannelFieldsEditable();
	}

	final void setChannelFieldsEditable() {
		// Fields of a disabled channel stay visible but read-only, and storeChannel still copies
		// their text.
		boolean flag = channelEnableCheck.isSelected();
		priceField.setEditable(flag);
		channelLine1Field.setEditable(flag);
		channelLine2Field.setEditable(flag);
		channelLine3Field.setEditable(flag);
		channelLine4Field.setEditable(flag);
		channelLine5Field.setEditable(flag);
		channelLine6Field.setEditable(flag);
		channelLine7Field.setEditable(flag);
		channelLine8Field.setEditable(flag);
		channelLine9Field.setEditable(flag);
	}

	/**
	 * Loads fields from previously parsed config variables.
	 */
	public void loadFromConfig() {
		// setSelected below fires no action events, so loading does not make the checkbox
		// listeners rewrite the settings.
		Settings s = config.getSettings();

		/* text fields */
		commonLineField.setText(s.getCommonLine());
		reportLineField.setText(s.getReportLine());
		reportLine2Field.setText(s.getReportLine2());

		vatField.setText(s.getPercentVat());
		seccodeCheck.setSelected(s.isSeccode());
		counterCheck.setSelected(s.isPrintCounter());
		vatCheck.setSelected(s.isPrintVat());
		timeCheck.setSelected(s.isPrintTime());

		/* ticket counts */
		ticketField1.setText(s.getMult(0));
		ticketField2.setText(s.getMult(1));
		ticketField3.setText(s.getMult(2));
		ticketField4.setText(s.getMult(3));
		
		// The result is ignored; on a failed decode an error is shown and the previous icon stays
		// in place.
		showLogo(s.getImage());
		
		// Shows the channel at the current combo selection, which loading does not change.
		loadSelectedChannel();
	}

	/**
	 * Replaces empty, negative or non-integer text with "00"; zero and positive integers are left
	 * unchanged, even ones with more than two digits such as "123".
	 */
	private void normalizeNumberField(JTextField field) {
		String text = field.getText();
		if ((text == null) || (text.length() == 0)) {
			field.setText("00");
		} else {
			try {
				int value = Integer.parseInt(text);
				if (value < 0) {
					field.setText("00");
				}
			} catch (NumberFormatException e) {
				field.setText("00");
			}

		}
	}

	/**
	 * Decodes the BMP and shows it, halved in each dimension when small images are chosen, for
	 * example 560x280 becomes 280x140. Returns false when the image is rejected.
	 */
	boolean showLogo(byte[] image) {
		try {
			// A decode failure arrives as LocalizedException, whose key is shown as the error, or
			// as IOException.
			BufferedImage bi = ImageUtils.decodeBmp(image);
			if (smallImages) {
				// Integer division, so a 561-pixel width becomes 280.
				Image scaled = bi.getScaledInstance(bi.getWidth() / 2, bi.getHeight() / 2,
					Image.SCALE_SMOOTH);
				logoLabel.setIcon(new ImageIcon(scaled));
			} else {
				logoLabel.setIcon(new ImageIcon(bi));
			}
			return true;
		} catch (LocalizedException le) {
			Messages.showError(this, le.getKey());
		} catch (IOException ioe) {
			Messages.showError(this, "image.error.read");
		}
		return false;
	}

	/**
	 * Used in the window title and in the About dialog title.
	 */
	static final String TITLE = "LC-POS config";
}
