package androidx.fragment.app;

import java.util.ArrayList;

import pdf.PdfFragmentHelper;

// Project code under a generated name (not part of AndroidX): shows a viewer's answers PDF.
public class u0 {

    // The list (t0_2.e("")) takes no part: the answers open as PdfFragmentHelper.showPdf opens any PDF.
    public static void o(String file, ArrayList<String> list, String password, FragmentTransaction transaction,
                         int containerId) {
        PdfFragmentHelper.showPdf(file, password, transaction, containerId);
    }
}
