/*
 * Store settings parsed by Gson from the stored settings JSON. Snake-case fields match their JSON
 * keys by name, and the others are renamed with SerializedName. The int flags read as 0 when a key
 * is absent, while the boxed fields stay null.
 */
package sa.eldarel.matajer.models;

import com.google.gson.annotations.SerializedName;

/**
 * The store's settings. haveSmsLogin is 0, 1 or 2; the int flags are 1 for on.
 */
public class StoreContent {
    private int have_tax;
    private int is_tax_paid_by_merchant;
    private int enable_tabby_promo_message;
    private int enable_neighborhoods;
    @SerializedName("current_country")
    private Country currentCountry;
    /**
     * A Double, so a missing minimum order total stays null and does not read as 0.
     */
    private Double min_order_grand_total;
    @SerializedName("have_sms_login")
    private Integer haveSmsLogin;
    @SerializedName("is_international")
    private Integer isInternational;

    public int getHave_tax() { return have_tax; }
    public int getIs_tax_paid_by_merchant() { return is_tax_paid_by_merchant; }
    public int getEnable_tabby_promo_message() { return enable_tabby_promo_message; }
    public int getEnable_neighborhoods() { return enable_neighborhoods; }
    public Country getCurrentCountry() { return currentCountry; }
    public Double getMin_order_grand_total() { return min_order_grand_total; }
    public Integer getHaveSmsLogin() { return haveSmsLogin; }
    public Integer getIsInternational() { return isInternational; }
}
