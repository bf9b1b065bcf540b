package pdf;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talnotec.csc.PaperFragment;

/**
 * Puts a PDF into a viewer's container as a PaperFragment. The viewers pass their support
 * fragment manager twice to beginTransaction.
 */
public class PdfFragmentHelper {

    public static FragmentTransaction beginTransaction(FragmentManager fragmentManager, FragmentManager unused) {
        return fragmentManager.beginTransaction();
    }

    // Replaces whatever the container shows with the file, opened with the password (null: none).
    public static void showPdf(String file, String password, FragmentTransaction transaction, int containerId) {
        transaction.replace(containerId, PaperFragment.newInstance(file, password));
        transaction.commit();
    }
}
