/*
 * Auto-scales all views at rate 0.3, then stretches the single panel to cover the parent area from
 * (0,0) to the given width and height.
 */
package ir.m88.n_v8.designerscripts;

import java.util.Map;

public class LS_frmnew{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV, Map props,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height,float scale) throws Exception{
 anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("pnltuch").vw.setLeft((int)(0));
views.get("pnltuch").vw.setTop((int)(0));
views.get("pnltuch").vw.setWidth((int)((1.000 * width)));
views.get("pnltuch").vw.setHeight((int)((1.000 * height)));

}
}
