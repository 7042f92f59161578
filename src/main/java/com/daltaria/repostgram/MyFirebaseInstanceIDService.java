/*
 * Declares a Firebase instance-ID service with no behaviour of its own.
 */
package com.daltaria.repostgram;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
}
