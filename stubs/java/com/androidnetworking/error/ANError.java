// Small replacement for the Fast Android Networking library (not served): only the members this app calls.
package com.androidnetworking.error;

public class ANError extends Exception {
    public ANError(String message) {
        super(message);
    }
}
