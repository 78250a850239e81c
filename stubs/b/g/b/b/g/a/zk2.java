// Stand-in for Google Mobile Ads SDK ad manager (R8 name b.g.b.b.g.a.zk2): E3 load never fills, b5 show does nothing.
package b.g.b.b.g.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import b.g.b.b.a.m;
import b.g.b.b.e.b_2;

public class zk2 {
    public mf2 a;

    public void j6(tj2 orientation) throws RemoteException {
    }

    public void e1(mf2 callback) throws RemoteException {
        a = callback;
    }

    public void E3(mj2 request) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (a != null) {
                a.a.a(new m());
            }
        });
    }

    public void b5(b_2<?> activity, of2 callback) throws RemoteException {
    }
}
