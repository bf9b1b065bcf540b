package com.talnotec.csc;

/**
 * Answer sheet tab "49 - 50": newInstance takes the 2 answer letters in question order.
 */
public class BottomSheetFragment4 extends BottomSheetFragment {

    public static BottomSheetFragment4 newInstance(String... answers) {
        return withAnswers(new BottomSheetFragment4(), answers);
    }

    @Override
    protected int firstQuestion() {
        return 49;
    }
}
