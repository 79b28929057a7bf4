package sa.eldarel.matajer.utility;

import android.content.Context;
import android.widget.FrameLayout;

import sa.eldarel.matajer.R;

/**
 * The bar shown over the full-screen image viewer; its close button reports to the listener,
 * which closes the viewer.
 */
public class ImageOverlayView extends FrameLayout {

    private OnCloseButtonListener onCloseButtonListener;

    public interface OnCloseButtonListener {
        void onClick();
    }

    public ImageOverlayView(Context context) {
        super(context);
        // Inflated into this frame, so the close button must be looked up only after this line.
        inflate(context, R.layout.view_image_overlay, this);
        findViewById(R.id.btn_close_viewer).setOnClickListener(v -> {
            // A tap before any listener is set does nothing.
            if (onCloseButtonListener != null) onCloseButtonListener.onClick();
        });
    }

    public void setOnCloseButtonListener(OnCloseButtonListener onCloseButtonListener) {
        this.onCloseButtonListener = onCloseButtonListener;
    }
}
