package sa.eldarel.matajer.models;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import sa.eldarel.matajer.R;

/**
 * A delivery address. The server sends city, neighborhood and country as objects; the form sends
 * back their ids through region (city id), neighborhoodString and countryID. lat and lng are
 * numbers here but are set from the text the form builds.
 */
public class DeliveryAddress implements Serializable {
    /**
     * The known values of type. Any other or null type is treated as "other" for both the label
     * and the icon.
     */
    public static final String Home = "home";
    public static final String Work = "work";
    public static final String Other = "other";

    private int id;
    private String title;
    private String details;
    /**
     * Gson fills these as numbers. The setters take text and throw NumberFormatException on input
     * that is not a number, e.g. "24.7" parses but "abc" does not.
     */
    private double lat;
    private double lng;
    private String phone;
    /**
     * An int, as in the JSON key is_default.
     */
    @SerializedName("is_default")
    private int isDefault;
    private String type;
    private Country country;
    private City city;
    private City neighborhood;

    /**
     * These three are only ever set by the app. They stay null or 0 until the form fills them.
     */
    private String region;
    private int countryID;
    private String neighborhoodString;

    public int getId() { return id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDetails() { return details; }
    public void setDetails(String details) { this.details = details; }
    public double getLat() { return lat; }
    public void setLat(String lat) { this.lat = Double.parseDouble(lat); }
    public double getLng() { return lng; }
    public void setLng(String lng) { this.lng = Double.parseDouble(lng); }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public int getIsDefault() { return isDefault; }
    public void setIsDefault(int isDefault) { this.isDefault = isDefault; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public Country getCountry() { return country; }
    public City getCity() { return city; }
    public City getNeighborhood() { return neighborhood; }
    public String getRegion() { return region; }
    public void setRegion(String region) { this.region = region; }
    public int getCountryID() { return countryID; }
    public void setCountryID(int countryID) { this.countryID = countryID; }
    public String getNeighborhoodString() { return neighborhoodString; }
    public void setNeighborhoodString(String neighborhoodString) { this.neighborhoodString = neighborhoodString; }

    /**
     * Row label: Home and Work by name, any other type by the title the user gave it.
     */
    public String getAddressTypeText(Context context) {
        // The constant comes first, so a null type falls through to the title instead of throwing.
        if (Home.equals(type))
            return context.getString(R.string.home);
        if (Work.equals(type))
            return context.getString(R.string.work);
        // A null or blank title falls back to the generic label. For example, type "other" with
        // title "Gym" shows "Gym".
        return title != null && !title.isEmpty() ? title : context.getString(R.string.others);
    }

    /**
     * Follows the same type rules as the label. Any unknown or null type gets the pin.
     */
    public int getAddressTypeImage() {
        if (Home.equals(type))
            return R.drawable.ic_home_address;
        if (Work.equals(type))
            return R.drawable.ic_work_address;
        return R.drawable.ic_pin;
    }
}
