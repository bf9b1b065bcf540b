package pdf;

import java.util.ArrayList;
import java.util.Arrays;

// The list of pages the viewers hand to AnswersHelper.showAnswers.
public class PageList {

    public static ArrayList<String> of(String... values) {
        return new ArrayList<>(Arrays.asList(values));
    }
}
