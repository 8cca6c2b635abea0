/*
 * Hosts a web app in a WebView, shows a splash screen until the page reports it is loaded, and
 * connects page and activity both ways. The page calls the JsBridge object, registered as
 * "Android", and the activity answers by running script on the page (AppBridge._started,
 * AppBridge._resumed and window globals). The lifecycle methods set the flags the other methods
 * read: onResume builds the WebView and starts the pulse, the bridge sets webViewLoaded, and the
 * pulse listener then hides the splash. Lock task mode is changed at the page's request and, for
 * one app name only, polled once a second so the page learns of changes.
 */
package com.velmerel.calculator;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.velmerel.secure.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply the login flow through startGoogleLogin; everything else, from view setup to
 * lifecycle, is handled here.
 */
@SuppressLint({"ApplySharedPref", "SetJavaScriptEnabled"})
public abstract class WebViewActivity extends FragmentActivity {

    // Non-null only while polling runs; it is created in startScreenPinningTimer and cancelled and
    // cleared in stopScreenPinningTimer.
    Timer pinTimer;
    WebView webView;
    ViewGroup rootView;
    View splashView;
    View splashImage;
    FileStorage fileStorage;
    AnalyticsLogger analytics;
    LogSender logSender;

    // The pinning state last reported to the page. It starts false, so the page hears about
    // pinning only once a check finds it on.
    boolean lastLocked = false;
    // Set once the splash has been hidden, and only then does onResume send the resumed notice.
    boolean loadingHidden = false;
    // Set in onStop and cleared in onResume, so the resumed notice goes out only on a return from
    // a stop, not after a plain pause.
    boolean wasStopped = false;
    // Written only by the bridge's hideLoadingScreen and read by the pulse listener when each
    // pulse ends.
    boolean webViewLoaded = false;

    /**
     * Starts or stops lock task mode when it differs from the requested state.
     */
    void setAppLocked(boolean status) {

        JSONObject data = new JSONObject();
        try {
            data.put("shouldLock", status);
            data.put("isCurrentlyLocked", isScreenPinned());
        } catch(JSONException e) {
            // Ignore Exception
        }
        // The request is logged before the early return, so a call that changes nothing is still
        // recorded.
        analytics.logNativeWithData("setAppLocked", data);

        // Lock task mode is only entered or left when the request differs from the current state.
        if(status == isScreenPinned()) return;

        if(status) {
            analytics.logNative("calling startTaskLock()");
            startLockTask();
        } else {
            analytics.logNative("calling stopTaskLock()");
            stopLockTask();
        }
    }

