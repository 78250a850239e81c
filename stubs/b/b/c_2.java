// Stand-in for the hidden-camera library's running camera (R8 name b.b.c_2): c() takes a picture
// with the config's camera (facing 1 = front) and no visible preview, saves the JPEG under
// getExternalFilesDir(null)/<app label> and calls the activity back; f is true while no picture is
// being taken.
package b.b;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import java.io.File;
import java.io.FileOutputStream;

public class c_2 {
    public final d_2 activity;
    public final b_2 config;
    public boolean f = true;

    public c_2(d_2 activity, b_2 config) {
        this.activity = activity;
        this.config = config;
    }

    public void c() {
        f = false;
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
                        f = true;
                        activity.i(file);
                    } catch (Exception e) {
                        f = true;
                        activity.g(1);
                    }
                }
            });
        } catch (Exception e) {
            f = true;
            activity.g(1);
        }
    }
}
