// Stand-in for the B4A runtime's SpinnerWrapper: a drop-down list of strings. ItemClick(Position, Value)
// is raised when the person picks another item (not when the code sets SelectedIndex).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class SpinnerWrapper extends ViewWrapper<SpinnerWrapper.B4ASpinner> {
	@Override
	protected View createView(Context context) {
		return new B4ASpinner(context);
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName) {
		super.innerInitialize(ba, eventName);
		if (eventName.length() == 0 || !ba.subExists(eventName + "_itemclick"))
			return;
		final B4ASpinner sp = getObject();
		sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position == sp.known)
					return;
				sp.known = position;
				ba.raiseEventFromUI(sp, eventName + "_itemclick", position, sp.items.get(position));
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	public void Add(String item) {
		B4ASpinner sp = getObject();
		sp.items.add(item);
		sp.adapter.notifyDataSetChanged();
		if (sp.items.size() == 1)
			select(sp, 0);
	}

	public void AddAll(anywheresoftware.b4a.objects.collections.List items) {
		B4ASpinner sp = getObject();
		boolean wasEmpty = sp.items.isEmpty();
		for (int i = 0; i < items.getSize(); i++)
			sp.items.add(BA.ObjectToString(items.Get(i)));
		sp.adapter.notifyDataSetChanged();
		if (wasEmpty && !sp.items.isEmpty())
			select(sp, 0);
	}

	public void Clear() {
		B4ASpinner sp = getObject();
		sp.items.clear();
		sp.known = -1;
		sp.adapter.notifyDataSetChanged();
	}

	public String GetItem(int index) {
		return getObject().items.get(index);
	}

	public int getSize() {
		return getObject().items.size();
	}

	public int getSelectedIndex() {
		B4ASpinner sp = getObject();
		return sp.items.isEmpty() ? -1 : sp.getSelectedItemPosition();
	}

	public void setSelectedIndex(int index) {
		select(getObject(), index);
	}

	public String getSelectedItem() {
		int i = getSelectedIndex();
		return i < 0 ? "" : getObject().items.get(i);
	}

	private static void select(B4ASpinner sp, int index) {
		sp.known = index;
		sp.setSelection(index, false);
	}

	public void setTextSize(float size) {
		B4ASpinner sp = getObject();
		sp.textSize = size;
		sp.adapter.notifyDataSetChanged();
	}

	public void setTextColor(int color) {
		B4ASpinner sp = getObject();
		sp.textColor = color;
		sp.adapter.notifyDataSetChanged();
	}

	public void setDropdownTextColor(int color) {
		B4ASpinner sp = getObject();
		sp.dropdownTextColor = color;
		sp.adapter.notifyDataSetChanged();
	}

	public void setDropdownBackgroundColor(int color) {
		B4ASpinner sp = getObject();
		sp.dropdownBackgroundColor = color;
		sp.adapter.notifyDataSetChanged();
	}

	/** The Spinner of a SpinnerWrapper: holds the items and how they look. */
	public static class B4ASpinner extends Spinner {
		final ArrayList<String> items = new ArrayList<String>();
		/** The position whose selection is known (set by the code or reported already). */
		int known = -1;
		float textSize = 16;
		int textColor = 0xFF000000, dropdownTextColor = 0xFF000000, dropdownBackgroundColor = 0xFFFFFFFF;
		final BaseAdapter adapter = new BaseAdapter() {
			public int getCount() {
				return items.size();
			}

			public Object getItem(int position) {
				return items.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				return row(convertView, position, textColor, 0);
			}

			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				return row(convertView, position, dropdownTextColor, dropdownBackgroundColor);
			}
		};

		public B4ASpinner(Context context) {
			super(context);
			setAdapter(adapter);
		}

		private View row(View convertView, int position, int color, int background) {
			TextView t = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
			int pad = Common.DipToCurrent(8);
			t.setPadding(pad, pad, pad, pad);
			t.setText(items.get(position));
			t.setTextSize(textSize);
			t.setTextColor(color);
			t.setBackgroundColor(background);
			return t;
		}
	}
}
