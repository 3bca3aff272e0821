// Adapter to the served TedPermission 3.3.0 (io.github.ParkSangGwon:tedpermission-rx2) under the
// name the code uses: with(context) hands on to TedPermission.create(), whose builder has the same
// setters and whose request() gives a Single<TedPermissionResult>.
package com.tedpark.tedpermission.rx2;

import android.content.Context;
import com.gun0912.tedpermission.rx2.TedPermission;

public final class TedRx2Permission {

    private TedRx2Permission() {
    }

    /** The context is not passed on: TedPermission 3 takes its context from its own provider. */
    public static TedPermission.Builder with(Context context) {
        return TedPermission.create();
    }
}
