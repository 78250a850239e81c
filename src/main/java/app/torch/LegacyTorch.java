/*
 * Drives the torch through the older android.hardware.Camera API: turnOn opens a camera, sets
 * torch flash mode and starts preview. The open camera lives in the camera field between calls.
 * turnOn first calls turnOff, which releases the camera and nulls the field, so each turnOn
 * reopens a camera.
 */
package app.torch;

import android.hardware.Camera;

public class LegacyTorch implements TorchController
{
    public Camera camera;
    /***
     * Turn on flash
     */
    @Override
    public void turnOn()
    {
        try {
            // Releases any camera left open, so the open below starts from a null field and never
            // holds two cameras.
            turnOff();
            if (camera == null)
            {
                try
                {
                    // Falls back to camera 0 when no back-facing camera is found
                    int i = 0, numCams = Camera.getNumberOfCameras();
                    // One CameraInfo is reused; getCameraInfo overwrites it for each index.
                    Camera.CameraInfo camInf = new Camera.CameraInfo();
                    // With camera 0 front-facing and camera 1 back-facing, the loop stops at index
                    // 1; with no back-facing camera, i stays 0.
                    for (int index = 0; index < numCams; index++) {
                        Camera.getCameraInfo(index, camInf);
                        if (camInf.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                            i = index;
                            break;
                        }
                    }

                    // Camera.open throws RuntimeException when the camera is in use or cannot be
                    // reached.
                    camera = Camera.open(i);
                }
                catch (RuntimeException e)
                {
                    // After a failed open, camera stays null and the block below is skipped, so
                    // the torch stays off.
                    System.out.println("Runtime error while opening camera!");
                }
            }

            if (camera != null)
            {
                Camera.Parameters p = camera.getParameters();
                p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(p);
                camera.startPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Turn off flash
     */
    @Override
    public void turnOff()
    {
        try {
            if (camera!=null)
            {
                Camera.Parameters p = camera.getParameters();
                p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(p);
                camera.stopPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even if the parameter calls throw, so an open camera is always released and the
            // field reset for the next turnOn.
            if (camera!=null)
            {
                camera.release();
                camera=null;
            }
        }
    }
}
