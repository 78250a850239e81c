// Stand-in for the hidden-camera library's camera config: the context and the settings its
// Builder sets; written from the app's callers.
package com.androidhiddencamera;

import android.content.Context;

public class CameraConfig {
    public Context context;
    public int facing, resolution, format, rotation;

    public class Builder {
        public void setCameraFacing(int facing) { CameraConfig.this.facing = facing; }
        public void setCameraResolution(int resolution) { CameraConfig.this.resolution = resolution; }
        public void setImageFormat(int format) { CameraConfig.this.format = format; }
        public void setImageRotation(int rotation) { CameraConfig.this.rotation = rotation; }
        public CameraConfig build() { return CameraConfig.this; }
    }
}
