/* Stand-in for Fast Android Networking's request priority (see AndroidNetworking.java): the one constant the app uses. */
package com.androidnetworking.common;

public enum Priority {
    /**
     * Only HIGH exists here; the library also has LOW, MEDIUM and IMMEDIATE.
     */
    HIGH
}
