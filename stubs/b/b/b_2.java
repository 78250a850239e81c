// Stand-in for the hidden-camera library's camera config (R8 name b.b.b_2): the context and the
// settings its builder (inner a_2) sets; written from the app's callers.
package b.b;

import android.content.Context;

public class b_2 {
    public Context a;
    public int facing, resolution, format, rotation;

    public class a_2 {
        public void b(int facing) { b_2.this.facing = facing; }
        public void c(int resolution) { b_2.this.resolution = resolution; }
        public void d(int format) { b_2.this.format = format; }
        public void e(int rotation) { b_2.this.rotation = rotation; }
        public b_2 a() { return b_2.this; }
    }
}
