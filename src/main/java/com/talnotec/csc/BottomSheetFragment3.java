package com.talnotec.csc;

/**
 * Answer sheet tab "33 - 48": newInstance takes the 16 answer letters in question order.
 */
public class BottomSheetFragment3 extends BottomSheetFragment {

    public static BottomSheetFragment3 newInstance(String... answers) {
        return withAnswers(new BottomSheetFragment3(), answers);
    }

    @Override
    protected int firstQuestion() {
        return 33;
    }
}
