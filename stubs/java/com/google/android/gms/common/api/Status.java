package com.google.android.gms.common.api;

/** Stand-in for Play services' call status; no member of it is called. */
public final class Status {
}
