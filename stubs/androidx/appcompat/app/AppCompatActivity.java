// Stand-in for androidx.appcompat.app.AppCompatActivity (AppCompat): a FragmentActivity over the
// platform action bar that applies the app-wide night mode of AppCompatDelegate.
package androidx.appcompat.app;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        int mode = AppCompatDelegate.getDefaultNightMode();
        if (mode == 1 || mode == 2) {
            // Only the night bits are set; fontScale 0 leaves the rest of the configuration alone.
            Configuration override = new Configuration();
            override.fontScale = 0;
            override.uiMode = mode == 2 ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
            applyOverrideConfiguration(override);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppCompatDelegate.removeActivity(this);
        super.onDestroy();
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }

    public void setSupportActionBar(androidx.appcompat.widget.Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
