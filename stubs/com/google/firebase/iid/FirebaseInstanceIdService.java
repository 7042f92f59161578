/* Stand-in for firebase-iid's FirebaseInstanceIdService (gone from the served firebase libraries): a Service that
   binds to nothing. The app's subclass calls no member of it. */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Unlike the library class, it declares no onTokenRefresh, so token changes are never reported.
 */
public class FirebaseInstanceIdService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
