// Stand-in for the support library's FragmentActivity, which the app uses only as an Activity.
package a.d.a;

import android.app.Activity;

public class e extends Activity {
}
