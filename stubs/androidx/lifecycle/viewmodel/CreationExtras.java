// Stand-in for androidx.lifecycle.viewmodel.CreationExtras (AndroidX Lifecycle): view-model creation
// extras; Empty.INSTANCE is the empty instance.
package androidx.lifecycle.viewmodel;

public abstract class CreationExtras {

    public static final class Empty extends CreationExtras {
        public static final CreationExtras INSTANCE = new Empty();

        private Empty() {
        }
    }
}
