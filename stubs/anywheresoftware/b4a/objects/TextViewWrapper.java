// Stand-in for the B4A runtime's TextViewWrapper: the text members shared by Label, Button, EditText,
// CheckBox and RadioButton. Text sizes are in sp, as the designer gives them.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> implements LayoutBuilder.DesignerTextSizeMethod {
	public void setText(CharSequence text) {
		getObject().setText(text);
	}

	public String getText() {
		return getObject().getText().toString();
	}

	public void setTextColor(int color) {
		getObject().setTextColor(color);
	}

	public void setTextSize(float size) {
		getObject().setTextSize(size);
	}

	public float getTextSize() {
		T v = getObject();
		return v.getTextSize() / v.getResources().getDisplayMetrics().scaledDensity;
	}

	public void setGravity(int gravity) {
		getObject().setGravity(gravity);
	}

	public void setTypeface(Typeface typeface) {
		getObject().setTypeface(typeface);
	}

	public void setSingleLine(boolean singleLine) {
		getObject().setSingleLine(singleLine);
	}

	/** "END", "START", "MIDDLE", "MARQUEE" or "NONE". */
	public void setEllipsize(String mode) {
		String m = mode.toUpperCase(BA.cul);
		getObject().setEllipsize(m.equals("NONE") ? null : TextUtils.TruncateAt.valueOf(m));
	}
}
