package pdf.fit;

import com.shockwave.pdfium.util.Size;

import geometry.FloatSize;

/**
 * Scales two reference page sizes to the view under a FitPolicy. Every derived side is floored to
 * a whole number.
 */
public final class PdfPageLayout {
    public final FitPolicy fitPolicy;
    public FloatSize firstPageSize;
    public float firstScale;
    public final boolean fitEachPage;
    public FloatSize secondPageSize;
    public float secondScale;
    public final Size viewSize;

    public PdfPageLayout(FitPolicy fitPolicy, Size firstSize, Size secondSize, Size viewSize, boolean fitEachPage) {
        this.fitPolicy = fitPolicy;
        this.viewSize = viewSize;
        this.fitEachPage = fitEachPage;
        // ordinal 1 fits to the view height, ordinal 2 fits within both view dimensions, any other fits to the view width
        int ordinal = fitPolicy.ordinal();
        if (ordinal == 1) {
            FloatSize widthForHeight = widthForHeight(secondSize, viewSize.b);
            this.secondPageSize = widthForHeight;
            // Example: view height 1000 and second page 500×800 give width 625 and scale 1.25. A
            // first page of 400×600 then becomes 500×750.
            float scale = widthForHeight.height / secondSize.b;
            this.secondScale = scale;
            this.firstPageSize = widthForHeight(firstSize, firstSize.b * scale);
            return;
        }
        if (ordinal != 2) {
            FloatSize heightForWidth = heightForWidth(firstSize, viewSize.a);
            this.firstPageSize = heightForWidth;
            float scale = heightForWidth.width / firstSize.a;
            this.firstScale = scale;
            this.secondPageSize = heightForWidth(secondSize, secondSize.a * scale);
            return;
        }
        // The first page caps the width scale for the second page, and the second page's height
        // scale then caps the first page. Both end up within the view's width and height.
        FloatSize fitWithin = fitWithin(firstSize, viewSize.a, viewSize.b);
        float widthScale = fitWithin.width / firstSize.a;
        FloatSize fitWithin2 = fitWithin(secondSize, secondSize.a * widthScale, viewSize.b);
        this.secondPageSize = fitWithin2;
        float heightScale = fitWithin2.height / secondSize.b;
        this.secondScale = heightScale;
        FloatSize fitWithin3 = fitWithin(firstSize, viewSize.a, firstSize.b * heightScale);
        this.firstPageSize = fitWithin3;
        this.firstScale = fitWithin3.width / firstSize.a;
    }

    /**
     * Keeps the aspect ratio and fills whichever bound binds first. Example: 1000×500 into 800×600
     * gives ratio 2 and a result of 800×400. A zero size.b gives an infinite or NaN ratio rather
     * than an exception.
     */
    public static FloatSize fitWithin(Size size, float maxWidth, float maxHeight) {
        float width;
        float height;
        float ratio = (float) size.a / size.b;
        float fittedHeight = (float) Math.floor(maxWidth / ratio);
        if (fittedHeight > maxHeight) {
            width = (float) Math.floor(ratio * maxHeight);
            height = maxHeight;
        } else {
            width = maxWidth;
            height = fittedHeight;
        }
        return new FloatSize(width, height);
    }

    public static FloatSize widthForHeight(Size size, float height) {
        float width;
        float sourceWidth = size.a;
        width = (float) Math.floor(height / (size.b / sourceWidth));
        return new FloatSize(width, height);
    }

    public static FloatSize heightForWidth(Size size, float width) {
        float height;
        height = (float) Math.floor(width / ((float) size.a / size.b));
        return new FloatSize(width, height);
    }
}
