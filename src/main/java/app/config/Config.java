package app.config;

import java.io.IOException;
import java.io.InputStream;

public class Config {
    /**
     * Always twelve channels, filled with defaults before loadDefault runs.
     */
    private Channel[] channels;
    private Settings settings;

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
     * Returns the VAT included in price. Both price and percentVat must contain a comma with the
     * fractional digits after it; otherwise parsing throws.
     */
    public String computeTotal(Settings settings, String price) {
        long priceUnits = Long.parseLong(price.substring(0, price.indexOf(',')));
        int priceCents = Integer.parseInt(
            price.substring(price.indexOf(',') + 1, price.length()));
        // A single digit after the comma is tenths: "199,5" is 199,50.
        if (price.length() - price.indexOf(',') == 2)
            priceCents *= 10;

        long vatUnits = Long.parseLong(settings.getPercentVat().
            substring(0, settings.getPercentVat().indexOf(',')));
        int vatHundredths = Integer.parseInt(
            settings.getPercentVat().substring(settings.getPercentVat().indexOf(',') + 1,
                settings.getPercentVat().length()));
        if (settings.getPercentVat().length() - settings.getPercentVat().indexOf(',') == 2)
            vatHundredths *= 10;

        // VAT part of a VAT-inclusive price: price * vat / (100 + vat), split into units and cents
        long priceInCents = priceUnits * 100 + priceCents; // e.g "199,50" -> 19950
        long vatInHundredths = vatUnits * 100 + vatHundredths; // e.g "21,00" -> 2100
        long product = priceInCents * vatInHundredths;

        // VAT in cents, rounded by half the divisor: (41895000+6050)/12100 is 3462 for "199,50"
        // at "21,00".
        long vatInCents =
            (product + (vatInHundredths + 100 * 100) / 2) / (vatInHundredths + 100 * 100);

        // Whole units and cents both come from that one rounded figure, so a carry is kept:
        // 3462 gives 34 and 62, so the result is "34,62".
        long units = vatInCents / 100;
        long cents = vatInCents % 100;

        // cents is zero-padded, so 5 cents becomes ",05".
        return Long.toString(units) + "," + String.format("%02d", cents);
    }

    public Channel[] getChannels() {
        return channels;
    }

    public Settings getSettings() {
        return settings;
    }


}
