// Stand-in for the B4A runtime's LayoutBuilder: loads a layout into a panel and runs its designer
// script, and the AutoScale calls the designer scripts make.
//
// The designer's .bal files are replaced by Android layout files: LoadLayout(name) inflates
// res/layout/<name lower-cased, without .bal>.xml. Its top-level views (under a <merge> root, or the
// single root view) go into the panel at their layout_marginLeft / layout_marginTop with their
// layout_width / layout_height (match_parent and wrap_content are turned into pixels); views inside
// containers stay there (FrameLayout containers place children by their left / top margins). Every
// view with an android:tag is a designer view named by its tag (lower-cased): it is wrapped by the
// wrapper of its kind, its events are wired to the subs <tag>_click, ... of ba's module, it is stored
// in the module's field _<tag> (as that field's type) when the module has one, and the designer script
// ir.m88.n_v8.designerscripts.LS_<name> gets it by its tag: LS_general runs first, then the variant
// script LS_<w>x<h>_<scale> whose orientation matches the panel's.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SeekBarWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;

public class LayoutBuilder {
	private static final Pattern VARIANT = Pattern.compile("LS_(\\d+)x(\\d+)_[\\d.]+");
	private static double scaleRate = 0.3;
	/** The panel the layout being loaded goes into (scaleAll scales against its size). */
	private static int layoutWidth = 320, layoutHeight = 480;
	private static float density = 1;

	/** What the designer scripts cast text views to. */
	public interface DesignerTextSizeMethod {
		public void setTextSize(float size);

		public float getTextSize();
	}

	/** A view of the layout as the designer script gets it. */
	public static class ViewWrapperAndAnchor {
		public ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/**
	 * AutoScaleAll: scales the place, size and text size of every view by 1 + rate * delta, where delta is
	 * how much the panel's width + height (in dip) exceeds the 320 x 480 the layouts are drawn for.
	 */
	public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
		double delta = (layoutWidth + layoutHeight) / density / (320 + 480) - 1;
		double scale = 1 + scaleRate * delta;
		if (scale == 1)
			return;
		for (ViewWrapperAndAnchor a : views.values()) {
			ViewWrapper<?> vw = a.vw;
			vw.setLeft((int) (vw.getLeft() * scale));
			vw.setTop((int) (vw.getTop() * scale));
			vw.setWidth((int) (vw.getWidth() * scale));
			vw.setHeight((int) (vw.getHeight() * scale));
			if (vw instanceof DesignerTextSizeMethod) {
				DesignerTextSizeMethod t = (DesignerTextSizeMethod) vw;
				t.setTextSize((float) (t.getTextSize() * scale));
			}
		}
	}

	/** LoadLayout(name, ba) of a panel, an activity or a B4XView (see the top of this file). */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static LayoutValues loadLayout(ViewGroup parent, String name, BA ba) throws Exception {
		String file = name.toLowerCase(BA.cul);
		if (file.endsWith(".bal"))
			file = file.substring(0, file.length() - 4);
		Context ctx = parent.getContext();
		Object target = ba.eventsTarget != null ? ba.eventsTarget : ba.activity;
		Class<?> module = target != null ? target.getClass() : ba.moduleClass;
		String pkg = module != null && module.getPackage() != null ? module.getPackage().getName() : ctx.getPackageName();
		FrameLayout holder = new FrameLayout(ctx);
		LayoutInflater.from(ctx).inflate(layoutId(ctx, pkg, file), holder, true);

		PanelWrapper into = new PanelWrapper();
		into.setObject(parent);
		int width = into.getWidth(), height = into.getHeight();
		ArrayList<View> tops = new ArrayList<View>();
		for (int i = 0; i < holder.getChildCount(); i++)
			tops.add(holder.getChildAt(i));
		holder.removeAllViews();
		for (View v : tops) {
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
			int w = size(lp.width, width - lp.leftMargin - lp.rightMargin, v, true);
			int h = size(lp.height, height - lp.topMargin - lp.bottomMargin, v, false);
			into.AddView(v, lp.leftMargin, lp.topMargin, w, h);
			fixSizes(v, w, h);
		}

		ArrayList<View> tagged = new ArrayList<View>();
		for (View v : tops)
			collectTagged(v, tagged);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		for (View v : tagged) {
			String vn = String.valueOf(v.getTag()).toLowerCase(BA.cul);
			ViewWrapper vw = wrapperFor(v);
			vw.setObject(v);
			vw.innerInitialize(ba, vn);
			views.put(vn, new ViewWrapperAndAnchor(vw));
			Field f = module == null ? null : field(module, "_" + vn);
			if (f != null)
				store(f, target, vw, v);
		}

		density = ctx.getResources().getDisplayMetrics().density;
		layoutWidth = width;
		layoutHeight = height;
		LayoutValues lv = new LayoutValues();
		lv.Width = width;
		lv.Height = height;
		runScripts(pkg, file, ba, parent, lv, views);
		parent.requestLayout();
		return lv;
	}

	private static int layoutId(Context ctx, String pkg, String file) {
		int id = ctx.getResources().getIdentifier(file, "layout", ctx.getPackageName());
		if (id == 0) {
			try {
				id = Class.forName(pkg + ".R$layout").getField(file).getInt(null);
			} catch (Exception e) {
				id = 0;
			}
		}
		if (id == 0)
			throw new RuntimeException("Layout file not found: res/layout/" + file + ".xml");
		return id;
	}

