/*
 * Static accessor returning the shared default AuthenticationManager instance.
 */
package com.dralanix.uniwebview;

public abstract class UniWebViewDefaults {
    public static AuthenticationManager getDefault() {
        return AuthenticationManager.DEFAULT;
    }
}
