package com.talnotec.csc;

// The 2022 paper 3 and its answers, shown as PaperViewerActivity shows them.
public class pdf_Viewer_CSC_2022_paper_3 extends PaperViewerActivity {

    public pdf_Viewer_CSC_2022_paper_3() {
        super(2022, 3);
    }
}
