package com.velmerel.calculator;

/**
 * Variant that ignores login requests from the page. Everything else is inherited.
 */
public class LockedActivity extends WebViewActivity {
    @Override
    public void startGoogleLogin() {
        // Does Nothing
    }
}
