package com.talnotec.csc;

/**
 * Answer sheet tab "1 - 16": newInstance takes the 16 answer letters in question order.
 */
public class BottomSheetFragment1 extends BottomSheetFragment {

    public static BottomSheetFragment1 newInstance(String... answers) {
        return withAnswers(new BottomSheetFragment1(), answers);
    }

    @Override
    protected int firstQuestion() {
        return 1;
    }
}
