/*
 * Sends HTTP requests and reports each outcome to an OnLoadFinished listener, either as the raw
 * response text or as a fixed localized error message. A lazily created singleton keeps the first
 * Context it receives and uses it for that message. Most requests are Volley StringRequest or
 * JsonObjectRequest objects added to the queue owned by MyApp. URLs ending in "login" go through
 * the AndroidNetworking library with a JSON body instead. POST requests get no retries, and other
 * methods get up to five, each starting from a 60-second timeout. The public methods that use
 * try/catch print any exception thrown while building a request, and in that case the listener is
 * never called.
 */
package sa.eldarel.matajer.webConnection;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.orhanobut.logger.Logger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sa.eldarel.matajer.BuildConfig;
import sa.eldarel.matajer.R;
import sa.eldarel.matajer.utility.MyApp;
import sa.eldarel.matajer.webConnection.interfaces.OnLoadFinished;

import timber.log.Timber;

/**
 * Use Volley to connect to the server.
 */

public class UserOperations {

    /**
     * The first Context passed to getInstance is kept for the life of the process, and later calls
     * ignore their argument.
     */
    private static UserOperations instance;
    /**
     * Volley treats this as milliseconds, so each attempt starts with a 60-second timeout.
     */
    private final int SOCKET_TIMEOUT = 60000;
    private Context context;

    private UserOperations(Context context) {
        this.context = context;
    }

    /**
     * The method is synchronized so that two threads calling it for the first time cannot create
     * two instances.
     */
    public static synchronized UserOperations getInstance(Context context) {
        if (instance == null)
            instance = new UserOperations(context);
        return instance;
    }

    /**
     * Passing null params is fine here, because Volley only asks getParams for a body on POST, PUT
     * and PATCH.
     */
    public void sendGetRequest(String url, OnLoadFinished listener) {
        sendStringRequest(Request.Method.GET, url, null, listener);
    }

