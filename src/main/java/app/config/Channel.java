/*
 * Holds one channel's editable data: a price string, nine text lines and an enabled flag, read and
 * written through plain accessors. ConfigIO fills twelve of these by properties key and writes
 * them back, and Config creates them and passes them in.
 */
package app.config;

public class Channel {
    /**
     * Kept as text; Config.computeTotal parses such strings and expects a comma with the
     * fractional digits after it, as in "199,50".
     */
    private String price;
    private String line1;
    private String line2;
    private String line3;
    private String line4;
    private String line5;
    private String line6;
    private String line7;
    private String line8;
    private String line9;
    /**
     * Starts false here, but readConfig sets it true whenever a file has no channelEnable key for
     * this channel.
     */
    private boolean enabled;

    /**
     * Every string starts empty so a fresh channel can be stored without nulls; readConfig later
     * sets any field whose key is absent to null.
     */
    public Channel() {
        price = "";
        line1 = "";
        line2 = "";
        line3 = "";
        line4 = "";
        line5 = "";
        line6 = "";
        line7 = "";
        line8 = "";
        line9 = "";
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLine1() {
        return line1;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public String getLine2() {
        return line2;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }

    public String getLine3() {
        return line3;
    }

    public void setLine3(String line3) {
        this.line3 = line3;
    }

    public String getLine4() {
        return line4;
    }

    public void setLine4(String line4) {
        this.line4 = line4;
    }

    public String getLine5() {
        return line5;
    }

    public void setLine5(String line5) {
        this.line5 = line5;
    }

    public String getLine6() {
        return line6;
    }

    public void setLine6(String line6) {
        this.line6 = line6;
    }

    public String getLine7() {
        return line7;
    }

    public void setLine7(String line7) {
        this.line7 = line7;
    }

    public String getLine8() {
        return line8;
    }

    public void setLine8(String line8) {
        this.line8 = line8;
    }

    public String getLine9() {
        return line9;
    }

    public void setLine9(String line9) {
        this.line9 = line9;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
