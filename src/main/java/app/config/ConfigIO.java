/*
 * Converts the configuration between java.util.Properties text and the in-memory Settings plus
 * twelve Channel objects. Keys are flat: global values use a "global." prefix and each channel
 * uses "channel.<index>." followed by the field name, so writeConfig and readConfig must name the
 * same keys for a round trip to work. loadConfig and saveConfig wrap these in file streams that
 * are closed in a finally block, ignoring any close error. The channel objects and Settings passed
 * in are updated in place, never replaced.
 */
package app.config;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class ConfigIO {
    /**
     * Reached only through saveConfig. Every getter result must be non-null, because Properties
     * rejects null values with a NullPointerException; the mult entries in Settings start null
     * until set.
     */
    private static void writeConfig(OutputStream out, Channel[] channels,
            Settings settings) throws IOException {
        Properties props = new Properties();

        props.setProperty("global.commonline", settings.getCommonLine());
        props.setProperty("global.reportline", settings.getReportLine());
        props.setProperty("global.reportline2", settings.getReportLine2());
        props.setProperty("global.seccode", Boolean.toString(settings.isSeccode()));
        props.setProperty("global.printCounter", Boolean.toString(settings.isPrintCounter()));
        props.setProperty("global.printVat", Boolean.toString(settings.isPrintVat()));
        props.setProperty("global.printTime", Boolean.toString(settings.isPrintTime()));
        // The image bytes are stored as base64 text so binary data fits in a line-based properties
        // file.
        props.setProperty("global.image", ImageUtils.encodeBase64(settings.getImage()));
        props.setProperty("global.mult.0", settings.getMult(0));
        props.setProperty("global.mult.1", settings.getMult(1));
        props.setProperty("global.mult.2", settings.getMult(2));
        props.setProperty("global.mult.3", settings.getMult(3));
        props.setProperty("global.percentVat", settings.getPercentVat());

        // Assumes channels holds at least 12 elements; a shorter array throws
        // ArrayIndexOutOfBoundsException partway through.
        for (int i = 0; i < 12; ++i) {
            String prefix = "channel." + i;
            props.setProperty(prefix + ".channelEnable", Boolean.toString(channels[i].isEnabled()));
            props.setProperty(prefix + ".price", channels[i].getPrice());
            props.setProperty(prefix + ".line1", channels[i].getLine1());
            props.setProperty(prefix + ".line2", channels[i].getLine2());
            props.setProperty(prefix + ".line3", channels[i].getLine3());
            props.setProperty(prefix + ".line4", channels[i].getLine4());
            props.setProperty(prefix + ".line5", channels[i].getLine5());
            props.setProperty(prefix + ".line6", channels[i].getLine6());
            props.setProperty(prefix + ".line7", channels[i].getLine7());
            props.setProperty(prefix + ".line8", channels[i].getLine8());
            props.setProperty(prefix + ".line9", channels[i].getLine9());
        }

        // Properties.store writes the comment and a timestamp comment line before the entries,
        // whose order is not fixed.
        props.store(out, "Properties File");
    }

    /**
     * A key that is absent yields null, so string fields become null and flags parsed with
     * Boolean.parseBoolean become false, except channelEnable, which defaults to true.
     */
    public static void readConfig(InputStream in, Channel[] channels, Settings settings)
            throws IOException {
        Properties props = new Properties();
        // Properties.load on a byte stream decodes it as ISO 8859-1, matching what store writes.
        props.load(in);

        settings.setCommonLine(props.getProperty("global.commonline"));
        settings.setReportLine(props.getProperty("global.reportline"));
        settings.setReportLine2(props.getProperty("global.reportline2"));
        settings.setSeccode(Boolean.parseBoolean(props.getProperty("global.seccode")));
        settings.setPrintCounter(Boolean.parseBoolean(props.getProperty("global.printCounter")));
        settings.setPrintVat(Boolean.parseBoolean(props.getProperty("global.printVat")));
        settings.setPrintTime(Boolean.parseBoolean(props.getProperty("global.printTime")));
        settings.setImage(ImageUtils.decodeBase64(props.getProperty("global.image")));
        // setMult ignores any index outside 0 to 3, so only these four keys are read.
        settings.setMult(0, props.getProperty("global.mult.0"));
        settings.setMult(1, props.getProperty("global.mult.1"));
        settings.setMult(2, props.getProperty("global.mult.2"));
        settings.setMult(3, props.getProperty("global.mult.3"));
        settings.setPercentVat(props.getProperty("global.percentVat"));

        for (int i = 0; i < 12; ++i) {
            String prefix = "channel." + i;
            channels[i].setPrice(props.getProperty(prefix + ".price"));
            channels[i].setLine1(props.getProperty(prefix + ".line1"));
            channels[i].setLine2(props.getProperty(prefix + ".line2"));
            channels[i].setLine3(props.getProperty(prefix + ".line3"));
            channels[i].setLine4(props.getProperty(prefix + ".line4"));
            channels[i].setLine5(props.getProperty(prefix + ".line5"));
            channels[i].setLine6(props.getProperty(prefix + ".line6"));
            channels[i].setLine7(props.getProperty(prefix + ".line7"));
            channels[i].setLine8(props.getProperty(prefix + ".line8"));
            channels[i].setLine9(props.getProperty(prefix + ".line9"));
            String ce = props.getProperty(prefix + ".channelEnable");
            // A missing key enables the channel; only an explicit value other than "true" disables
            // it.
            channels[i].setEnabled(ce == null || Boolean.parseBoolean(ce));
        }
    }

    /**
     * A missing or unreadable file makes the FileInputStream constructor throw, leaving in null so
     * the finally block skips close, and the exception reaches the caller.
     */
    public static void loadConfig(String path, Channel[] channels, Settings settings)
            throws IOException {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ConfigIO.readConfig(in, channels, settings);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e1) {
                }
            }
        }
    }

    /**
     * FileOutputStream creates or truncates the file before anything is written, so if writeConfig
     * throws the file holds whatever was written up to that point.
     */
    public static void saveConfig(String path, Channel[] channels, Settings settings)
            throws IOException {
        OutputStream out = null;
        try {
            out = new FileOutputStream(path);
            ConfigIO.writeConfig(out, channels, settings);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e1) {
                }
            }
        }
    }
}
