/*
 * Passes the device's OAID from the MDID library to a caller's callback. CallFromReflect starts
 * the library with this object as its listener, and OnSupport forwards the OAID.
 */
package com;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Asks the device's OAID service for the OAID and hands it to the updater.
 */
public class MiitHelper implements IIdentifierListener {
    private AppIdsUpdater mUpdater;

    public MiitHelper(AppIdsUpdater updater) {
        mUpdater = updater;
    }

    public void CallFromReflect(Context context) {
        MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        // Nothing is reported when the device lacks support or when the supplier or updater is
        // null, so the updater may never be called.
        if (isSupport && supplier != null && mUpdater != null) {
            mUpdater.OnIdsAvalid(supplier.getOAID());
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(@NonNull String ids);
    }
}
