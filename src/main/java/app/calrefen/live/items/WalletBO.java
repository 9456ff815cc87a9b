/*
 * Mutable holder for a chip package: the chip and free-chip counts are kept as strings and the
 * price as a double, set through the constructor or the setters.
 */
package app.calrefen.live.items;

public class WalletBO {
    double chipsPrice;
    String chips;
    String freeChips;

    /**
     * The price comes last here, unlike the field order, so callers pass both strings first.
     */
    public WalletBO(String chips, String freeChips,double chipsPrice) {
        this.chips = chips;
        this.freeChips = freeChips;
        this.chipsPrice = chipsPrice;
    }

    public String getChips() {
        return chips;
    }

    public double getChipsPrice() {
        return chipsPrice;
    }

    public String getFreeChips() {
        return freeChips;
    }

    public void setChips(String chips) {
        this.chips = chips;
    }

    public void setChipsPrice(double chipsPrice) {
        this.chipsPrice = chipsPrice;
    }

    public void setFreeChips(String freeChips) {
        this.freeChips = freeChips;
    }
}
