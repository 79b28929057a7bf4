/*
 * Builds the server endpoint addresses as string constants. Each endpoint is one base address plus
 * a path segment. The base is read from the "matajer.server.url" system property, with a built-in
 * default if it is absent. Because these are static initializers, the property must be set before
 * this class is first loaded, or later changes are ignored. Entries ending in "/" or "?q=" expect
 * the caller to append an id or a query. A few entries do not use the base: IMAGES_URL is empty,
 * two entries are bare paths, and the website and checkout addresses are absolute.
 */
package sa.eldarel.matajer.webConnection;

public class URL {

    /**
     * The base must end with "/" because every endpoint is appended without a separator, for
     * example the base plus "login" gives ".../login".
     */
    public static final String SERVER_URL = System.getProperty("matajer.server.url", "https://api.shop.example/api/v7.3/STORE_SKU_PLACEHOLDER/");

    // form databases
    public static final String IMAGES_URL = "";

    // formUserOperation
    protected static final String LOGIN_URL = SERVER_URL + "login";
    /**
     * LOGIN_URL above ends in "login", and UserOperations.sendRequestWithHeader sends any URL with
     * that ending as a JSON body instead of form parameters.
     */
    protected static final String REGISTER_URL = SERVER_URL + "register";
    protected static final String FORGET_PASSWORD_URL = SERVER_URL + "password/forgot";
    protected static final String RESET_PASSWORD_URL = SERVER_URL + "password/reset";
    /**
     * UserOperations checks whether a URL contains "logout" and, on a failed GET, appends the HTTP
     * status code to the error message.
     */
    protected static final String LOGOUT_URL = SERVER_URL + "logout";

    /**
     * These mixed-case names are used as they stand; only the path text after the base matters to
     * the server.
     */
    protected static final String Check_Mobile_Code = SERVER_URL + "check-mobile-code";
    protected static final String CompleteUserProfile = SERVER_URL + "complete-user-profile";
    protected static final String Check_User_Account = SERVER_URL + "check-user-account";
    protected static final String updateMobile = SERVER_URL + "updateMobile";
    protected static final String verifyCodeUpdateMobile = SERVER_URL + "verifyCodeUpdateMobile";
    /**
     * SetCurrency is a full endpoint built from the base like the others, even though its name
     * reads like an action.
     */
    protected static final String SetCurrency = SERVER_URL + "currency";

    // from home operation
    protected static final String HOME_PRODUCT_URL = SERVER_URL + "products/";
    protected static final String HOME_TAB_URL = SERVER_URL + "home";
    protected static final String CHECK_COUPON_URL = SERVER_URL + "coupon";

    // from category operation
    protected static final String PRODUCTS_FILTER_URL = SERVER_URL + "productsFilter";
    /**
     * PRODUCTS_URL holds the same string as HOME_PRODUCT_URL, and the trailing slash means callers
     * append a path segment after it.
     */
    protected static final String PRODUCTS_URL = SERVER_URL + "products/";

    // from product operation
    public static final String PRODUCT_URL = SERVER_URL + "product/";
    /**
     * Unlike PRODUCT_URL above, this has no trailing slash, so it is used as a complete endpoint.
     */
    protected static final String FILTER_ITEMS_URL = SERVER_URL + "filterItems";


    /**
     * Both of these end in "/" and expect an id or segment appended by the caller.
     */
    protected static final String MAIN_CATEGORIES_URL = SERVER_URL + "mainCategories/";
    protected static final String TRADE_MARKS_URL = SERVER_URL + "tradeMarks/";

    // from search operation
    protected static final String SEARCH_URL = SERVER_URL + "search?q=";

    // from profileUpdate operation
    protected static final String UPDATE_PROFILE_URL = SERVER_URL + "profile";

