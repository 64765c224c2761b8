// Stand-in for the B4A runtime's CompoundButtonWrapper and its CheckBox / RadioButton wrappers; raises
// CheckedChange(Checked). Radio buttons with the same parent are one group: checking one unchecks the others.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
	@Override
	public void innerInitialize(final BA ba, final String eventName) {
		super.innerInitialize(ba, eventName);
		final boolean raise = eventName.length() > 0 && ba.subExists(eventName + "_checkedchange");
		final boolean group = getObject() instanceof RadioButton;
		if (!raise && !group)
			return;
		getObject().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				if (group && checked && button.getParent() instanceof ViewGroup) {
					ViewGroup p = (ViewGroup) button.getParent();
					for (int i = 0; i < p.getChildCount(); i++) {
						View c = p.getChildAt(i);
						if (c != button && c instanceof RadioButton)
							((RadioButton) c).setChecked(false);
					}
				}
				if (raise)
					ba.raiseEventFromUI(button, eventName + "_checkedchange", checked);
			}
		});
	}

	public boolean getChecked() {
		return getObject().isChecked();
	}

	public void setChecked(boolean checked) {
		getObject().setChecked(checked);
	}

	public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
		@Override
		protected View createView(Context context) {
			return new CheckBox(context);
		}
	}

	public static class RadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
		@Override
		protected View createView(Context context) {
			return new RadioButton(context);
		}
	}
}
