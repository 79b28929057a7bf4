/*
 * The account model, parsed from and sent as JSON by Gson. Fields without SerializedName use their
 * own names as keys, so last_password and allow_notifi keep their snake-case keys. The same class
 * carries reply fields such as apiToken and country, and form-only fields that are null unless a
 * setter or the contact constructor fills them. With Gson's default settings, null fields are left
 * out when a User is written.
 */
package sa.eldarel.matajer.models.User;

import com.google.gson.annotations.SerializedName;

import sa.eldarel.matajer.models.Country;

/**
 * The account as the server sends it, plus the request-only fields the forms fill (password,
 * last_password, operationType, userFcmToken). The server's "name" is firstName; fullName is only
 * set by the contact form.
 */
public class User {
    private Integer id;
    /**
     * The server's "name" key fills firstName, both when parsing and when sending.
     */
    @SerializedName("name")
    private String firstName;
    @SerializedName("full_name")
    private String fullName;
    private String email;
    private String mobile;
    private String gender;
    private String birthday;
    private String allow_notifi;
    /**
     * Read from the "api_token" key of the sign-in or register reply.
     */
    @SerializedName("api_token")
    private String apiToken;
    @SerializedName("country_id")
    private Integer countryID;
    private Country country;

    /**
     * These request-only fields have no setter-free source in a reply; they stay null after
     * parsing unless the server sends keys with the same names.
     */
    private String password;
    private String last_password;
    private String operationType;
    /**
     * Written as a nested object whose one key is fcmToken.
     */
    private UserFcmToken userFcmToken;

    public User() {
    }

    /**
     * Used by the contact form. It leaves id, firstName and the other fields null.
     */
    public User(String fullName, String mobile, String email) {
        this.fullName = fullName;
        this.mobile = mobile;
        this.email = email;
    }

    public Integer getId() { return id; }
    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public String getFullName() { return fullName; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getAllowNotifi() { return allow_notifi; }
    public String getApiToken() { return apiToken; }
    public Integer getCountryID() { return countryID; }
    public void setCountryID(Integer countryID) { this.countryID = countryID; }
    public Country getCountry() { return country; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getLast_password() { return last_password; }
    public String getOperationType() { return operationType; }
    public void setOperationType(String operationType) { this.operationType = operationType; }
    public UserFcmToken getUserFcmToken() { return userFcmToken; }
    public void setUserFcmToken(UserFcmToken userFcmToken) { this.userFcmToken = userFcmToken; }
}
