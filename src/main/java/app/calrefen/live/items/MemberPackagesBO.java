/*
 * Holds one membership package: an id, a price amount as a double, a store product id and a
 * duration in whole units.
 */
package app.calrefen.live.items;

public class MemberPackagesBO {

    int id=0;
    double amount=0.0;
    String productid="";
    int duration=0;

    /**
     * This is the only constructor, and it assigns all four fields, so callers never see the
     * initial defaults.
     */
    public MemberPackagesBO(int id, double amount, String productid, int duration) {
        this.id = id;
        this.amount = amount;
        this.productid = productid;
        this.duration = duration;
    }

    public double getAmount() {
        return amount;
    }

    public int getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public String getproductid() {
        return productid;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setproductid(String productid) {
        this.productid = productid;
    }
}
