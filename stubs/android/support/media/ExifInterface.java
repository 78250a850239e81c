// Stand-in for the support library's android.support.media.ExifInterface (not served), which Picasso 2.71828
// reads for file URIs (new ExifInterface(path).getAttributeInt): hands on to androidx.exifinterface.media.ExifInterface.
package android.support.media;

import java.io.IOException;

public class ExifInterface extends androidx.exifinterface.media.ExifInterface {

    public ExifInterface(String path) throws IOException {
        super(path);
    }
}
