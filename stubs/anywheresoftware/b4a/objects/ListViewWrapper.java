// Stand-in for the B4A runtime's ListViewWrapper: a ListView of one-line and two-line rows, each with a
// value that ItemClick(Position, Value) gives back. The rows look like the Label / SecondLabel of
// SingleLineLayout / TwoLinesLayout (text colour, size, gravity, background, height) and are
// ItemHeight pixels high.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class ListViewWrapper extends ViewWrapper<ListView> {
	@Override
	protected View createView(Context context) {
		return new ListView(context);
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName) {
		super.innerInitialize(ba, eventName);
		final ListView lv = getObject();
		if (!(lv.getAdapter() instanceof Rows))
			lv.setAdapter(new Rows(lv.getContext()));
		if (eventName.length() > 0 && ba.subExists(eventName + "_itemclick")) {
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					ba.raiseEventFromUI(lv, eventName + "_itemclick", position, rows().items.get(position).value);
				}
			});
		}
	}

	private Rows rows() {
		ListView lv = getObject();
		if (!(lv.getAdapter() instanceof Rows))
			lv.setAdapter(new Rows(lv.getContext()));
		return (Rows) lv.getAdapter();
	}

	public SingleLineLayout getSingleLineLayout() {
		return rows().single;
	}

	public TwoLinesLayout getTwoLinesLayout() {
		return rows().two;
	}

	/** A one-line row; its value is its text. */
	public void AddSingleLine(CharSequence text) {
		rows().add(new Item(text, null, text));
	}

	public void AddTwoLines(CharSequence text1, CharSequence text2) {
		rows().add(new Item(text1, text2, text1));
	}

	public void AddTwoLines2(CharSequence text1, CharSequence text2, Object value) {
		rows().add(new Item(text1, text2, value));
	}

	public void Clear() {
		Rows r = rows();
		r.items.clear();
		r.notifyDataSetChanged();
	}

	public int getSize() {
		return rows().items.size();
	}

	/** How the one-line rows look. */
	public static class SingleLineLayout {
		public LabelWrapper Label;
		int itemHeight;

		SingleLineLayout(Context context) {
			Label = label(context, 18);
			itemHeight = Common.DipToCurrent(50);
		}

		public void setItemHeight(int height) {
			itemHeight = height;
		}
	}

	/** How the two-line rows look. */
	public static class TwoLinesLayout {
		public LabelWrapper Label;
		public LabelWrapper SecondLabel;
		int itemHeight;

		TwoLinesLayout(Context context) {
			Label = label(context, 18);
			SecondLabel = label(context, 14);
			itemHeight = Common.DipToCurrent(60);
		}

		public void setItemHeight(int height) {
			itemHeight = height;
		}
	}

	static LabelWrapper label(Context context, float size) {
		LabelWrapper l = new LabelWrapper();
		TextView t = new TextView(context);
		t.setTextSize(size);
		l.setObject(t);
		return l;
	}

	static class Item {
		final CharSequence text1, text2;
		final Object value;

		Item(CharSequence text1, CharSequence text2, Object value) {
			this.text1 = text1;
			this.text2 = text2;
			this.value = value;
		}
	}

	static class Rows extends BaseAdapter {
		final ArrayList<Item> items = new ArrayList<Item>();
		final SingleLineLayout single;
		final TwoLinesLayout two;
		final Context context;

		Rows(Context context) {
			this.context = context;
			single = new SingleLineLayout(context);
			two = new TwoLinesLayout(context);
		}

		void add(Item item) {
			items.add(item);
			notifyDataSetChanged();
		}

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position).value;
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return items.get(position).text2 == null ? 0 : 1;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Item it = items.get(position);
			if (it.text2 == null) {
				TextView t = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
				like(t, single.Label, it.text1);
				t.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, single.itemHeight));
				return t;
			}
			LinearLayout row;
			if (convertView instanceof LinearLayout) {
				row = (LinearLayout) convertView;
			} else {
				row = new LinearLayout(context);
				row.setOrientation(LinearLayout.VERTICAL);
				row.addView(new TextView(context));
				row.addView(new TextView(context));
			}
			TextView t1 = (TextView) row.getChildAt(0), t2 = (TextView) row.getChildAt(1);
			like(t1, two.Label, it.text1);
			like(t2, two.SecondLabel, it.text2);
			t1.setLayoutParams(lineParams(two.Label));
			t2.setLayoutParams(lineParams(two.SecondLabel));
			row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, two.itemHeight));
			return row;
		}

		private static LinearLayout.LayoutParams lineParams(LabelWrapper model) {
			ViewGroup.LayoutParams lp = model.getObject().getLayoutParams();
			if (lp != null && lp.height >= 0)
				return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lp.height);
			return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
		}

		private static void like(TextView t, LabelWrapper model, CharSequence text) {
			TextView m = model.getObject();
			t.setText(text);
			t.setTextColor(m.getTextColors());
			t.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, m.getTextSize());
			t.setGravity(m.getGravity());
			t.setTypeface(m.getTypeface());
			Drawable bg = m.getBackground();
			t.setBackground(bg == null || bg.getConstantState() == null ? bg : bg.getConstantState().newDrawable());
		}
	}
}
