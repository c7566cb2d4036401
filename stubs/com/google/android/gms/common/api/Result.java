/*
 * Stand-in for Google Play services' Result: the type of a completed call.
 */
package com.google.android.gms.common.api;

public interface Result {
}
