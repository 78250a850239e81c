// Stand-in for the hidden-camera library's running camera: takePicture() takes a picture with the
// config's camera (facing 1 = front) and no visible preview, saves the JPEG under
// getExternalFilesDir(null)/<app label> and calls the activity back; safeToTakePicture is true
// while no picture is being taken.
package com.androidhiddencamera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import java.io.File;
import java.io.FileOutputStream;

public class CameraPreview {
    public final HiddenCameraActivity activity;
    public final CameraConfig config;
    public boolean safeToTakePicture = true;

    public CameraPreview(HiddenCameraActivity activity, CameraConfig config) {
        this.activity = activity;
        this.config = config;
    }

    public void takePicture() {
        safeToTakePicture = false;
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            int id = 0;
            for (int n = 0; n < Camera.getNumberOfCameras(); n++) {
                Camera.getCameraInfo(n, info);
                if (info.facing == config.facing) id = n;
            }
            Camera camera = Camera.open(id);
            camera.setPreviewTexture(new SurfaceTexture(0));
            camera.startPreview();
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera cam) {
                    cam.release();
                    File dir = new File(activity.getExternalFilesDir(null),
                            activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
                    File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(data);
                        safeToTakePicture = true;
                        activity.onImageCapture(file);
                    } catch (Exception e) {
                        safeToTakePicture = true;
                        activity.onCameraError(1);
                    }
                }
            });
        } catch (Exception e) {
            safeToTakePicture = true;
            activity.onCameraError(1);
        }
    }
}
