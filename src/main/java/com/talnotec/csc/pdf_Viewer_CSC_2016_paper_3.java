package com.talnotec.csc;

// The 2016 paper 3 and its answers, shown as PaperViewerActivity shows them.
public class pdf_Viewer_CSC_2016_paper_3 extends PaperViewerActivity {

    public pdf_Viewer_CSC_2016_paper_3() {
        super(2016, 3);
    }
}
