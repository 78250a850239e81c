/*
 * Switches the flash torch on or off through the camera2 CameraManager. The constructor picks the
 * first camera id the system lists and keeps it in cameraId. Both switch methods then pass that id
 * to setTorchMode.
 */
package app.torch;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;

public class Camera2Torch implements TorchController
{
    public final CameraManager cameraManager;
    public String cameraId;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public Camera2Torch(Context context) {

        // getSystemService can return null; the constructor and both switch methods then check
        // cameraManager and do nothing with it.
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);

        if (cameraManager != null) {

            try {
                // Takes the first listed id; if listing throws CameraAccessException, the trace is
                // printed and cameraId stays null.
                cameraId = cameraManager.getCameraIdList()[0];
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }

        }
    }
    /***
     * Turn off
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void turnOff() {
        // Any exception from setTorchMode is printed and swallowed rather than passed to the
        // caller, so a failed switch is silent.
        try {
            if (cameraManager != null) {
                cameraManager.setTorchMode(cameraId, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /***
     * Turn on
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void turnOn() {
        try {
            if (cameraManager != null) {
                cameraManager.setTorchMode(cameraId, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
