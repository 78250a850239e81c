// Stand-in for Google Mobile Ads SDK ad manager: loadAd never fills, show does nothing.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.dynamic.ObjectWrapper;

public class AdManager {
    public AppOpenAdLoadCallbackWrapper loadCallback;

    public void setOrientation(AppOpenAdOrientationParcel orientation) throws RemoteException {
    }

    public void setLoadCallback(AppOpenAdLoadCallbackWrapper callback) throws RemoteException {
        loadCallback = callback;
    }

    public void loadAd(AdRequestParcel request) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loadCallback != null) {
                loadCallback.callback.onAppOpenAdFailedToLoad(new LoadAdError());
            }
        });
    }

    public void show(ObjectWrapper<?> activity, FullScreenContentCallbackWrapper callback) throws RemoteException {
    }
}
