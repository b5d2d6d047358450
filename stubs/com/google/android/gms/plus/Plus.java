package com.google.android.gms.plus;

/**
 * Stand-in for Google+ sign-in, which no registry here serves; only the names that the client is
 * built with.
 */
public final class Plus {
    /**
     * Strings here, unlike the real Api and Scope objects.
     */
    public static final String API = "Plus.API";
    public static final String SCOPE_PLUS_LOGIN = "plus.login";
}
