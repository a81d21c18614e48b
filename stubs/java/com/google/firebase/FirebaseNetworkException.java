/*
 * Extends Exception directly; Firebase's class extends FirebaseException.
 */
package com.google.firebase;

/** Stand-in for Firebase's network failure. */
public class FirebaseNetworkException extends Exception {
    public FirebaseNetworkException(String message) {
        super(message);
    }
}
