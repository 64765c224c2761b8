// Stand-in for the B4A runtime's ImageViewWrapper: an ImageView that stretches its bitmap over the
// view unless a gravity is set.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
	@Override
	protected View createView(Context context) {
		ImageView v = new ImageView(context);
		v.setScaleType(ImageView.ScaleType.FIT_XY);
		return v;
	}

	public void setBitmap(Bitmap bitmap) {
		getObject().setImageBitmap(bitmap);
	}

	/** Gravity.FILL stretches the bitmap, Gravity.CENTER centres it unscaled, other values fit it inside. */
	public void setGravity(int gravity) {
		ImageView.ScaleType t;
		if (gravity == Gravity.FILL)
			t = ImageView.ScaleType.FIT_XY;
		else if (gravity == Gravity.CENTER)
			t = ImageView.ScaleType.CENTER;
		else
			t = ImageView.ScaleType.FIT_CENTER;
		getObject().setScaleType(t);
	}
}
