package com.talnotec.csc;

// The 2023 paper 3 and its answers, shown as PaperViewerActivity shows them.
public class pdf_Viewer_CSC_2023_paper_3 extends PaperViewerActivity {

    public pdf_Viewer_CSC_2023_paper_3() {
        super(2023, 3);
    }
}
