// Stand-in for androidx.fragment.app.Fragment (AndroidX Fragment): a platform Fragment.
package androidx.fragment.app;

import android.content.Context;

import androidx.lifecycle.viewmodel.CreationExtras;

public class Fragment extends android.app.Fragment {

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    public final FragmentActivity requireActivity() {
        FragmentActivity activity = (FragmentActivity) getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    /**
     * Always empty in this stub; AndroidX adds the application, saved-state owner and any
     * arguments.
     */
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }
}
