// Stand-in for the hidden-camera library's activity base: holds the running camera cameraPreview,
// started by startCamera(config); onCameraError(error) and onImageCapture(picture file) are its
// callbacks.
package com.androidhiddencamera;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

public abstract class HiddenCameraActivity extends AppCompatActivity {
    public CameraPreview cameraPreview;

    public void startCamera(CameraConfig config) {
        cameraPreview = new CameraPreview(this, config);
    }

    /** Error code 1: the camera could not be opened or the picture not saved. */
    public abstract void onCameraError(int errorCode);

    public abstract void onImageCapture(File imageFile);
}
