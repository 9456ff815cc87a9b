/*
 * Describes one purchasable package: price amount, diamond count, promotion settings, free and
 * member chip counts, a store product id, a PayPal URL and a country code. Instances are built
 * once through the ten-argument constructor and read only through getters.
 */
package app.calrefen.live.items;

public class PackagesBO {

    int id=0;
    double amount=0.0;
    int DDiamond=0;
    int allow_promotion=0;
    int promotion=0;
    int free_chips=0;
    int member_chips=0;
    String productid="";
    String paypal_url="";
    /**
     * The only constructor overwrites every field, including this country default. A caller that
     * passes null gets null here.
     */
    String country="SG";


    /**
     * Arguments are positional and five of them are int, so swapping DDiamond, allow_promotion,
     * promotion, free_chips or member_chips still compiles.
     */
    public PackagesBO(int id, double amount, int DDiamond, int allow_promotion, int promotion, int free_chips, int member_chips, String productid, String paypal_url, String country) {
        this.id = id;
        this.amount = amount;
        this.DDiamond = DDiamond;
        this.allow_promotion = allow_promotion;
        this.promotion = promotion;
        this.free_chips = free_chips;
        this.member_chips = member_chips;
        this.productid = productid;
        this.paypal_url = paypal_url;
        this.country = country;
    }

    public int getAllow_promotion ()
    {
        return allow_promotion;
    }

    public double getAmount() {
        return amount;
    }


    public int getDDiamond() {
        return DDiamond;
    }

    public int getFree_chips() {
        return free_chips;
    }

    public int getId() {
        return id;
    }

    public int getMember_chips() {
        return member_chips;
    }

    public String getPaypal_url() {
        return paypal_url;
    }

    public int getPromotion() {
        return promotion;
    }

    public String getcountry() {
        return country;
    }

    public String getproductid() {
        return productid;
    }

}
