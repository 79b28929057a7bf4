package sa.eldarel.matajer.webConnection;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import sa.eldarel.matajer.BuildConfig;
import sa.eldarel.matajer.R;
import sa.eldarel.matajer.models.BankAccount;
import sa.eldarel.matajer.models.DeliveryAddress;
import sa.eldarel.matajer.models.Message;
import sa.eldarel.matajer.models.Order.Order;
import sa.eldarel.matajer.models.Order.OrderProductToSendToServer;
import sa.eldarel.matajer.models.Product;
import sa.eldarel.matajer.models.ProductDetails.OptionContent;
import sa.eldarel.matajer.models.ProductDetails.Review;
import sa.eldarel.matajer.models.User.User;
import sa.eldarel.matajer.utility.AppConst;
import sa.eldarel.matajer.utility.MyApp;
import sa.eldarel.matajer.utility.MyPreferences;
import sa.eldarel.matajer.utility.language.Language;
import sa.eldarel.matajer.webConnection.interfaces.OnFetchDataListener;
import sa.eldarel.matajer.webConnection.interfaces.OnLoadFinished;

import timber.log.Timber;

/**
 * Every method is static and builds its own parameter and header maps, so calls share no mutable
 * map except the ones a caller passes in (checkMobileCode, completeUserProfile, updateMobile,
 * verifyCodeUpdateMobile, getProductsFromFilter).
 */
public class WebServiceFunctions {

    /**
     * The dependency injector fills this field on an injected instance. The static notification
     * and shipping methods below take a MyPreferences argument instead of reading this field.
     */
    @Inject
    MyPreferences preferences;


