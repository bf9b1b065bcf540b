// Stand-in for com.github.barteksc.pdfviewer.PDFView (AndroidPdfViewer): opens an asset PDF and shows a plain page placeholder for it.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class PDFView extends View {
    private static final String TAG = "PDFView";

    /** The zoom. */
    public float w = 1.0f;

    private final Paint paint = new Paint();
    private boolean loaded;
    private int currentPage;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public float getZoom() {
        return w;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!loaded) {
            return;
        }
        canvas.drawColor(Color.GRAY);
        // one A4-shaped page, fitted to the width with a margin
        float margin = getWidth() * 0.05f;
        float pageWidth = getWidth() - 2 * margin;
        float pageHeight = Math.min(pageWidth * 1.414f, getHeight() - 2 * margin);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawRect(margin, margin, margin + pageWidth, margin + pageHeight, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(margin, margin, margin + pageWidth, margin + pageHeight, paint);
    }

    /** Configures one load of a source. */
    public class a_2 {
        private final v1.a_2 source;
        public boolean b;
        /** The first page shown. */
        public int c;
        /** The password. */
        public String d;
        public int e;

        public a_2(v1.a_2 source) {
            this.source = source;
        }

        /** Loads the source; a missing asset is logged and nothing is shown. */
        public void a() {
            try (InputStream in = getContext().getAssets().open(source.b)) {
                loaded = true;
                currentPage = c;
            } catch (IOException e) {
                Log.e(TAG, "load pdf error", e);
                loaded = false;
            }
            invalidate();
        }
    }
}
