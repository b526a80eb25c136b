/*
 * Stand-in for Google Play services' Api: the token of a service that a GoogleApiClient asks for.
 */
package com.google.android.gms.common.api;

/**
 * Unlike Play services' Api<O>, this is not generic.
 */
public final class Api {
}