	/** A layout size in pixels: match_parent takes what the parent has, wrap_content what the view needs. */
	private static int size(int spec, int available, View v, boolean horizontal) {
		if (spec >= 0)
			return spec;
		if (spec == ViewGroup.LayoutParams.MATCH_PARENT)
			return Math.max(0, available);
		int m = View.MeasureSpec.makeMeasureSpec(Math.max(0, available), View.MeasureSpec.AT_MOST);
		v.measure(horizontal ? m : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				horizontal ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED) : m);
		return horizontal ? v.getMeasuredWidth() : v.getMeasuredHeight();
	}

	/** Gives every view inside v a size in pixels and places FrameLayout children at their left / top margins. */
	private static void fixSizes(View v, int width, int height) {
		if (!(v instanceof ViewGroup) || v instanceof AdapterView)
			return;
		ViewGroup g = (ViewGroup) v;
		for (int i = 0; i < g.getChildCount(); i++) {
			View c = g.getChildAt(i);
			ViewGroup.LayoutParams lp = c.getLayoutParams();
			int mw = 0, mh = 0;
			if (lp instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
				mw = m.leftMargin + m.rightMargin;
				mh = m.topMargin + m.bottomMargin;
			}
			lp.width = size(lp.width, width - mw, c, true);
			lp.height = size(lp.height, height - mh, c, false);
			if (lp instanceof FrameLayout.LayoutParams && ((FrameLayout.LayoutParams) lp).gravity == -1)
				((FrameLayout.LayoutParams) lp).gravity = android.view.Gravity.LEFT | android.view.Gravity.TOP;
			c.setLayoutParams(lp);
			fixSizes(c, lp.width, lp.height);
		}
	}

	private static void collectTagged(View v, ArrayList<View> into) {
		if (v instanceof Spinner && !(v instanceof SpinnerWrapper.B4ASpinner))
			v = asB4ASpinner((Spinner) v);
		if (v.getTag() != null && String.valueOf(v.getTag()).length() > 0)
			into.add(v);
		if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++)
				collectTagged(g.getChildAt(i), into);
		}
	}

	/** A <Spinner> of a layout file becomes the B4ASpinner a SpinnerWrapper works on. */
	private static View asB4ASpinner(Spinner s) {
		SpinnerWrapper.B4ASpinner b = new SpinnerWrapper.B4ASpinner(s.getContext());
		b.setId(s.getId());
		b.setTag(s.getTag());
		ViewGroup p = (ViewGroup) s.getParent();
		int index = p.indexOfChild(s);
		ViewGroup.LayoutParams lp = s.getLayoutParams();
		p.removeViewAt(index);
		p.addView(b, index, lp);
		return b;
	}

	/** The wrapper for a view of this kind. */
	private static ViewWrapper<?> wrapperFor(View v) {
		if (v instanceof EditText)
			return new EditTextWrapper();
		if (v instanceof RadioButton)
			return new CompoundButtonWrapper.RadioButtonWrapper();
		if (v instanceof android.widget.CheckBox)
			return new CompoundButtonWrapper.CheckBoxWrapper();
		if (v instanceof android.widget.Button)
			return new ButtonWrapper();
		if (v instanceof TextView)
			return new LabelWrapper();
		if (v instanceof ImageView)
			return new ImageViewWrapper();
		if (v instanceof SpinnerWrapper.B4ASpinner)
			return new SpinnerWrapper();
		if (v instanceof ListView)
			return new ListViewWrapper();
		if (v instanceof SeekBar)
			return new SeekBarWrapper();
		if (v instanceof WebView)
			return new WebViewWrapper();
		if (v instanceof ScrollView)
			return new ScrollViewWrapper();
		if (v instanceof HorizontalScrollView)
			return new HorizontalScrollViewWrapper();
		if (v instanceof ViewGroup)
			return new PanelWrapper();
		return new ConcreteViewWrapper();
	}

	private static Field field(Class<?> cls, String name) {
		for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				return c.getDeclaredField(name);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		return null;
	}

	/** Puts the view into the module's field: the same wrapper, a new wrapper of the field's type, or the view. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static void store(Field f, Object target, ViewWrapper<?> vw, View v) throws Exception {
		boolean isStatic = Modifier.isStatic(f.getModifiers());
		if (!isStatic && target == null)
			return;
		Class<?> t = f.getType();
		Object value;
		if (t.isInstance(vw)) {
			value = vw;
		} else if (ObjectWrapper.class.isAssignableFrom(t) && !Modifier.isAbstract(t.getModifiers())) {
			ObjectWrapper w = (ObjectWrapper) t.getDeclaredConstructor().newInstance();
			w.setObject(v);
			value = w;
		} else if (t.isInstance(v)) {
			value = v;
		} else {
			return;
		}
		f.setAccessible(true);
		f.set(isStatic ? null : target, value);
	}

	private static void runScripts(String pkg, String file, BA ba, View parent, LayoutValues lv,
			Map<String, ViewWrapperAndAnchor> views) throws Exception {
		Class<?> script;
		try {
			script = Class.forName(pkg + ".designerscripts.LS_" + file);
		} catch (ClassNotFoundException e) {
			return;
		}
		Method general = null, variant = null;
		for (Method m : script.getMethods()) {
			if (m.getName().equals("LS_general")) {
				general = m;
			} else {
				Matcher vm = VARIANT.matcher(m.getName());
				if (vm.matches() && (Integer.parseInt(vm.group(1)) > Integer.parseInt(vm.group(2))) == (lv.Width > lv.Height))
					variant = m;
			}
		}
		for (Method m : new Method[] { general, variant }) {
			if (m == null)
				continue;
			try {
				m.invoke(null, ba, parent, lv, new HashMap<String, Object>(), views, lv.Width, lv.Height, density);
			} catch (InvocationTargetException e) {
				Throwable c = e.getCause();
				if (c instanceof Exception)
					throw (Exception) c;
				throw (Error) c;
			}
		}
	}
}
