package com.talnotec.csc;

// The 2023 paper 2 and its answers, shown as PaperViewerActivity shows them.
public class pdf_Viewer_CSC_2023_paper_2 extends PaperViewerActivity {

    public pdf_Viewer_CSC_2023_paper_2() {
        super(2023, 2);
    }
}
