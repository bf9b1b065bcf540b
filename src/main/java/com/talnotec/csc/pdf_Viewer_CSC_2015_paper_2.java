package com.talnotec.csc;

// The 2015 paper 2 and its answers, shown as PaperViewerActivity shows them.
public class pdf_Viewer_CSC_2015_paper_2 extends PaperViewerActivity {

    public pdf_Viewer_CSC_2015_paper_2() {
        super(2015, 2);
    }
}
