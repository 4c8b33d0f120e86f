// Stand-in for the Facebook Audience Network SDK (not served): only the members this app calls.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
