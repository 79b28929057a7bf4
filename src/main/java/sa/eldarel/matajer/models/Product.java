/*
 * Gson fills the server fields, and the @SerializedName ones map snake_case JSON keys onto
 * camelCase fields. The cart fields carry no annotation and are set through setters. Prices and
 * the grand rate stay strings, so callers parse them. Because the class is Serializable, a whole
 * product, nested lists included, can travel in a Bundle, as ProductDetailsReviews reads one from
 * "DATA".
 */
package sa.eldarel.matajer.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import sa.eldarel.matajer.models.ProductDetails.Option;
import sa.eldarel.matajer.models.ProductDetails.RatesCount;
import sa.eldarel.matajer.models.ProductDetails.Specification;
import sa.eldarel.matajer.models.ProductDetails.Varient;

/**
 * A product as the server sends it, plus the cart fields the app fills itself (count, amountLeft,
 * varientId, variant, reservation, selectedOptions, orignalPrice). Two products are equal when
 * their ids are, so a product from one reply can be found in a list from another.
 */
public class Product implements Serializable {
    private int id;
    private String name;
    private String price;
    @SerializedName("price_after_discount")
    private String priceAfterDiscount;
    /**
     * A boxed Integer, so a missing key stays null instead of 0. Check for null before unboxing
     * it.
     */
    @SerializedName("is_offer")
    private Integer isOffer;
    private String description;
    private String img;
    private Double quantity;
    private Double weight;
    /**
     * A primitive int, so a missing key reads as 0. can_reserve below is boxed and can be null.
     */
    private int is_digital_content;
    private Integer can_reserve;
    @SerializedName("have_options")
    private int haveOptions;
    @SerializedName("is_favorite")
    private int isFavorite;
    @SerializedName("category_name")
    private String categoriesName;
    @SerializedName("grand_rate")
    private String grandRate;
    @SerializedName("rates_count")
    private RatesCount ratesCount;
    @SerializedName("share_link")
    private String shareLink;
    private List<Option> options;
    /**
     * Suggestions are Products themselves, so serializing a product carries its suggestions and
     * their own nested lists as well.
     */
    private List<Product> suggestions;
    private List<Image> images;
    private List<Specification> specifications;
    private Varient variant;

    /**
     * amountLeft and count are boxed and start null. Code must set them before doing arithmetic on
     * them.
     */
    private Double amountLeft;
    private Double count;
    /**
     * A primitive int, so a product with no variant chosen reads 0 here, not null.
     */
    private int varientId;
    private String reservationDate;
    private String reservationTime;
    private List<Option> selectedOptions;
    private String orignalPrice;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getPriceAfterDiscount() { return priceAfterDiscount; }
    public void setPriceAfterDiscount(String priceAfterDiscount) { this.priceAfterDiscount = priceAfterDiscount; }
    public Integer getIsOffer() { return isOffer; }
    public void setIsOffer(Integer isOffer) { this.isOffer = isOffer; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public Double getQuantity() { return quantity; }
    public void setQuantity(Double quantity) { this.quantity = quantity; }
    public Double getWeight() { return weight; }
    public void setWeight(Double weight) { this.weight = weight; }
    public int getIs_digital_content() { return is_digital_content; }
    public void setIs_digital_content(int is_digital_content) { this.is_digital_content = is_digital_content; }
    public Integer getCan_reserve() { return can_reserve; }
    public int getHaveOptions() { return haveOptions; }
    public int getIsFavorite() { return isFavorite; }
    public void setIsFavorite(int isFavorite) { this.isFavorite = isFavorite; }
    public String getCategroiesName() { return categoriesName; }
    public void setCategoriesName(String categoriesName) { this.categoriesName = categoriesName; }
    public String getGrandRate() { return grandRate; }
    public RatesCount getRatesCount() { return ratesCount; }
    public String getShareLink() { return shareLink; }
    public List<Option> getOptions() { return options; }
    public List<Product> getSuggestions() { return suggestions; }
    public List<Image> getImages() { return images; }
    public List<Specification> getSpecifications() { return specifications; }
    public Varient getVariant() { return variant; }
    public void setVariant(Varient variant) { this.variant = variant; }

    public Double getAmountLeft() { return amountLeft; }
    public void setAmountLeft(Double amountLeft) { this.amountLeft = amountLeft; }
    public Double getCount() { return count; }
    public void setCount(Double count) { this.count = count; }
    public int getVarientId() { return varientId; }
    public void setVarientId(int varientId) { this.varientId = varientId; }
    public String getReservationDate() { return reservationDate; }
    public void setReservationDate(String reservationDate) { this.reservationDate = reservationDate; }
    public String getReservationTime() { return reservationTime; }
    public void setReservationTime(String reservationTime) { this.reservationTime = reservationTime; }
    public List<Option> getSelectedOptions() { return selectedOptions; }
    public void setSelectedOptions(List<Option> selectedOptions) { this.selectedOptions = selectedOptions; }
    public String getOrignalPrice() { return orignalPrice; }
    public void setOrignalPrice(String orignalPrice) { this.orignalPrice = orignalPrice; }

    /**
     * Only id is compared. Price, count, variant, reservation and options are ignored, so contains
     * or indexOf on a list finds the product whatever its cart state.
     */
    @Override
    public boolean equals(Object o) {
        // A null or non-Product argument fails the instanceof check and gives false.
        return o instanceof Product && ((Product) o).id == id;
    }

    /**
     * Returns the id itself, which matches equals, so products work as HashMap or HashSet keys.
     * For example, id 42 hashes to 42.
     */
    @Override
    public int hashCode() {
        return id;
    }
}
