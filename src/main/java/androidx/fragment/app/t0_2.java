package androidx.fragment.app;

import java.util.ArrayList;
import java.util.Arrays;

// Project code under a generated name (not part of AndroidX): the list the viewers hand to u0.o.
public class t0_2 {

    public static ArrayList<String> e(String... values) {
        return new ArrayList<>(Arrays.asList(values));
    }
}
