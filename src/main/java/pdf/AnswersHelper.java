package pdf;

import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

// Shows a viewer's answers PDF.
public class AnswersHelper {

    // The list (PageList.of("")) takes no part: the answers open as PdfFragmentHelper.showPdf opens any PDF.
    public static void showAnswers(String file, ArrayList<String> list, String password, FragmentTransaction transaction,
                                   int containerId) {
        PdfFragmentHelper.showPdf(file, password, transaction, containerId);
    }
}
