// Stand-in for Google Mobile Ads SDK VideoOptions: Builder (startMuted) builds it.
package com.google.android.gms.ads;

public class VideoOptions {
    public static class Builder {
        public boolean startMuted;

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
