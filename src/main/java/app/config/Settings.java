/*
 * Holds the global options shared by all channels: three text lines, four print flags, the image
 * as raw bytes, four mult strings and a VAT percentage string. ConfigIO copies each field to and
 * from its properties key, and Config.computeTotal parses percentVat, expecting a comma form such
 * as "21,00".
 */
package app.config;

public class Settings {
    private String commonLine;
    private String reportLine;
    private String reportLine2;
    private boolean seccode;
    private boolean printCounter;
    private boolean printVat;
    private boolean printTime;
    /**
     * Null until set; getImage returns this same array, so callers that change it change the
     * stored image.
     */
    private byte[] image;
    /**
     * Fixed at four entries that start null, unlike the other strings, which start empty.
     */
    private String[] mult = new String[4];
    private String percentVat;

    public Settings() {
        commonLine = "";
        reportLine = "";
        reportLine2 = "";
        percentVat = "";
    }

    /**
     * An index outside 0 to 3 returns "" instead of throwing, so getMult(4) gives "".
     */
    public String getMult(int i) {
        if (i < 0 || i >= mult.length) {
            return "";
        }
        return mult[i];
    }

    /**
     * An index outside 0 to 3 is ignored without error.
     */
    public void setMult(int i, String mult) {
        if (i < 0 || i >= this.mult.length) {
            return;
        }
        this.mult[i] = mult;
    }

    public String getCommonLine() {
        return commonLine;
    }

    public void setCommonLine(String commonLine) {
        this.commonLine = commonLine;
    }

    public String getReportLine() {
        return reportLine;
    }

    public void setReportLine(String reportLine) {
        this.reportLine = reportLine;
    }

    public String getReportLine2() {
        return reportLine2;
    }

    public void setReportLine2(String reportLine2) {
        this.reportLine2 = reportLine2;
    }

    public boolean isSeccode() {
        return seccode;
    }

    public void setSeccode(boolean seccode) {
        this.seccode = seccode;
    }

    public boolean isPrintCounter() {
        return printCounter;
    }

    public void setPrintCounter(boolean printCounter) {
        this.printCounter = printCounter;
    }

    public boolean isPrintVat() {
        return printVat;
    }

    public void setPrintVat(boolean printVat) {
        this.printVat = printVat;
    }

    public boolean isPrintTime() {
        return printTime;
    }

    public void setPrintTime(boolean printTime) {
        this.printTime = printTime;
    }

    public void setPercentVat(String percentVat) {
        this.percentVat = percentVat;
    }

    public String getPercentVat() {
        return percentVat;
    }

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }
}
