package app.config;

import java.io.IOException;
import java.io.InputStream;

public class Config {
    /**
     * Always twelve channels, filled with defaults before loadDefault runs.
     */
    private Channel[] channels;
    private Settings settings;
    public static long resultA = 0;
    public static long resultB = 0;

    public Config() {
        settings = new Settings();
        channels = new Channel[12];
        for (int i = 0; i < 12; ++i) {
            channels[i] = new Channel();
        }

        loadDefault();
    }

    public void loadDefault() {
        InputStream in = null;
        try {
            in = getClass().getResourceAsStream("default.prj");
            ConfigIO.readConfig(in, channels, settings);
        } catch (IOException e) {
            e.printStackTrace();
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
     * Returns the VAT included in priceA. Both price and percentVat must contain a comma with the
     * fractional digits after it; otherwise parsing throws.
     */
    public String computeTotal(Settings settings, String priceA) {
        long joint1 = 0L, joint2 = 0L, joint12 = 0L;
        long mult = 1L;
        long priceInCents = 0L;
        int priceInHundredthOfCents = 0;

        priceInCents = Long.parseLong(priceA.substring(0, priceA.indexOf(',')));
        priceInHundredthOfCents = Integer.parseInt(
            priceA.substring(priceA.indexOf(',') + 1, priceA.length()));
        // A single digit after the comma is tenths: "199,5" is 199,50.
        if (priceA.length() - priceA.indexOf(',') == 2)
            priceInHundredthOfCents *= 10;

        long valorIvaCents = Long.parseLong(settings.getPercentVat().
            substring(0, settings.getPercentVat().indexOf(',')));
        int valorIvaHundredthOf = Integer.parseInt(
            settings.getPercentVat().substring(settings.getPercentVat().indexOf(',') + 1,
                settings.getPercentVat().length()));
        if (settings.getPercentVat().length() - settings.getPercentVat().indexOf(',') == 2)
            valorIvaHundredthOf *= 10;

        // VAT part of a VAT-inclusive price: price * vat / (100 + vat), split into units and cents
        long temp1 = priceInCents * 100 + priceInHundredthOfCents; // Price in hundredths: e.g "199,50" -> 19950
        long temp2 = valorIvaCents * 100 + valorIvaHundredthOf; // Vat in hundredths of a percent: e.g "21,00" -> 2100
        long temp3 = temp1 * temp2;

        // VAT in cents, rounded by half the divisor: (41895000+6050)/12100 is 3462 for "199,50"
        // at "21,00".
        long vatInCents = (temp3 + (temp2 + 100 * 100) / 2) / (temp2 + 100 * 100);

        // Whole units and cents both come from that one rounded figure, so a carry is kept:
        // 3462 gives 34 and 62, so the result is "34,62".
        resultA = vatInCents / 100;
        resultB = vatInCents % 100;

        // resultB is zero-padded, so 5 cents becomes ",05".
        return Long.toString(resultA) + "," + String.format("%02d", resultB);
    }

    public Channel[] getChannels() {
        return channels;
    }

    public Settings getSettings() {
        return settings;
    }


}
