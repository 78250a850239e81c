// Stand-in for the hidden-camera library's activity base (R8 name b.b.d_2): holds the running
// camera o, started by startCamera(config); g(error) and i(picture file) are its callbacks.
package b.b;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

public abstract class d_2 extends AppCompatActivity {
    public c_2 o;

    public void startCamera(b_2 config) {
        o = new c_2(this, config);
    }

    /** Error code 1: the camera could not be opened or the picture not saved. */
    public abstract void g(int errorCode);

    public abstract void i(File imageFile);
}