    private void startScreenPinningTimer() {
        analytics.logNative("startScreenPinningTimer()");
        // Polling runs only when the app-name resource equals this value, and other builds return
        // here.
        if(!getAppName().equals("android-practice")) return;

        // The null check stops a second onResume from starting a second timer.
        if(pinTimer == null) {
            pinTimer = new Timer();
            // Runs at once and then every 1000 ms on the timer's own thread, and each tick moves
            // to the UI thread because checkScreenPinning calls the WebView.
            pinTimer.scheduleAtFixedRate(new TimerTask(){
                @Override
                public void run() {
                    WebViewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            checkScreenPinning();
                        }
                    });
                }
            },0,1000);
        }
    }

    private void stopScreenPinningTimer() {
        analytics.logNative("stopScreenPinningTimer()");
        if(pinTimer != null)  {
            pinTimer.cancel();
            pinTimer = null;
        }
    }

    // Compares the pinning state with lastLocked and acts only on a change. For example, if
    // pinning turns on, lastLocked goes from false to true, the change is logged and the page runs
    // window.dcg_screenpinning_active=true.
    void checkScreenPinning() {
        boolean isLocked = isScreenPinned();
        if(isLocked == lastLocked) return;
        boolean wasLocked = lastLocked;
        lastLocked = isLocked;

        JSONObject data = new JSONObject();
        try {
            data.put("lastIsLocked", wasLocked);
            data.put("isLocked", isLocked);
        } catch(JSONException e) {
            // Ignore Exception
        }
        analytics.logNativeWithData("Detected Screen Pinning Change", data);

        // We detected a change in the screen pinning. Change the global variable
        webView.evaluateJavascript("window.dcg_screenpinning_active=" + isLocked, null);
    }

    // On API 23 and later any lock task state other than none, whether pinned or locked, counts as
    // pinned; older versions use isInLockTaskMode.
    boolean isScreenPinned() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return am.getLockTaskModeState() != ActivityManager.LOCK_TASK_MODE_NONE;
        } else {
            return am.isInLockTaskMode();
        }
    }

    public void notifyResumed() {
        analytics.logNative("Notify Webview App Resumed");
        webView.evaluateJavascript("AppBridge._resumed()", null);
    }

    // The webview decides whether the back button should move the app to the background.
    @Override
    public void onBackPressed() {
        analytics.logNative("Back Pressed");
        // evaluateJavascript hands back the script's result as JSON, so only a page function that
        // returns the string "true" arrives as "\"true\"" and sends the task to the back. A
        // boolean true arrives as true and does nothing.
        webView.evaluateJavascript("AppBridge.handleAndroidBackButtonAndReturnIfShouldMoveToBackground()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String result) {
                if(result.equals("\"true\"")) {
                    WebViewActivity.this.moveTaskToBack(true);
                }
            }
        });
    }

    // JavascriptInterface methods are called on a WebView background thread, so each method that
    // touches the activity or its views posts that work to the UI thread.
    public class JsBridge {

        /**
         * Holds the same activity as the outer instance, so calls through activity and through
         * WebViewActivity.this reach the same object.
         */
        WebViewActivity activity;
        JsBridge(WebViewActivity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void startSingleAppMode() {
            WebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.setAppLocked(true);
                }
            });
        }

        @JavascriptInterface
        public void endSingleAppMode() {
            WebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.setAppLocked(false);
                }
            });
        }

        @JavascriptInterface
        public void saveCookies() {
            // Cookie flushing is not posted to the UI thread and runs on the bridge thread.
            CookieManager.getInstance().flush();
        }

        @JavascriptInterface
        public void deleteCookies() {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        }

        @JavascriptInterface
        public void hideLoadingScreen() {
            WebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    analytics.logNative("Webview Fully Loaded");
                    activity.webViewLoaded = true;
                }
            });
        }

        @JavascriptInterface
        public void openGoogleLogin() {
            WebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.startGoogleLogin();
                }
            });
        }

        @JavascriptInterface
        public void gaEvent(final String category) {
            // Does nothing
        }

        @JavascriptInterface
        public void setWWWSubdomain(final String domain) {
            // Stored in this activity's private preferences. commit writes synchronously and
            // blocks the bridge thread until it is done.
            SharedPreferences settings = activity.getPreferences(Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("subdomain", domain);
            editor.commit();
        }

        @JavascriptInterface
        public void sendSerializedAnalyticsEvent(final String serializedEvent) {
            WebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final JSONObject event = new JSONObject(serializedEvent);
                        final String category = event.getString("type");
                        final String payload = event.getString("payload");
                        analytics.logWebview(category, payload);
                    } catch (JSONException e) {
                        JSONObject data = new JSONObject();
                        try {
                            data.put("jsonString", serializedEvent);
                        } catch(JSONException e2) {
                            // ignore exception
                        }
                        analytics.logNativeWithData("Failed to parse webview analytics", data);
                    }
                }
            });
        }

        @JavascriptInterface
        public void sendStoredLogsToDesmos(final String description, final String email) {
            WebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    analytics.logNative("Request Send Logs To Graphwise");
                    Map<String, String> params = new HashMap<>();
                    params.put("logs", analytics.readLogs());
                    params.put("packageName", activity.getPackageName());
                    params.put("appVersion", activity.getAppVersion());
                    params.put("platform", "android");
                    params.put("description", description);
                    params.put("email", email);
                    logSender.sendLogs("https://www.graphwise.example/send_app_logs", params, new LogSendListener() {
                        @Override
                        public void onSuccess(final String string) {
                            Log.v("Graphwise", "Logs sent successfully" + string);
                            // The send callbacks may arrive off the UI thread, so the WebView call
                            // is posted back to it.
                            WebViewActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // notify the webview that logs were sent
                                    webView.evaluateJavascript("window.dcg_sendlogs_status='success'", null);
                                }
                            });
                        }
                        @Override
                        public void onError(String message) {
                            Log.v("Graphwise", "Could Not Send Logs: " + " :" + message);
                            WebViewActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // notify the webview that sending the logs failed
                                    webView.evaluateJavascript("window.dcg_sendlogs_status='error'", null);
                                }
                            });
                        }
                    });
                }
            });
        }

    }

    // Replaces any existing WebView. The old one is taken out of the layout, its bridge is removed
    // and it is destroyed before a fresh one is built.
    public void loadWebView() {
        analytics.logNative("Creating Webview");

        if(webView != null) {
            rootView.removeView(webView);
            webView.removeJavascriptInterface("Android");
            webView.destroy();
        }

        // A new bridge is made for each WebView, so each page load gets its own JsBridge.
        JsBridge androidBridge = new JsBridge(this);
        webView = new WebView(this);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);

        // Enable Third Party Cookies
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        } else {
            CookieManager.getInstance().setAcceptCookie(true);
        }

        webView.addJavascriptInterface(androidBridge, "Android");
        // Index 0 draws the WebView behind the splash views, so they cover it until
        // animateSplashOut removes them.
        rootView.addView(webView, 0);
        // The start page is loaded last, after settings, cookies and the bridge are in place, so
        // the page can use the bridge as soon as it runs.
        webView.loadUrl(getStartUrl());
    }

    public String getAppName() {
        return getString(R.string.autoupdate_app_name);
    }

    public String getAppVersion() {
        // Returns an empty string if the package cannot be found, and that value then goes into
        // notifyStarted and the log upload.
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getStartUrl() {
        return "file:///android_asset/www/index.html";
    }

    // Hides the loading screen and notifies the webview that the app started.
    public void hideLoadingScreen() {
        analytics.logNative("Hide Loading Screen");
        // Setting loadingHidden before notifyStarted lets a later onResume after a stop send the
        // resumed notice.
        loadingHidden = true;
        notifyStarted();
        // Swaps the window background for the keypad colour so that it shows, rather than the old
        // background, once the splash views are removed.
        getWindow().setBackgroundDrawableResource(R.color.keypad_background);
        animateSplashOut();
    }

    public void notifyStarted() {
        String packageName = getPackageName();
        String appVersion = getAppVersion();

        JSONObject data = new JSONObject();
        try {
            data.put("packageName", packageName);
            data.put("version", appVersion);
        } catch(JSONException e) {
            // Ignore Exception
        }
        analytics.logNativeWithData("Notify Webview App Started", data);

        // Builds a call such as AppBridge._started('com.example.app','2.0') from the package name
        // and version.
        String appStartedMessage = "AppBridge._started('" + packageName + "','" + appVersion + "')";
        webView.evaluateJavascript(appStartedMessage, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        splashView = findViewById(R.id.view1);
        splashImage = findViewById(R.id.imageView1);

        // The root view is where we add the webview later
        rootView = (ViewGroup) splashImage.getParent();

        fileStorage = new FileStorage(getFilesDir());
        logSender = new LogSender(this);
        // Analytics writes its logs through fileStorage, so storage must exist first. Every method
        // that logs depends on this line having run in onCreate.
        analytics = new AnalyticsLogger(fileStorage, getPackageName());

        // Remote debugging of web contents is on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        logScreenSize();

        analytics.logNative("App Created");
    }

    // The webview is created lazily, in onResume when it does not exist yet
    @Override
    protected void onResume () {
        super.onResume();
        analytics.logNative("App Resumed");

        // The pulse starts together with the WebView, and it keeps repeating until the page
        // reports it has loaded.
        if(webView == null) {
            animatePulse();
            loadWebView();
        }

        if(webView != null) {
            webView.onResume();
        }

        // Notify the webview when coming back after a stop, once loading has finished
        if (wasStopped && loadingHidden) {
            wasStopped = false;
            notifyResumed();
        }

        // Polling is started on each resume and stopped on pause, stop and destroy, so it runs
        // only while the activity is in the foreground.
        startScreenPinningTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        analytics.logNative("App Paused");
        if(webView != null) {
            webView.onPause();
        }
        stopScreenPinningTimer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        analytics.logNative("App Stopped");
        wasStopped = true;
        stopScreenPinningTimer();

        // Cancel all pending log sends.
        logSender.cancelAll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        analytics.logNative("App Destroyed");
        if(webView != null) {
            webView.destroy();
            // Clearing the field keeps any later null-guarded call from using the destroyed
            // WebView.
            webView = null;
        }
        stopScreenPinningTimer();
    }

    // Logs the screen size and locks small screens to portrait orientation
    void logScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Pixels divided by dots per inch gives inches on each axis.
        float yInches = metrics.heightPixels/metrics.ydpi;
        float xInches = metrics.widthPixels/metrics.xdpi;
        // For example, 2.5 in by 5 in gives a diagonal of sqrt(6.25 + 25), about 5.59 in. That is
        // within 6.5, so orientation is locked to portrait.
        double diagonalInches = Math.sqrt(xInches * xInches + yInches * yInches);

        JSONObject data = new JSONObject();
        try {
            data.put("widthInches", xInches);
            data.put("heightInches", yInches);
            data.put("diagonalInches", diagonalInches);
        } catch(JSONException e) {
            // We don't care if there is an exception here
        }

        analytics.logNativeWithData("Found Screen Size: ", data);
        
        if(diagonalInches <= 6.5) {
            analytics.logNative("Disabling Landscope Mode");
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void animateSplashOut() {

        final Animation mainAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.image_scale);
        Animation bgAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bg);

        // Only the image animation has a listener. When it ends, both splash views come out of the
        // layout, while the background animation runs alongside it.
        mainAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation anim) {
                rootView.removeView(splashView);
                rootView.removeView(splashImage);
            }

            public void onAnimationRepeat(Animation anim) {
            }

            public void onAnimationStart(Animation anim) {
            }
        });
        splashView.startAnimation(bgAnimation);
        splashImage.startAnimation(mainAnimation);
    }

    public void animatePulse() {
        final Animation pulse = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.image_pulse);
        pulse.setAnimationListener(new Animation.AnimationListener() {
            // At the end of each pulse the listener either hides the splash, once the page has
            // signalled it loaded, or starts the same pulse again. The splash therefore stays up
            // for at least one full pulse.
            public void onAnimationEnd(Animation anim) {
                if (webViewLoaded) {
                    hideLoadingScreen();
                } else {
                    splashImage.startAnimation(pulse);
                }
            }

            public void onAnimationRepeat(Animation anim) {
            }

            public void onAnimationStart(Animation anim) {
            }
        });
        splashImage.startAnimation(pulse);
    }


    // Called on the UI thread when the page asks for login through the bridge.
    public abstract void startGoogleLogin();

}
