package app.alarm.helpers;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.zenrilio.antitheftalarm.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Takes a front-camera photo without a preview screen; imagePath is set once the JPEG is saved.
 */
public class CameraCapture {
    public Context context;
    public String imagePath;

    public CameraCapture(Context context) {
        this.context = context;
    }

    public void captureIntruderPhoto() {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            int id = 0;
            // Keeps the last front-facing camera found; with none, id stays 0, the first camera.
            for (int n = 0; n < Camera.getNumberOfCameras(); n++) {
                Camera.getCameraInfo(n, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) id = n;
            }
            Camera camera = Camera.open(id);
            // A throwaway texture stands in for a preview surface, since takePicture needs a
            // started preview.
            camera.setPreviewTexture(new SurfaceTexture(0));
            camera.startPreview();
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera cam) {
                    // Released before any file work, so the camera is freed even if saving fails.
                    cam.release();
                    File dir = context.getExternalFilesDir(null);
                    // Falls back to internal storage when external storage is unavailable.
                    dir = new File(dir != null ? dir : context.getFilesDir(), context.getString(R.string.app_name));
                    dir.mkdirs();
                    File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(data);
                        // Set only after a successful write, and possibly after
                        // captureIntruderPhoto has returned.
                        imagePath = file.getPath();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
