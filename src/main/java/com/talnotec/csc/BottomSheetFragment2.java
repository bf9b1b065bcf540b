package com.talnotec.csc;

/**
 * Answer sheet tab "17 - 32": newInstance takes the 16 answer letters in question order.
 */
public class BottomSheetFragment2 extends BottomSheetFragment {

    public static BottomSheetFragment2 newInstance(String... answers) {
        return withAnswers(new BottomSheetFragment2(), answers);
    }

    @Override
    protected int firstQuestion() {
        return 17;
    }
}
