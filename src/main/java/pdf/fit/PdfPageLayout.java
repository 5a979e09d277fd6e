/*
 * Computes on-screen sizes and scale factors for two reference page sizes (first and second)
 * against a view size, according to the fit policy. Each policy fits one page to the view, then
 * uses that page's scale to size the other page, so both pages share one scale factor. Only the
 * scale fields that a branch assigns are set. The others stay at 0, so readers must know which
 * policy was used.
 */
package pdf.fit;

import com.shockwave.pdfium.util.Size;

import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.util.SizeF;

public final class PdfPageLayout {
    public final FitPolicy fitPolicy;
    public SizeF firstPageSize;
    public float firstScale;
    public final boolean fitEachPage;
    public SizeF secondPageSize;
    public float secondScale;
    public final Size viewSize;

    public PdfPageLayout(FitPolicy fitPolicy, Size firstSize, Size secondSize, Size viewSize, boolean fitEachPage) {
        this.fitPolicy = fitPolicy;
        this.viewSize = viewSize;
        this.fitEachPage = fitEachPage;
        // ordinal 1 fits to the view height, ordinal 2 fits within both view dimensions, any other fits to the view width
        int ordinal = fitPolicy.ordinal();
        // Example: second page 600×800 with view height 1200 gives width floor(1200 / 1.333…) =
        // 900 and secondScale 1.5. The first page's height is then scaled by 1.5. firstScale is
        // never assigned in this branch.
        if (ordinal == 1) {
            SizeF widthForHeight = widthForHeight(secondSize, viewSize.getHeight());
            this.secondPageSize = widthForHeight;
            float scale = widthForHeight.getHeight() / secondSize.getHeight();
            this.secondScale = scale;
            this.firstPageSize = widthForHeight(firstSize, firstSize.getHeight() * scale);
            return;
        }
        // Example: first page 600×800 with view width 1080 gives height floor(1080 / 0.75) = 1440
        // and firstScale 1.8. The second page's width is then scaled by 1.8, and secondScale stays
        // 0.
        if (ordinal != 2) {
            SizeF heightForWidth = heightForWidth(firstSize, viewSize.getWidth());
            this.firstPageSize = heightForWidth;
            float scale = heightForWidth.getWidth() / firstSize.getWidth();
            this.firstScale = scale;
            this.secondPageSize = heightForWidth(secondSize, secondSize.getWidth() * scale);
            return;
        }
        // The first page is fitted inside the view, and its width scale limits the second page's
        // width. The second page's height scale then caps the first page's height, and the first
        // page is fitted again, so both scales are set.
        SizeF fitWithin = fitWithin(firstSize, viewSize.getWidth(), viewSize.getHeight());
        float widthScale = fitWithin.getWidth() / firstSize.getWidth();
        SizeF fitWithin2 = fitWithin(secondSize, secondSize.getWidth() * widthScale, viewSize.getHeight());
        this.secondPageSize = fitWithin2;
        float heightScale = fitWithin2.getHeight() / secondSize.getHeight();
        this.secondScale = heightScale;
        SizeF fitWithin3 = fitWithin(firstSize, viewSize.getWidth(), firstSize.getHeight() * heightScale);
        this.firstPageSize = fitWithin3;
        this.firstScale = fitWithin3.getWidth() / firstSize.getWidth();
    }

    /**
     * Keeps the aspect ratio and fills whichever bound binds first. Example: 1000×500 into 800×600
     * gives ratio 2 and a result of 800×400. A zero size.getHeight() gives an infinite or NaN ratio rather
     * than an exception.
     */
    public static SizeF fitWithin(Size size, float maxWidth, float maxHeight) {
        float width;
        float height;
        float ratio = (float) size.getWidth() / size.getHeight();
        float fittedHeight = (float) Math.floor(maxWidth / ratio);
        if (fittedHeight > maxHeight) {
            width = (float) Math.floor(ratio * maxHeight);
            height = maxHeight;
        } else {
            width = maxWidth;
            height = fittedHeight;
        }
        return new SizeF(width, height);
    }

    /**
     * Keeps the requested height exactly and floors the derived width, so the aspect ratio is kept
     * to within one unit.
     */
    public static SizeF widthForHeight(Size size, float height) {
        float width;
        float sourceWidth = size.getWidth();
        width = (float) Math.floor(height / (size.getHeight() / sourceWidth));
        return new SizeF(width, height);
    }

    /**
     * Keeps the requested width exactly and floors the derived height. The cast forces float
     * division, so 600×800 gives ratio 0.75 rather than integer 0.
     */
    public static SizeF heightForWidth(Size size, float width) {
        float height;
        height = (float) Math.floor(width / ((float) size.getWidth() / size.getHeight()));
        return new SizeF(width, height);
    }
}
