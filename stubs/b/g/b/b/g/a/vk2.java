// Stand-in for Google Mobile Ads SDK AdLoader.Builder (R8 name b.g.b.b.g.a.vk2); I1 keeps the AdListener in a.
package b.g.b.b.g.a;

import android.os.RemoteException;

public class vk2 {
    public ej2 a;

    public void d1(d5 listener) throws RemoteException {
    }

    public void u2(l2 options) throws RemoteException {
    }

    public void I1(ej2 listener) throws RemoteException {
        a = listener;
    }

    public vk2 e3() throws RemoteException {
        return this;
    }
}
