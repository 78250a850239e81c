/*
 * Reports whether the calling process or this app holds the CAMERA permission.
 */
package app.torch;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class CameraPermission
{
    public boolean hasCameraPermission(Context context)
    {
        int hasPermission = context.checkCallingOrSelfPermission(Manifest.permission.CAMERA);
        // Returns true only for PERMISSION_GRANTED; every other result counts as not granted.
        if (hasPermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Else hasPermission == PackageManager.PERMISSION_DENIED
        return false;
    }
}
