// Stand-in for androidx.lifecycle.viewmodel.CreationExtras (AndroidX Lifecycle): view-model creation
// extras; a_3.b is the empty instance.
package a1;

public abstract class a_2 {

    public static final class a_3 extends a_2 {
        public static final a_2 b = new a_3();

        private a_3() {
        }
    }
}
