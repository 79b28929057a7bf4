/*
 * Stand-in for Fast Android Networking (com.androidnetworking), which no registry here serves: only the members
 * the app calls (post/put, a JSON or form body, headers, a String or JSONObject reply). Requests go through Volley.
 */
package com.androidnetworking;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class AndroidNetworking {

    private static RequestQueue queue;

    private AndroidNetworking() {
    }

    public static RequestBuilder post(String url) {
        return new RequestBuilder(Request.Method.POST, url);
    }

    public static RequestBuilder put(String url) {
        return new RequestBuilder(Request.Method.PUT, url);
    }

    private static synchronized RequestQueue queue() {
        if (queue == null) {
            queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            queue.start();
        }
        return queue;
    }

    public static final class RequestBuilder {
        private final int method;
        private final String url;
        private final Map<String, String> headers = new HashMap<>();
        private final Map<String, String> form = new HashMap<>();
        private JSONObject json;

        RequestBuilder(int method, String url) {
            this.method = method;
            this.url = url;
        }

        public RequestBuilder addJSONObjectBody(JSONObject body) {
            json = body;
            return this;
        }

        public RequestBuilder addBodyParameter(Map<String, String> params) {
            form.putAll(params);
            return this;
        }

        /**
         * The priority is ignored and every request keeps Volley's normal priority, whereas Fast
         * Android Networking uses the priority to order its requests.
         */
        public RequestBuilder setPriority(Priority priority) {
            return this;
        }

        public RequestBuilder addHeaders(Map<String, String> map) {
            headers.putAll(map);
            return this;
        }

        public RequestBuilder build() {
            return this;
        }

        public void getAsString(StringRequestListener listener) {
            send(listener::onResponse, listener::onError);
        }

        public void getAsJSONObject(JSONObjectRequestListener listener) {
            send(body -> {
                JSONObject reply;
                try {
                    reply = new JSONObject(body);
                } catch (JSONException e) {
                    listener.onError(new ANError(e));
                    return;
                }
                listener.onResponse(reply);
            }, listener::onError);
        }

        private void send(Response.Listener<String> onReply, ErrorSink onError) {
            // A failed request reaches onError as an ANError that only wraps Volley's error. The
            // error code, body and detail that the library's ANError gives for an HTTP error are
            // therefore absent here.
            queue().add(new Request<String>(method, url, error -> onError.onError(new ANError(error))) {
                @Override
                public Map<String, String> getHeaders() {
                    return headers;
                }

                @Override
                public String getBodyContentType() {
                    return json != null ? "application/json; charset=utf-8"
                            : "application/x-www-form-urlencoded; charset=UTF-8";
                }

                @Override
                public byte[] getBody() throws AuthFailureError {
                    if (json != null) return json.toString().getBytes(StandardCharsets.UTF_8);
                    StringBuilder body = new StringBuilder();
                    try {
                        for (Map.Entry<String, String> e : form.entrySet()) {
                            if (body.length() > 0) body.append('&');
                            body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                                    .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                        }
                    } catch (UnsupportedEncodingException e) {
                        throw new AuthFailureError(e.getMessage());
                    }
                    return body.toString().getBytes(StandardCharsets.UTF_8);
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    return Response.success(new String(response.data, StandardCharsets.UTF_8),
                            HttpHeaderParser.parseCacheHeaders(response));
                }

                @Override
                protected void deliverResponse(String response) {
                    onReply.onResponse(response);
                }
            });
        }
    }

    private interface ErrorSink {
        void onError(ANError error);
    }
}