    // from user content operations
    protected static final String ALL_FAVORITES_URL = SERVER_URL + "favorites";
    /**
     * The search text is appended directly after "q=", so whoever appends it has to URL-encode it
     * first.
     */
    protected static final String SEARCH_FAVS_URL = SERVER_URL + "favorites?q=";
    protected static final String ORDERS_URL = SERVER_URL + "orders";
    /**
     * ORDER_URL is public, unlike ORDERS_URL, so code outside this package can reach it.
     */
    public static final String ORDER_URL = SERVER_URL + "order";
    public static final String RATE_STORE_URL = SERVER_URL + "storeRate";
    protected static final String NOTIFICATIONS_URL = SERVER_URL + "notifications";
    protected static final String CONTACT_US_URL = SERVER_URL + "contactUs";
    protected static final String NOTIFICATION_URL = SERVER_URL + "notification";
    protected static final String REORDER_URL = SERVER_URL + "reorder";
    protected static final String RATINGS_URL = SERVER_URL + "ratings";
    protected static final String CITIES_URL = SERVER_URL + "cities";
    /**
     * Unread, all and public notifications are separate endpoints, each built from the base.
     */
    protected static final String UNREAD_NOTIFICATIONS_URL = SERVER_URL + "unreadNotifications";
    protected static final String GET_ALL_NOTIFICATIONS_URL = SERVER_URL + "allNotifications";
    protected static final String PUBLIC_NOTIFICATIONS_URL = SERVER_URL + "publicNotifications";
    protected static final String DELIVERY_ADDRESSES_URL = SERVER_URL + "deliveryAddresses";
    protected static final String TEST_URL = SERVER_URL + "test";
    protected static final String SHIPPING_METHODS_URL = SERVER_URL + "shippingMethods";
    protected static final String BANKS_ACCOUNTS_URL = SERVER_URL + "banksAccounts";
    /**
     * This value has no base prefix, so on its own it is only a path and not a full URL.
     */
    protected static final String MY_BANKS_ACCOUNTS_URL = "/bankTransfer";
    /**
     * CONFIRM_PAYMENT_URL is public so it can be reached from outside this package.
     */
    public static final String CONFIRM_PAYMENT_URL = SERVER_URL + "confirmOrderPayment";
    protected static final String ADD_ORDER_REQUIRED_DATA_URL = SERVER_URL + "addOrderRequiredData";
    protected static final String Country_Cities_URL = SERVER_URL + "countryCities";
    protected static final String STORE_CONTENTS_URL = SERVER_URL + "storeContents";

    /**
     * These public fields are not final, so any code can reassign them at runtime. Their initial
     * values use the base as read when the class loaded.
     */
    public static String countries_URL = SERVER_URL+"countries";
    public static String freeShippingMethod_URL = SERVER_URL+"freeShippingMethod";
    public static String storeRatings = SERVER_URL+"storeRatings";
    public static String pages_URL = SERVER_URL+"pages";
    public static String getCategoriesTradeMarks_URL = SERVER_URL+"getCategoriesTradeMarks";
    public static String storeShippingAndPayments_URL = SERVER_URL+"storeShippingAndPayments";
       /**
        * The field name differs from the "getCityNeighborhoods" path it points to.
        */
       public static String Neighborhoods_URL = SERVER_URL+"getCityNeighborhoods";
    /**
     * This value has no base prefix, so it is a bare path segment and not a full URL.
     */
    public static final String OPTION_CONTENT_URL = "getOptionsContents";
    /**
     * shippingMethodsByCity_URL is final, unlike the public fields just above it.
     */
    public static final String shippingMethodsByCity_URL = SERVER_URL+"shippingMethodsByCity";

    /**
     * These website addresses are absolute and do not change with the server property.
     */
    public static final String Website1_URL = "https://customer-site.example/";
    public static final String Website2_URL = "https://customer-site.example/services";
    public static final String Website3_URL = "https://customer-site.example/CustomerPortal#login";
    /**
     * Like the base, this checkout address can be overridden with a system property, and the field
     * itself is also reassignable.
     */
    public static String tabby_checkout_URL = System.getProperty("matajer.tabby.url", "https://api.tabby.ai/api/v2/checkout");
    /**
     * This ends in "/", so a path or query is expected after it.
     */
    public static String tabby_info_dialog = "https://checkout.tabby.ai/promos/product-page/installments/";
}