    public void sendPostRequest(String url, Map<String, String> params, OnLoadFinished listener) {
        try {

            // Only the key names are logged, not the values. Null params throws here, the
            // exception is caught below, and the listener is never called.
            Log.e("sendPostRequest", params.keySet().toString());
            sendStringRequest(Request.Method.POST, url, params, listener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Both maps must be non-null because their key sets are logged first; a null map ends in the
     * catch block with no callback. The method argument is ignored for the JSON login path, which
     * always posts.
     */
    public void sendRequestWithHeader(int method, String url, Map<String, String> params, Map<String, String> header, OnLoadFinished listener) {
        try {

            Timber.d("url %s", url + "");
            Timber.d("sendRequest_params %s", params.keySet().toString());
            Timber.d("sendRequest_header %s", header.keySet().toString());

            // Any URL ending in "login" goes through a JSON body request instead of form
            // parameters, whatever the method.
            if (url.endsWith("login"))
                sendJSONRequst(url, params, header, listener);
            else
                sendStringRequestWithHeader(method, url, params, header, listener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * jsonBodyString must be the text of a JSON object. A parse error is caught below, and the
     * listener then gets no callback.
     */
    public void sendPostBodyWithHeader(String url,
                                       final Map<String, String> header,
                                       String jsonBodyString,
                                       OnLoadFinished listener) {
        try {

            Timber.d("url %s", url + "");
            // The full body is logged only in debug builds, while the header map only ever has its
            // key names logged.
            if (BuildConfig.DEBUG) Timber.d("sendRequest_jsonBody %s", jsonBodyString);
            Timber.d("sendRequest_header %s", header.keySet().toString());

            // default json rpc post object
            JSONObject jsonBody = new JSONObject(jsonBodyString);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    url, jsonBody,
                    response -> {
                        Logger.json(response.toString());
                        Log.e(">>", "onResponse: " + response.toString());
                        // The listener receives the parsed JSON re-serialized with toString, not
                        // the exact bytes the server sent.
                        listener.onSuccess(response.toString());
                    },
                    error -> {
                        error.printStackTrace();
                        listener.onFail(parseVolleyError(error));
                    }) {
                // The caller's header map is returned as it is. JsonObjectRequest supplies the
                // JSON content type itself.
                @Override
                public Map<String, String> getHeaders() {
                    return header;
                }
            };

            // a POST is sent once: a retry after a timeout could repeat what the server already did
            jsonObjectRequest
                    .setRetryPolicy(new DefaultRetryPolicy(SOCKET_TIMEOUT,
                            0,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Requests are queued on the application-wide queue from MyApp and run asynchronously,
            // so this method returns before any callback fires.
            MyApp.getInstance().addToRequestQueue(jsonObjectRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private void sendStringRequest(int method, String url, final Map<String, String> params, OnLoadFinished listener) {
        StringRequest stringRequest = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.onSuccess(response);
            }
        }, error -> {
            error.printStackTrace();
            Timber.d("error %s", error.getStackTrace().toString());
            // Every failure, whether a timeout, no connection or an HTTP error, is reported as the
            // same message from parseVolleyError.
            listener.onFail(parseVolleyError(error));
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };

        // With DEFAULT_BACKOFF_MULT of 1, Volley doubles the timeout after each failed attempt. A
        // GET with 5 retries therefore waits 60, 120, 240, 480, 960 and then 1920 seconds, while a
        // POST gets one 60-second attempt.
        stringRequest.
                setRetryPolicy(new DefaultRetryPolicy(SOCKET_TIMEOUT,
                        method == Request.Method.POST ? 0 : 5,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        MyApp.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Only GET goes to the first branch, and every other method, including PUT and DELETE, is
     * built as a form-parameter request with the same retry rule as below.
     */
    private void sendStringRequestWithHeader(int method, String url, final Map<String, String> params, Map<String, String> header, OnLoadFinished listener) {

        StringRequest stringRequest;
        // Any method other than GET is treated as a request with form params.
        if (method == Request.Method.GET) { // get

            stringRequest = new StringRequest(method, url, response -> {
                Logger.json(response);
                listener.onSuccess(response);

            }, error -> {
                error.printStackTrace();
                Timber.d("error %s", error.getStackTrace().toString());

                // For logout failures that carry an HTTP response, the status code is appended.
                // For example, a 401 yields the error message followed by "_code401". Timeouts and
                // other failures without a response get the plain message.
                if (url.contains("logout") && error.networkResponse != null) {
                    String responseCode = "_code" + error.networkResponse.statusCode;
                    listener.onFail(parseVolleyError(error) + responseCode);
                } else {
                    listener.onFail(parseVolleyError(error));
                }

            }) {

                @Override
                public Map<String, String> getHeaders() {
                    return header;
                }
            };


        } else { // post

            // Volley calls getParams only for POST, PUT and PATCH, so for other methods such as
            // DELETE the params are not sent.
            stringRequest = new StringRequest(method, url, response -> {
                Logger.json(response);
                listener.onSuccess(response);

            }, error -> {
                error.printStackTrace();
                listener.onFail(parseVolleyError(error));
            }) {
                @Override
                protected Map<String, String> getParams() {
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() {
                    return header;
                }

            };
        }


        stringRequest.
                setRetryPolicy(new DefaultRetryPolicy(SOCKET_TIMEOUT,
                        method == Request.Method.POST ? 0 : 5,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        MyApp.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * The VolleyError is not inspected, so callers cannot tell failures apart except through the
     * logout status suffix.
     */
    public String parseVolleyError(VolleyError error) {
        return context.getString(R.string.errorFromServer);
    }

    /**
     * Only username, password and country_id are taken from params, and the rest are dropped. A
     * missing username or country_id becomes the text "null" through String.valueOf. A missing
     * password throws a NullPointerException at trim, which the caller's catch block absorbs with
     * no callback.
     */
    private void sendJSONRequst(String url, Map<String, String> params, Map<String, String> header, OnLoadFinished listener) throws JSONException {
        JSONObject jsonBody = new JSONObject();
        jsonBody.put("username", String.valueOf(params.get("username")));
        jsonBody.put("password", params.get("password").trim());
        jsonBody.put("country_id", String.valueOf(params.get("country_id")));
        // This path uses AndroidNetworking, not the Volley queue, so SOCKET_TIMEOUT and the retry
        // rules above do not apply to it.
        AndroidNetworking.post(url)
                .addJSONObjectBody(jsonBody)
                .setPriority(Priority.HIGH)
                .addHeaders(header) // adding header
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Logger.json(response);
                        listener.onSuccess(response);
                    }

                    @Override
                    public void onError(ANError error) {
                        error.printStackTrace();
                        // The failure message matches parseVolleyError, so login errors look the
                        // same to the listener as Volley errors.
                        listener.onFail(context.getString(R.string.errorFromServer));
                    }
                });
    }

}
