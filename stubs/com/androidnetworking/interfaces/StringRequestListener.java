/* Stand-in for Fast Android Networking's String reply callback (see AndroidNetworking.java). */
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface StringRequestListener {
    void onResponse(String response);

    void onError(ANError anError);
}
