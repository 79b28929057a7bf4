/* Stand-in for the PreviewImageCollection widget (pereira.agnaldo.previewimgcol), which no registry here serves: the app names the type only. */
package pereira.agnaldo.previewimgcol;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Shows no images, unlike the library's preview collection.
 */
public class ImageCollectionView extends LinearLayout {
    public ImageCollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