    // remove user data if invalid api token
    private static void removeUserData(String response, Context context) {
        // Clears nothing itself. It posts a sticky UserLogout on the default EventBus, so a
        // subscriber that registers after the post still receives the event and does the sign-out.
        // Callers run it before forwarding the response, so the listener still gets the full body
        // afterwards.
        try {
            // A body that is not a JSON object, or that lacks a boolean status, throws here or at
            // getBoolean. The empty catch swallows it, so nothing is posted and the caller's flow
            // goes on as normal.
            JSONObject obj = new JSONObject(response);
            {
                // invalid api token.
                if (!obj.getBoolean("status"))
                    if (obj.has("status_code") && obj.getInt("status_code") == 401) {
                        // Example: {"status":false,"status_code":401} reaches this line.
                        // {"status":false,"status_code":422}, {"status":false} with no code, and
                        // {"status":true} all post nothing.
                        EventBus.getDefault().postSticky(new UserLogout());
                    }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds a fresh HashMap on every call. Callers can therefore add Authorization or other
     * entries without leaking them into other requests.
     */
    protected static Map<String, String> getHeader(Context context) {
        Map<String, String> header = new HashMap<>();
        header.put("Accept", "application/json");
        // Reads the current app language at call time: Arabic gives "ar" and any other language
        // gives "en". A language switch takes effect on the next request without any cached state.
        header.put("Accept-Language", AppConst.IsArabicLanguage(context) ? "ar" : "en");
        // Currency-En is sent only when a value is stored under that key in Hawk. Otherwise the
        // header is left out entirely rather than sent empty.
        if(Hawk.contains("Currency-En"))
            header.put("Currency-En",Hawk.get("Currency-En"));

        return header;
    }

    /**
     * Needs both a context and a user. If either is null, no request is made and the listener is
     * never called, so callers waiting on it get no callback.
     */
    public static void Register(Context context, User user,
                                final OnFetchDataListener onFetchData_listener) {
        if (context != null && user != null) {
            // Params
            Map<String, String> params = new HashMap<>();

            // Email, mobile and password are optional and are left out of the body when null. For
            // example, a user with only a mobile number sends no email key at all.
            if (user.getEmail() != null)
                params.put("email", user.getEmail());
            if (user.getMobile() != null)
                params.put("mobile", user.getMobile());
            if (user.getPassword() != null)
                params.put("password", user.getPassword());
            // Unlike the optional fields above, operation_type and name are put even when null,
            // because HashMap accepts null values.
            params.put("operation_type", user.getOperationType());
            params.put("name", user.getFirstName());
            // The "" + prefix turns the token, and country_id below, into text. A null token or
            // country becomes the literal string "null". getUserFcmToken() must not return null,
            // or this line throws before anything is sent.
            params.put("fcm_token", "" + user.getUserFcmToken().getFcmToken());
            params.put("device_type", "android");
            params.put("country_id", "" + user.getCountryID());

            // Header
            Map<String, String> headers = getHeader(context);

            // Registration forwards the reply as it is and does not run removeUserData, because no
            // token exists yet to be invalid.
            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.POST,
                    URL.REGISTER_URL,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * Only the context is checked. The user, its email and its FCM token object are dereferenced
     * directly and must be non-null.
     */
    public static void Login(Context context,
                             User user,
                             final OnFetchDataListener onFetchData_listener) {
        if (context != null) {
            // Params
            Map<String, String> params = new HashMap<>();

            // Header
            Map<String, String> headers = getHeader(context);

            // Writes the username to the log at error level on every login attempt.
            Log.e("||||| " ,"username" + user.getEmail());

            // The user's email field serves as the login name and is sent as username, whether it
            // holds an address or another identifier.
            params.put("username", user.getEmail());
            params.put("password", user.getPassword());
            params.put("fcm_token", "" +user.getUserFcmToken().getFcmToken());
            params.put("device_type", "android");

            if(!user.getEmail().contains("@"))
            params.put("country_id",""+user.getCountryID());


            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.POST,
                    URL.LOGIN_URL,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * Sends username and, when countryId is non-null, country_id. The boxed Integer lets callers
     * leave out the country by passing null, the same split Login makes by checking for "@".
     */
    public static void checkUserAccount(Context context,String username,Integer countryId,
                             final OnFetchDataListener onFetchData_listener) {
        if (context != null) {
            // Params
            Map<String, String> params = new HashMap<>();

            // Header
            Map<String, String> headers = getHeader(context);

            params.put("username", username);
            if(null!=countryId)
            params.put("country_id",""+countryId);

            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.POST,
                    URL.Check_User_Account,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * The caller's map is changed in place: device_type is added before sending, so the caller
     * sees that key afterwards. The map must be mutable, or put throws.
     */
    public static void checkMobileCode(Context context, Map<String, String> params,
                                    final OnFetchDataListener onFetchData_listener) {
        if (context != null) {
            // Params

                params.put("device_type","android");

            // Header
            Map<String, String> headers = getHeader(context);

            // Besides the added device_type, the map goes out as given, with the base headers and
            // no Authorization header.
            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.POST,
                    URL.Check_Mobile_Code,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * Sends the caller's params exactly as given, with language and currency headers but no
     * Authorization header. No 401 check runs on the reply.
     */
    public static void completeUserProfile(Context context, Map<String, String> params,
                                        final OnFetchDataListener onFetchData_listener) {
        if (context != null) {
            // Header
            Map<String, String> headers = getHeader(context);

            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.POST,
                    URL.CompleteUserProfile,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * Expects MyApp.USER to be set, because its API token is read with no guard. The caller's
     * params form the PUT body.
     */
    public static void updateMobile(Context context, Map<String, String> params,
                                           final OnFetchDataListener onFetchData_listener) {
        if (context != null) {
            // Header
            Map<String, String> headers = getHeader(context);
                headers.put("Authorization","Bearer "+ MyApp.USER.getApiToken());

            // The reply is forwarded without removeUserData, so a 401 here reaches the caller as
            // an ordinary response string.
            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.PUT,
                    URL.updateMobile,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * Uses AndroidNetworking directly instead of UserOperations, at high priority, and receives
     * the body as a JSONObject. MyApp.USER must be set for the token line below.
     */
    public static void verifyCodeUpdateMobile(Context context, Map<String, String> params,
                                    final OnFetchDataListener onFetchData_listener) {
        if (context != null) {
            // Header
            Map<String, String> headers = getHeader(context);
            headers.put("Authorization","Bearer "+ MyApp.USER.getApiToken());

            // addBodyParameter(params) sends the map as form fields, the same shape the
            // UserOperations-based calls use, so the server sees one format either way.
            AndroidNetworking.put(URL.verifyCodeUpdateMobile)
                    .addBodyParameter(params)
                    .setPriority(Priority.HIGH)
                    .addHeaders(headers)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Logger.e("verifyCodeUpdateMobile");
                            Logger.json(response.toString());
                            // The JSONObject is turned back into text, so the listener gets the
                            // same String it gets from every other method here.
                            onFetchData_listener.onSuccess(response.toString());
                        }

                        @Override
                        public void onError(ANError e) {
                            e.printStackTrace();
                            // Any ANError, whether from the network, the HTTP status or JSON
                            // parsing, becomes the localized errorFromServer text. The error
                            // details go only to the stack trace.
                            onFetchData_listener.onFail(context.getString(R.string.errorFromServer));
                        }
                    });
        }
    }

    /**
     * A PUT with country_id and no Authorization header. This method does not write the
     * Currency-En value that getHeader reads from Hawk.
     */
    public static void setCurrency(Context context, int country_id,
                                   final OnFetchDataListener onFetchData_listener) {
        if (context != null) {
            // Params
            Map<String, String> params = new HashMap<>();
            // Header
            Map<String, String> headers = getHeader(context);

            // The int is made into text by concatenation, so country 2 is sent as "2".
            params.put("country_id",""+country_id);


            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.PUT,
                    URL.SetCurrency,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * Does nothing unless MyApp.USER is set. The GET carries the current token as its bearer
     * credential and has an empty parameter map.
     */
    public static void Logout(Context context,
                              final OnFetchDataListener onFetchData_listener) {
        if (context != null && MyApp.USER != null) {
            // Params
            Map<String, String> params = new HashMap<>();
            // Header
            Map<String, String> headers = getHeader(context);
            headers.put("Authorization", "Bearer "+ MyApp.USER.getApiToken());

            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.GET,
                    URL.LOGOUT_URL,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            // removeUserData runs first, so a 401 reply posts UserLogout before
                            // the caller's listener sees the response. Swapping the two lines
                            // would change that order for subscribers.
                            removeUserData(response,context);
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * Sends only the email field, with base headers and no Authorization header. The caller's
     * listener decides what the reply means.
     */
    public static void ForgetPassword(Context context,
                                      String email,
                                      final OnFetchDataListener onFetchData_listener) {
        if (context != null) {
            Map<String, String> params = new HashMap<String, String>();
            Map<String, String> headers = getHeader(context);

            params.put("email", email);


            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.POST,
                    URL.FORGET_PASSWORD_URL,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * A PUT with email, code, password and password_confirmation exactly as given. This method
     * does not compare the two passwords or check any value for null.
     */
    public static void ResetPassword(Context context,
                                     String email,
                                     String code,
                                     String password,
                                     String password_confirmation,
                                     final OnFetchDataListener onFetchData_listener) {
        if (context != null) {
            Map<String, String> params = new HashMap<String, String>();
            Map<String, String> headers = getHeader(context);

            params.put("email", email);
            params.put("code", code);
            params.put("password", password);
            params.put("password_confirmation", password_confirmation);


            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.PUT,
                    URL.RESET_PASSWORD_URL,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * Works for guests as well: Authorization is added only when MyApp.USER is set. removeUserData
     * still runs, so a signed-in user with an expired token triggers UserLogout here.
     */
    public static void getHome(Context context, int page,
                               final OnFetchDataListener onFetchData_listener) {
        if (context != null ) {
            // Params
            Map<String, String> params = new HashMap<>();

            // Header
            Map<String, String> headers = getHeader(context);

            if(MyApp.USER!=null)
            headers.put("Authorization", "Bearer "+ MyApp.USER.getApiToken());

            // Example: page 3 gives HOME_TAB_URL + "?page=3". The page number is the only query
            // parameter, and the parameter map stays empty.
            String url = URL.HOME_TAB_URL + "?page=" + page;
            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.GET,
                    url, params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            removeUserData(response,context);
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * Adds Authorization only when a user is set, like getHome, but forwards the reply without the
     * 401 check.
     */
    public static void getProductDetails(Context context, int id,
                                         OnFetchDataListener onFetchData_listener) {
        if (context != null) {
            Map<String, String> params = new HashMap<>();

            // Header
            Map<String, String> headers = getHeader(context);

            if(MyApp.USER!=null)
            headers.put("Authorization", "Bearer "+MyApp.USER.getApiToken());
            // The id is appended with no separator. For example, id 12 gives PRODUCT_URL + "12",
            // so PRODUCT_URL has to supply any trailing slash itself.
            String url = URL.PRODUCT_URL + id;
            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.GET,
                    url,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * time must be non-null, because isEmpty is called on it. date and time go in the POST body,
     * not the query string.
     */
    public static void getReservationDayPeriod(Context context, int id, String date,String time,
                                         OnFetchDataListener onFetchDataListener) {
        if (context != null) {
            Map<String, String> params = new HashMap<>();

            // Header
            Map<String, String> headers = getHeader(context);
            // date is always sent. A null date becomes the text "null" through concatenation.
            params.put("date",""+date);
            // time is included only when it is non-empty: "" leaves the key out and "10:00" sends
            // it.
            if(!time.isEmpty())
                params.put("time",time);

            // Example: id 7 gives PRODUCT_URL + "7/getReservationDayPeriod?", with date and time
            // carried in the body.
            String url = URL.PRODUCT_URL + id+"/getReservationDayPeriod?";
            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.POST,
                    url,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            onFetchDataListener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchDataListener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * catId is text placed straight into the path. orderBy must be non-null, and an empty orderBy
     * means no ordering parameter.
     */
    public static void getHomeProducts(Context context, String catId,
                                       String orderBy,
                                       int page,
                                       final OnFetchDataListener onFetchData_listener) {
        if (context != null) {
            // Params
            Map<String, String> params = new HashMap<>();

            String url = "";
            // Example: catId "5", orderBy "price", page 2 gives "5?orderBy=price&page=2", and with
            // orderBy "" it gives "5?page=2". PRODUCTS_URL is then put in front. Neither value is
            // URL-encoded, so text with spaces or & changes the query.
            if(!orderBy.isEmpty())
                url = catId + "?orderBy="+orderBy+"&page=" + page;
            else
                url = catId + "?page=" + page;

            // Header
            Map<String, String> headers = getHeader(context);
            // Authorization is optional here, so guests get listings and signed-in users send
            // their token. No 401 check runs on the reply.
            if(MyApp.USER!=null)
                headers.put("Authorization", "Bearer "+MyApp.USER.getApiToken());

            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.GET,
                    URL.PRODUCTS_URL +url , params, headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    public static void removeFromFavorites(Context context,
                                           int productId,
                                           final OnFetchDataListener onFetchData_listener) {
        // Needs a signed-in user. Without one, nothing is sent and the listener gets no callback.
        // The request body is an empty map.
        if (context != null && MyApp.USER != null) {
            // Params
            Map<String, String> params = new HashMap<>();

            // Header
            Map<String, String> headers = getHeader(context);
            headers.put("Authorization","Bearer "+ MyApp.USER.getApiToken());

            // This is the same path addToFavorites uses. The HTTP method alone picks removal
            // (DELETE) or adding (POST).
            String url = URL.PRODUCT_URL + productId + "/favorite";
            // Writes the target URL to the log at error level before sending.
            Log.e("////0**before", "removeFromFavorites_" + url);

            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.DELETE,
                    url,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            // removeUserData runs before the listener, so an expired token posts
                            // UserLogout while the caller still receives the raw reply.
                            removeUserData(response,context);
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * Same path and guards as removeFromFavorites, sent as a POST with an empty body.
     */
    public static void addToFavorites(Context context,
                                      int productId,
                                      final OnFetchDataListener onFetchData_listener) {
        if (context != null && MyApp.USER != null) {
            // Params
            Map<String, String> params = new HashMap<>();

            // Header
            Map<String, String> headers = getHeader(context);
            headers.put("Authorization", "Bearer "+ MyApp.USER.getApiToken());

            String url = URL.PRODUCT_URL + productId + "/favorite";
            Log.e("////0**before", "AddToFavorites" + url);

            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.POST,
                    url,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            // A 401 reply posts UserLogout first, then the reply goes to the
                            // listener.
                            removeUserData(response,context);
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * Public listing with base headers only. The page is in the query and the reply is forwarded
     * unchanged.
     */
    public static void getTradeMarks(Context context, int page,
                                     final OnFetchDataListener onFetchData_listener) {
        if (context != null ) {
            // Params
            Map<String, String> params = new HashMap<>();

            // Header
            Map<String, String> headers = getHeader(context);

            String url = URL.TRADE_MARKS_URL + "?page=" + page;

                UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.GET,
                    url,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * orderBy must be non-null, and an empty orderBy leaves out the ordering parameter.
     * Authorization is added only when a user is set.
     */
    public static void getProducts(Context context,int id, String option,int page,String orderBy,
                                     final OnFetchDataListener onFetchData_listener) {
        if (context != null ) {
            // Header
            Map<String, String> headers = getHeader(context);
            if(MyApp.USER!=null)
                headers.put("Authorization", "Bearer "+MyApp.USER.getApiToken());

            Map<String, String> params = new HashMap<>();

            String orderByQuery = "";

            if(!orderBy.isEmpty())
                orderByQuery = ""+"orderBy="+orderBy+"&";

            // Example: option O, id 4, orderBy "", page 1 gives PRODUCTS_URL + O + "/4?page=1".
            // With orderBy "new" it gives PRODUCTS_URL + O + "/4?orderBy=new&page=1".
            String url = URL.PRODUCTS_URL +option+"/"+id+"?"+orderByQuery+"page=" + page;

            // Logs a fixed label, not the URL built above.
            Timber.d("////0**before %s", "TRADE_MARK_PRODUCT_URL");

                UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.GET,
                    url,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * GET with Authorization added only when a user is set. The reply is forwarded without the 401
     * check.
     */
    public static void getMainCategories(Context context, final OnFetchDataListener onFetchData_listener) {
        if (context != null ) {
            // Params
            Map<String, String> params = new HashMap<>();

            // Header
            Map<String, String> headers = getHeader(context);

            if(MyApp.USER!=null)
                headers.put("Authorization", "Bearer "+MyApp.USER.getApiToken());

            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.GET,
                    URL.MAIN_CATEGORIES_URL,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * Public GET with base headers only and no parameters. The reply goes straight to the
     * listener.
     */
    public static void getStoreContents(final Context context, final OnFetchDataListener onFetchData_listener) {
        if (context != null) {
            // Params
            Map<String, String> params = new HashMap<>();

            // Header
            Map<String, String> headers = getHeader(context);

            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.GET,
                    URL.STORE_CONTENTS_URL, params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

     /**
      * Needs a signed-in user. Turns the Order into form fields plus one JSON-encoded products
      * field, then POSTs to ORDER_URL. order.getProducts() must be non-null.
      */
     public static void AddOrder(final Context context,
                                 Order order,
                                 final OnFetchDataListener onFetchData_listener) {
        if (context != null && MyApp.USER != null) {


            // Params
            Map<String, String> params = new HashMap<>();

            // Header
            Map<String, String> headers = getHeader(context);
            headers.put("Authorization", "Bearer "+ MyApp.USER.getApiToken());

            // payment_method is put with no check, so a null method is stored as a null map value.
            params.put("payment_method",order.getPaymentMethod());
            // A coupon value of null or "0" means no coupon and leaves coupon_id out. Any other
            // text, such as "15", is sent as it is.
            if(order.getCouponValue()!=null && !order.getCouponValue().equals("0"))
            params.put("coupon_id",order.getCouponValue());
            // The address and the shipping method are sent by id only, and only when each is
            // present. For example, address id 42 is sent as "42".
            if(order.getAddress()!=null)
            params.put("user_address_id",""+order.getAddress().getId());
            if(order.getShippingDetails() != null)
                params.put("shipping_method_id",""+order.getShippingDetails().getId());
            params.put("device_type","android");

            // tap_id is included only when the order holds one. Orders without it send no key.
            if(order.getTapId()!=null)
                params.put("tap_id",""+order.getTapId());

            Gson gson = new Gson();
            ArrayList<OrderProductToSendToServer> productsToSend = new ArrayList<>();
            // Each cart product becomes an OrderProductToSendToServer made of id, count and
            // variant. The list keeps the cart's order.
            for (int i = 0; i < order.getProducts().size(); i++) {
                Product product = order.getProducts().get(i);
                OrderProductToSendToServer p;
                Timber.d("currentProduct %s", product);
                // A variant id above zero is sent as text, and 0 or below means no variant and
                // passes null. For example, varientId 12 gives "12" and varientId 0 gives null.
                if (product.getVarientId() > 0)
                    p = new OrderProductToSendToServer(product.getId(), product.getCount(), String.valueOf(product.getVarientId()));
                else
                    p = new OrderProductToSendToServer(product.getId(), product.getCount(), null);

                // Reservation date and time are copied only when a date is set. The time is copied
                // along with it without its own check.
                if(!TextUtils.isEmpty(product.getReservationDate()))
                {
                    p.setReservationDate(product.getReservationDate());
                    p.setReservationTime(product.getReservationTime());
                }
                Timber.d("p %s", p);

                productsToSend.add(p);
            }
            // Gson turns the whole list into one JSON array string, which is sent as the single
            // products form field rather than as separate fields.
            String productsJsonString = gson.toJson(productsToSend);

            params.put("products","" + productsJsonString);
            // notes is put even when null.
            params.put("notes",order.getNote());


            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.POST,
                    URL.ORDER_URL,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * Needs a signed-in user. Posts order_id and payment_method for an existing order, plus tap_id
     * and payment_id when the order holds them.
     */
    public static void AddConfirmPayment(final Context context,
                                 Order order,
                                 final OnFetchDataListener onFetchData_listener) {
        if (context != null && MyApp.USER != null) {


            // Params
            Map<String, String> params = new HashMap<>();

            // Header
            Map<String, String> headers = getHeader(context);
            headers.put("Authorization", "Bearer "+ MyApp.USER.getApiToken());

            // order_id payment_method tap_id

            params.put("device_type","android");
            // The id and method are made into text with "" +, so a null payment method is sent as
            // "null" here, unlike in AddOrder.
            params.put("order_id",""+order.getId());
            params.put("payment_method",""+order.getPaymentMethod());
            if(order.getTapId()!=null)
            params.put("tap_id",""+ order.getTapId());
            if(order.getPayment_id()!=null)
                params.put("payment_id",""+ order.getPayment_id());
            Gson gson = new Gson();
            // Gson turns the parameter map into JSON only for the log line. The request itself
            // sends the map as form fields.
            Log.e("**** " ,"params: "+gson.toJson(params));

            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.POST,
                    URL.CONFIRM_PAYMENT_URL,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            Log.e("**** " ,"response: AddConfirmPayment \n "+response);
                            // The reply is logged, then checked for a 401, and only then handed to
                            // the listener.
                            removeUserData(response,context);
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }


    /**
     * Reads every field except content from message.getUser(), which must be non-null. No
     * Authorization header is sent, even for a signed-in user.
     */
    public static void contactUs(Context context,
                                 Message message,
                                 final OnFetchDataListener onFetchData_listener) {
        if (context != null) {
            // Params
            Map<String, String> params = new HashMap<>();

            // Header
            Map<String, String> headers = getHeader(context);

            params.put("full_name",message.getUser().getFullName());
            params.put("phone",message.getUser().getMobile());
            params.put("email",message.getUser().getEmail());
            params.put("content",message.getContent());
            // country_id goes through "" +, so a null country id is sent as "null". The string
            // fields above are put as they are, including nulls.
            params.put("country_id",""+message.getUser().getCountryID());

            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.POST,
                                                                      URL.CONTACT_US_URL,
                                                                      params,
                                                                      headers,
                                                                      new OnLoadFinished() {
                                                                          @Override
                                                                          public void onSuccess(String response) {
                                                                              onFetchData_listener.onSuccess(response);
                                                                          }

                                                                          @Override
                                                                          public void onFail(String msg) {
                                                                              onFetchData_listener.onFail(msg);
                                                                          }
                                                                      });
        }
    }


    /**
     * Builds a partial update: each field is sent only when it is set. Unset fields are left out
     * of the PUT, so the caller can fill just the fields being changed.
     */
    public static void updateProfile(Context context,
                                     User user,
                                     final OnFetchDataListener onFetchData_listener) {
        if (context != null) {
            // Params
            Map<String, String> params = new HashMap<>();

            // Header
            Map<String, String> headers = getHeader(context);

            // Without MyApp.USER this whole block is skipped. The PUT still goes out with an empty
            // body and no Authorization header.
            if(MyApp.USER!=null) {
                headers.put("Authorization", "Bearer " + MyApp.USER.getApiToken());

                if (user.getFirstName() != null && !user.getFirstName().isEmpty())
                    params.put("name", user.getFirstName());

                if (user.getGender() != null && !user.getGender().isEmpty())
                    params.put("gender", user.getGender());

                if (user.getCountryID() != null)
                    params.put("country_id", "" + user.getCountryID());

                if (user.getMobile() != null && !user.getMobile().isEmpty())
                    params.put("mobile", user.getMobile());

                if (user.getEmail() != null && !user.getEmail().isEmpty())
                    params.put("email", user.getEmail());

                if (user.getBirthday() != null && !user.getBirthday().isEmpty())
                    params.put("birthday", user.getBirthday());

                // Password fields are sent only when the previous password is given. The new
                // password fills both password and password_confirmation, so they always match.
                if (user.getLast_password() != null && !user.getLast_password().isEmpty()) {
                    params.put("old_password", user.getLast_password());
                    params.put("password", user.getPassword());
                    params.put("password_confirmation", user.getPassword());
                }

                // fcm_token and device_type are sent together, and only when the user holds an FCM
                // token object.
                if (user.getUserFcmToken() != null) {
                    params.put("fcm_token", user.getUserFcmToken().getFcmToken());
                    params.put("device_type", "android");
                }

                if (user.getAllowNotifi() != null && !user.getAllowNotifi().isEmpty())
                    params.put("allow_notifi", "" + user.getAllowNotifi());

                // lang comes from the stored language preference, and a missing or empty value
                // falls back to "ar". For example, stored "en" sends "en" and stored "" sends
                // "ar".
                if(TextUtils.isEmpty(AppConst.getPreferences(context).getString(Language.KEY(), "")))
                    params.put("lang",  "ar");
                else
                    params.put("lang",  AppConst.getPreferences(context).getString(Language.KEY(), "ar"));
            }

            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.PUT,
                    URL.UPDATE_PROFILE_URL,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            removeUserData(response,context);
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * Every address field gets a "" + prefix, so numbers become text and nulls become "null".
     * city_id takes its value from getRegion.
     */
    public static void addDeliveryAddresses(Context context,
                                            DeliveryAddress address,
                                            final OnFetchDataListener onFetchData_listener) {
        if (context != null && MyApp.USER != null) {
            // Params
            Map<String, String> params = new HashMap<>();

            // Header
            Map<String, String> headers = getHeader(context);
            headers.put("Authorization", "Bearer "+ MyApp.USER.getApiToken());

            params.put("title",""+address.getTitle());
            params.put("city_id",""+address.getRegion());
            params.put("details",""+address.getDetails());
            params.put("lat",""+address.getLat());
            params.put("lng",""+address.getLng());
            params.put("phone",""+address.getPhone());
            params.put("is_default",""+address.getIsDefault());
            params.put("type",""+address.getType());
            params.put("country_id",""+address.getCountryID());
            // neighborhood_id is sent only when the neighbourhood text is non-empty.
            if(!TextUtils.isEmpty(address.getNeighborhoodString()))
                params.put("neighborhood_id",""+address.getNeighborhoodString());

                UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.POST,
                    URL.DELIVERY_ADDRESSES_URL,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            removeUserData(response,context);
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });

        }
    }

    /**
     * Sends the same fields as addDeliveryAddresses as a PUT to the address's own path. The two
     * field lists must be kept in step when either changes.
     */
    public static void updateDeliveryAddresses(Context context,
                                               DeliveryAddress address,
                                               final OnFetchDataListener onFetchData_listener) {
        if (context != null && MyApp.USER != null) {
            // Params
            Map<String, String> params = new HashMap<>();

            // Header
            Map<String, String> headers = getHeader(context);
            headers.put("Authorization", "Bearer "+ MyApp.USER.getApiToken());

            params.put("title",""+address.getTitle());
            params.put("city_id",""+address.getRegion());
            params.put("details",""+address.getDetails());
            params.put("lat",""+address.getLat());
            params.put("lng",""+address.getLng());
            params.put("phone",""+address.getPhone());
            params.put("is_default",""+address.getIsDefault());
            params.put("type",""+address.getType());
            params.put("country_id",""+address.getCountryID());
            if(!TextUtils.isEmpty(address.getNeighborhoodString()))
                params.put("neighborhood_id",""+address.getNeighborhoodString());


            // Example: address id 42 gives DELIVERY_ADDRESSES_URL + "/42".
            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.PUT,
                    URL.DELIVERY_ADDRESSES_URL + "/" + address.getId(),
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            removeUserData(response,context);
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * A DELETE to the address's id path with an empty body. Only getId is read from the address,
     * so the other fields may be unset.
     */
    public static void deleteDeliveryAddresses(Context context,
                                               DeliveryAddress address,
                                               final OnFetchDataListener onFetchData_listener) {
        if (context != null && MyApp.USER != null) {
            // Params
            Map<String, String> params = new HashMap<>();
            // Header

            Map<String, String> headers = getHeader(context);
            headers.put("Authorization", "Bearer "+ MyApp.USER.getApiToken());


            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.DELETE,
                    URL.DELIVERY_ADDRESSES_URL + "/" + address.getId(),
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            removeUserData(response,context);
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * Paged GET of the signed-in user's addresses. With no user set it returns without calling the
     * listener. Page 2 gives DELIVERY_ADDRESSES_URL + "?page=2".
     */
    public static void getDeliveryAddresses(Context context,
                                            int page,
                                            final OnFetchDataListener onFetchData_listener) {
        if (context != null && MyApp.USER != null) {
            // Params
            Map<String, String> params = new HashMap<>();

            // Header
            Map<String, String> headers = getHeader(context);
            if(MyApp.USER != null)
                headers.put("Authorization", "Bearer "+MyApp.USER.getApiToken());

            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.GET,
                    URL.DELIVERY_ADDRESSES_URL+ "?page=" + page,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            removeUserData(response,context);
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * OrderId is text appended after a slash. For example, "88" gives ORDER_URL + "/88". A 401
     * reply posts UserLogout before the listener runs.
     */
    public static void getOrderDetails(Context context, String OrderId,
                                            final OnFetchDataListener onFetchData_listener) {
        if (context != null && MyApp.USER != null) {
            // Params
            Map<String, String> params = new HashMap<>();

            // Header
            Map<String, String> headers = getHeader(context);
            headers.put("Authorization", "Bearer "+ MyApp.USER.getApiToken());

            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.GET,
                    URL.ORDER_URL+"/"+OrderId,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            removeUserData(response,context);
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }


    /**
     * Posts the transfer details and a base64 image to the order's base64BankTransfer path. Every
     * value comes from the BankAccount as a string, with no null checks.
     */
    public static void addBankTransfer(Context context,
                                            BankAccount account,
                                            final OnFetchDataListener onFetchData_listener) {
        if (context != null && MyApp.USER != null) {
            // Params
            Map<String, String> params = new HashMap<>();

            // Header
            Map<String, String> headers = getHeader(context);
            headers.put("Authorization", "Bearer "+MyApp.USER.getApiToken());

            params.put("bank_account_id",account.getBank_account_id());
            params.put("number",account.getNumber());
            params.put("amount",account.getAmount());
            params.put("account_owner_name",account.getAccount_owner_name());
            params.put("date",account.getDate());
            // The base64 image text follows the data URI's comma.
            params.put("photo","data:image/png;base64," + account.getImg());


            // Example: orderId 88 gives ORDER_URL + "/88/base64BankTransfer".
            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.POST,
                    URL.ORDER_URL+ "/" +account.getOrderId()+ "/base64BankTransfer",
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            removeUserData(response,context);
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * Signed-in GET with no parameters. The reply is checked for a 401 before it is forwarded.
     */
    public static void getAddOrderRequiredData(Context context,
                                            final OnFetchDataListener onFetchData_listener) {
        if (context != null && MyApp.USER != null) {
            // Params
            Map<String, String> params = new HashMap<>();

            // Header
            Map<String, String> headers = getHeader(context);
            headers.put("Authorization", "Bearer "+ MyApp.USER.getApiToken());

            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.GET,
                    URL.ADD_ORDER_REQUIRED_DATA_URL,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            removeUserData(response,context);
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * Needs a signed-in user. cityId goes in the path and neighborhoodId, when non-null, goes in
     * the query.
     */
    public static void shippingMethodsByCity(Context context,String cityId,String neighborhoodId,
                                               final OnFetchDataListener onFetchData_listener) {
        if (context != null && MyApp.USER != null) {
            // Params
            Map<String, String> params = new HashMap<>();
            String url = "";
            // Example: cityId "3" and neighborhoodId "9" give shippingMethodsByCity_URL +
            // "/3?neighborhood_id=9". A null neighborhood gives ".../3". An empty string is not
            // null, so it still adds "?neighborhood_id=".
            if(neighborhoodId!=null)
              url = URL.shippingMethodsByCity_URL + "/" + cityId+"?neighborhood_id="+neighborhoodId;
            else
              url = URL.shippingMethodsByCity_URL + "/" + cityId;

            // Header
            Map<String, String> headers = getHeader(context);
            headers.put("Authorization", "Bearer "+ MyApp.USER.getApiToken());

            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.GET,
                    url,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            removeUserData(response,context);
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * Takes page before context, unlike most methods here. Signed-in only, with a 401 check on the
     * reply.
     */
    public static void getFavorites(int page,Context context, final OnFetchDataListener onFetchData_listener){
        if (context != null && MyApp.USER != null) {

            // Params
            Map<String, String> params = new HashMap<>();

            // Header
            Map<String, String> headers = getHeader(context);
            headers.put("Authorization", "Bearer "+MyApp.USER.getApiToken());

            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.GET,
                    URL.ALL_FAVORITES_URL +"?page=" + page,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            removeUserData(response,context);
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * Signed-in, paged GET of the user's orders in one status list, chosen by type.
     */
    public static void getOrder(Context context,
                                int page,
                                int type,
                                OnFetchDataListener onFetchData_listener) {
        if (context != null && MyApp.USER != null) {

            // Params
            Map<String, String> params = new HashMap<>();

            // Header
            Map<String, String> headers = getHeader(context);
            headers.put("Authorization", "Bearer "+MyApp.USER.getApiToken());
            String url = "";
            // type picks the list: 1 is new, 2 is processing, 3 is completed, and any other value,
            // such as 0 or 4, is rejected. For example, type 2 with page 1 gives ORDERS_URL +
            // "/processing?page=1".
            if(type == 1)
                url = URL.ORDERS_URL + "/new";
            else if (type == 2)
                url = URL.ORDERS_URL + "/processing";
            else if (type == 3)
                url = URL.ORDERS_URL + "/completed";
            else
                url = URL.ORDERS_URL + "/rejected";

            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.GET,
                    url + "?page=" + page,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            removeUserData(response,context);
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * Signed-in GET of RATINGS_URL with no parameters, with a 401 check on the reply.
     */
    public static void getRatings(Context context,
                                            final OnFetchDataListener onFetchData_listener) {
        if (context != null && MyApp.USER != null) {
            // Params
            Map<String, String> params = new HashMap<>();
            // Header
            Map<String, String> headers = getHeader(context);
            headers.put("Authorization", "Bearer "+MyApp.USER.getApiToken());

            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.GET,
                    URL.RATINGS_URL,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            removeUserData(response,context);
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * orderby must be non-null, and an empty orderby leaves out the ordering parameter.
     * Authorization is added only when a user is set, and there is no 401 check.
     */
    public static void getSearchResults(Context context,
                                        String q,
                                        String orderby,
                                        int page,
                           final OnFetchDataListener onFetchData_listener) {
        if (context != null) {
            // Params
            Map<String, String> params = new HashMap<>();

            String orderByQuery="";
            String pageQuery="";
            if(!orderby.isEmpty())
                orderByQuery = "&orderBy="+orderby;
            // The page parameter is always added, so every search query ends with "&page=" and the
            // page number.
            pageQuery = "&page="+page;

            // Header
            Map<String, String> headers = getHeader(context);
            if(MyApp.USER!=null)
            {
                headers.put("Authorization", "Bearer "+MyApp.USER.getApiToken());
            }
            // Example: q "abc", orderby "", page 2 gives "search?q=abc&page=2". q is URL-encoded.
            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.GET,
                    URL.SEARCH_URL + Uri.encode(q) + orderByQuery + pageQuery,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * Builds the same query shape as getSearchResults against SEARCH_FAVS_URL. Only q is
     * URL-encoded, and orderby is put in as it is.
     */
    public static void getFavsSearchResults(Context context,
                                        String q,
                                        String orderby,
                                        int page,
                                        final OnFetchDataListener onFetchData_listener) {
        if (context != null) {
            // Params
            Map<String, String> params = new HashMap<>();

            String orderByQuery="";
            String pageQuery="";
            if(!orderby.isEmpty())
                orderByQuery = "&orderBy="+orderby;
            pageQuery = "&page="+page;

            // Header
            Map<String, String> headers = getHeader(context);
            if(MyApp.USER!=null)
            {
                headers.put("Authorization", "Bearer "+MyApp.USER.getApiToken());
            }
            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.GET,
                    URL.SEARCH_FAVS_URL + Uri.encode(q) + orderByQuery + pageQuery,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * Public GET of bank accounts with base headers only.
     */
    public static void getBanksAccounts(Context context,
                                             final OnFetchDataListener onFetchData_listener) {
        if (context != null ) {
            // Params
            Map<String, String> params = new HashMap<>();

            // Header
            Map<String, String> headers = getHeader(context);

            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.GET,
                    URL.BANKS_ACCOUNTS_URL,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * Checks only the context. MyApp.USER must be set, because its token is read directly.
     */
    public static void getMyBanksAccounts(Context context,String orderId,
                                        final OnFetchDataListener onFetchData_listener) {
        if (context != null ) {
            // Params
            Map<String, String> params = new HashMap<>();

            // Header
            Map<String, String> headers = getHeader(context);
            headers.put("Authorization", "Bearer "+MyApp.USER.getApiToken());

            // Example: orderId "88" gives ORDER_URL + "/88/bankTransfer".
            String url = URL.ORDER_URL +"/"+orderId+"/bankTransfer";

            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.GET,
                    url,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * Public GET of CITIES_URL with base headers and no parameters.
     */
    public static void getCities(Context context,
                                        final OnFetchDataListener onFetchData_listener) {
        if (context != null ) {
            // Params
            Map<String, String> params = new HashMap<>();

            // Header
            Map<String, String> headers = getHeader(context);

            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.GET,
                    URL.CITIES_URL,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * Takes the country id before the context. Public GET with no Authorization.
     */
    public static void getCountryCities(int country_id,Context context,
                                 final OnFetchDataListener onFetchData_listener) {
        if (context != null ) {
            // Params
            Map<String, String> params = new HashMap<>();

            // Header
            Map<String, String> headers = getHeader(context);

            // Example: country_id 2 gives Country_Cities_URL + "/2".
            String url = URL.Country_Cities_URL + "/"+country_id;

            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.GET,
                    url,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * Public GET. The city is passed as a query parameter rather than in the path.
     */
    public static void getNeighborhoods(int cityId,Context context,
                                        final OnFetchDataListener onFetchData_listener) {
        if (context != null ) {
            // Params
            Map<String, String> params = new HashMap<>();

            // Header
            Map<String, String> headers = getHeader(context);

            // Example: cityId 3 gives Neighborhoods_URL + "?city_id=3".
            String url = URL.Neighborhoods_URL + "?city_id"+"="+cityId;

            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.GET,
                    url,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * Needs a signed-in user. rate and comment go through "" +, so a null comment is sent as
     * "null".
     */
    public static void addReview(Context context,
                                 Review review,
                                 final OnFetchDataListener onFetchData_listener) {
        if (context != null && MyApp.USER != null) {
            // Params
            Map<String, String> params = new HashMap<>();

            // Header
            Map<String, String> headers = getHeader(context);
            headers.put("Authorization", "Bearer " + MyApp.USER.getApiToken());

            params.put("rate", "" + review.getRateValue());

            params.put("comment", "" + review.getComment());


            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.POST,
                    URL.RATE_STORE_URL,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            removeUserData(response, context);
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });

        }
    }

    /**
     * Needs a signed-in user. Both values are sent as given: promo_code is the code text and
     * grand_products_prices is the order total as the caller formatted it.
     */
    public static void checkCoupon( Context context,
                                    String coupon,
                                    String order_price,
                                    final OnFetchDataListener onFetchData_listener) {
        if (context != null && MyApp.USER != null) {
            // Params
            Map<String, String> params = new HashMap<>();

            // Header
            Map<String, String> headers = getHeader(context);
            headers.put("Authorization", "Bearer "+ MyApp.USER.getApiToken());


            params.put("promo_code",coupon);
            params.put("grand_products_prices",order_price);


            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.POST,
                    URL.CHECK_COUPON_URL,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });

        }
    }



    /**
     * Public POST. The category ids are sent as one JSON array field rather than repeated keys.
     */
    public static void getCategoriesTradeMarks(List<Integer>list, Context context,
                                   final OnFetchDataListener onFetchData_listener) {
        if (context != null ) {
            // Params
            Map<String, String> params = new HashMap<>();

            // Header
            Map<String, String> headers = getHeader(context);

            Timber.d("main_categories %s", list);
            // Example: list [1, 4] is sent as main_categories "[1,4]", and an empty list sends
            // "[]".
            params.put("main_categories",new Gson().toJson(list));

            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.POST,
                    URL.getCategoriesTradeMarks_URL,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * Public GET. id decides whether a category filter is added to the query.
     */
    public static void getFilterItems(int id, Context context,
                                               final OnFetchDataListener onFetchData_listener) {
        if (context != null ) {
            // Params
            Map<String, String> params = new HashMap<>();

            // Header
            Map<String, String> headers = getHeader(context);

            // id 0 or below asks without a category, while id 6 gives FILTER_ITEMS_URL +
            // "?mainCategoryId=6".
            String url=id<=0?URL.FILTER_ITEMS_URL:URL.FILTER_ITEMS_URL+"?mainCategoryId="+id;

            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.GET,
                    url,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * The caller's filter map is the POST body, used as given. Only page goes in the query, so
     * page 2 gives PRODUCTS_FILTER_URL + "?page=2".
     */
    public static void getProductsFromFilter(Context context,int page, Map<String, String> params,
                                      final OnFetchDataListener onFetchData_listener) {
        if (context != null ) {
            // Header
            Map<String, String> headers = getHeader(context);
            if(MyApp.USER!=null)
                headers.put("Authorization", "Bearer "+MyApp.USER.getApiToken());

            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.POST,
                    URL.PRODUCTS_FILTER_URL+"?page="+page,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * Uses sendPostRequest, so no getHeader headers and no Authorization are attached. The body is
     * an empty map.
     */
    public static void Test(Context context,
                                 final OnFetchDataListener onFetchData_listener) {
        if (context != null ) {
            // Params
            Map<String, String> params = new HashMap<>();

            UserOperations.getInstance(context).sendPostRequest(URL.TEST_URL,
                    params,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * Needs a signed-in user and a non-empty productsId list, because the trailing comma is cut
     * with substring.
     */
    public static void reorder(Context context,ArrayList<Integer> productsId,
                               ArrayList<Integer> variantsId,
                               final OnFetchDataListener onFetchData_listener) {
        if (context != null && MyApp.USER != null) {
            // Params
            Map<String, String> params = new HashMap<>();


            // Header
            Map<String, String> headers = getHeader(context);

            if(MyApp.USER!=null)
                headers.put("Authorization", "Bearer "+MyApp.USER.getApiToken());
        String productsId_String_List = "";
            String variantsId_String_List = "";
            for (int i=0;i<productsId.size();i++){
                // Each id is followed by a comma, and the last comma is removed below.
                productsId_String_List += String.valueOf(productsId.get(i)) + ",";
            }
            // Example: productsId [3, 7] builds "3,7,", and dropping the last character leaves
            // "3,7", sent as "[3,7]".
            productsId_String_List = productsId_String_List.substring(0,productsId_String_List.length() -1);
            for (int i=0;i<variantsId.size();i++){
                variantsId_String_List += String.valueOf(variantsId.get(i)) + ",";
            }

        // variants_ids is sent only when at least one variant id was added. An empty variantsId
        // list leaves the key out.
        if(!variantsId_String_List.isEmpty()) {
            variantsId_String_List = variantsId_String_List.substring(0, variantsId_String_List.length() - 1);
            params.put("variants_ids","["+variantsId_String_List+"]");
        }
            params.put("products_ids","["+productsId_String_List+"]");


            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.POST,
                    URL.REORDER_URL,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            removeUserData(response,context);
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }


    /**
     * Works for guests: Authorization is added only when preferences report a login and MyApp.USER
     * is set. The 401 check still runs on every reply.
     */
    public static void getAllNotifications(MyPreferences preferences,Context context,int page,
                           final OnFetchDataListener onFetchData_listener) {
        if (context != null ) {
            // Params
            Map<String, String> params = new HashMap<>();
            // Header
            Map<String, String> headers = getHeader(context);
            if(preferences.isUserLogin()&&MyApp.USER!=null)
                headers.put("Authorization", "Bearer "+MyApp.USER.getApiToken());

            String url = URL.GET_ALL_NOTIFICATIONS_URL + "?page=" + page;

            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.GET,
                    url,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            removeUserData(response,context);
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * Needs MyApp.USER but adds the token only when preferences report a login. Sends an empty PUT
     * to the notification's path.
     */
    public static void readNotifications(MyPreferences preferences,Context context,int itemId,
                           final OnFetchDataListener onFetchData_listener) {
        if (context != null&& MyApp.USER!=null ) {
            // Params
            Map<String, String> params = new HashMap<>();
            // Header
            Map<String, String> headers = getHeader(context);
            if(preferences.isUserLogin())
                headers.put("Authorization", "Bearer "+MyApp.USER.getApiToken());

            // Example: itemId 15 gives NOTIFICATION_URL + "/15".
            String url = URL.NOTIFICATION_URL + "/" + itemId;

            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.PUT,
                    url,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            removeUserData(response,context);
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * Needs MyApp.USER and adds the token only when preferences report a login. The reply is
     * checked for a 401 before it is forwarded.
     */
    public static void getUnreadNotifications(MyPreferences preferences,Context context,
                           final OnFetchDataListener onFetchData_listener) {
        if (context != null&& MyApp.USER!=null ) {
            // Params
            Map<String, String> params = new HashMap<>();
            // Header
            Map<String, String> headers = getHeader(context);
            if(preferences.isUserLogin())
                headers.put("Authorization", "Bearer "+MyApp.USER.getApiToken());


            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.GET,
                    URL.UNREAD_NOTIFICATIONS_URL,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            removeUserData(response,context);
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * Public POST that sends only the ids of the given option contents for one product. IDs must
     * be non-null.
     */
    public static void getOptionsContents(Context context,int productId, List<OptionContent> IDs,
                                          OnFetchDataListener onFetchDataListener) {
        if (context != null) {
            // Params
            Map<String, String> params = new HashMap<>();

            // Header
            Map<String, String> headers = getHeader(context);

            List<Integer> list = new ArrayList<>();

            // Example: two contents with ids 5 and 8 become the list [5, 8], sent as "[5,8]".
            for (OptionContent obj : IDs) {
                list.add(obj.getId());
            }
            params.put("options_contents_ids",""+new Gson().toJson(list));

            // Example: productId 10 gives PRODUCT_URL + "10/getOptionsContents".
            String url = URL.PRODUCT_URL + productId + "/" + "getOptionsContents";
            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.POST,
                                                                      url,
                                                                      params,
                                                                      headers,
                                                                      new OnLoadFinished() {
                                                                          @Override
                                                                          public void onSuccess(String response) {
                                                                              onFetchDataListener.onSuccess(response);
                                                                          }

                                                                          @Override
                                                                          public void onFail(String msg) {
                                                                              onFetchDataListener.onFail(msg);
                                                                          }
                                                                      });
        }
    }

    /**
     * Public GET with base headers only. The reply is forwarded unchanged.
     */
    public static void getStoreShippingAndPayments(Context context,
                                          OnFetchDataListener onFetchDataListener) {
        if (context != null ) {
            // Params
            Map<String, String> params = new HashMap<>();

            // Header
            Map<String, String> headers = getHeader(context);


            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.GET,
                    URL.storeShippingAndPayments_URL,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            onFetchDataListener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchDataListener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * Adds the token when preferences report a login, and MyApp.USER is then read directly, so it
     * must be set. No 401 check runs.
     */
    public static void getFreeShippingMethod(MyPreferences preferences,Context context,
                                               OnFetchDataListener onFetchDataListener) {
        if (context != null ) {
            // Params
            Map<String, String> params = new HashMap<>();

            // Header
            Map<String, String> headers = getHeader(context);

            if(preferences.isUserLogin())
                headers.put("Authorization", "Bearer "+MyApp.USER.getApiToken());

            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.GET,
                    URL.freeShippingMethod_URL,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            onFetchDataListener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchDataListener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * Public paged GET of store ratings. For example, page 1 gives storeRatings + "?page=1".
     */
    public static void getAllReviews(int page,Context context,
                                               OnFetchDataListener onFetchDataListener) {
        if (context != null ) {
            // Params
            Map<String, String> params = new HashMap<>();

            // Header
            Map<String, String> headers = getHeader(context);


            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.GET,
                    URL.storeRatings+"?page="+page,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            onFetchDataListener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchDataListener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * Public GET of countries_URL with base headers and no parameters.
     */
    public static void getCountries(Context context,
                                    final OnFetchDataListener onFetchData_listener) {
        if (context != null ) {
            // Params
            Map<String, String> params = new HashMap<>();

            // Header
            Map<String, String> headers = getHeader(context);

            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.GET,
                    URL.countries_URL,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }
    /**
     * Unlike the other calls, the headers start empty instead of coming from getHeader, so no
     * language or currency is sent. The bearer token is the paymentToken argument, not the user's
     * token, and bodyString is posted as a raw body.
     */
    public static void checkoutTabbyPayment(Context context,String paymentToken,String bodyString,
                                    final OnFetchDataListener onFetchData_listener) {
        if (context != null ) {
            // Header
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer "+paymentToken);

            Logger.e("Json Body");
            // The body is pretty-printed only in debug builds, while the label above is logged in
            // every build.
            if (BuildConfig.DEBUG) Logger.json(bodyString);
            UserOperations.getInstance(context).sendPostBodyWithHeader(URL.tabby_checkout_URL,
                    headers,
                    bodyString,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }

    /**
     * Public GET of pages_URL with base headers and no parameters. The reply is forwarded
     * unchanged.
     */
    public static void getPages(Context context,
                                         final OnFetchDataListener onFetchData_listener) {
        if (context != null ) {
            // Params
            Map<String, String> params = new HashMap<>();

            // Header
            Map<String, String> headers = getHeader(context);

            UserOperations.getInstance(context).sendRequestWithHeader(Request.Method.GET,
                    URL.pages_URL,
                    params,
                    headers,
                    new OnLoadFinished() {
                        @Override
                        public void onSuccess(String response) {
                            onFetchData_listener.onSuccess(response);
                        }

                        @Override
                        public void onFail(String msg) {
                            onFetchData_listener.onFail(msg);
                        }
                    });
        }
    }




}
