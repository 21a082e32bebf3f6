/*
 * Checks that Config.computeTotal takes a comma-decimal price and the settings' VAT percent and
 * returns the VAT contained in that price, to two decimals.
 */
package app.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConfigTest {
    @Test
    public void computeTotalGivesTheVatInThePriceRoundedToPaddedCents() {
        Config config = new Config();
        Settings settings = config.getSettings();
        settings.setPercentVat("21,00");
        // Each expected value is price × rate / (100 + rate) to the cent: 199,50 × 21 / 121 =
        // 34.624 gives 34,62, and 5,74 gives 0.996, shown as 1,00.
        assertEquals("34,62", config.computeTotal(settings, "199,50"));
        assertEquals("0,09", config.computeTotal(settings, "0,50"));
        assertEquals("1,00", config.computeTotal(settings, "5,74"));
        assertEquals("1,74", config.computeTotal(settings, "10,00"));
    }

    @Test
    public void computeTotalReadsOneDigitAfterTheCommaAsTenths() {
        Config config = new Config();
        Settings settings = config.getSettings();
        // Read as 21.50, the rate gives 10 × 21.5 / 121.5 = 1.77; read as 21.05 it would give
        // 1,74.
        settings.setPercentVat("21,5");
        assertEquals("1,77", config.computeTotal(settings, "10,0"));
    }
}
