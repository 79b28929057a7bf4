/* Stand-in for Fast Android Networking's error (see AndroidNetworking.java). */
package com.androidnetworking.error;

/**
 * Holds only the cause; the library's error also carries the HTTP code and response body.
 */
public class ANError extends Exception {
    public ANError(Throwable cause) {
        super(cause);
    }
}
