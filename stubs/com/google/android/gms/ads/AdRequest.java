// Stand-in for the ad service's AdRequest: no ad network is here.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        /**
         * Here the device id is ignored; the real builder records it.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
