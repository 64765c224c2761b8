/*
 * Lays out a dialog as one column inside a full-size panel: a bar image on top, a large text area
 * below it, and a button below that. Every view is first auto-scaled at rate 0.3, then sized from
 * fractions of the given width and height. Each view's top reads the bottom of the view above it,
 * so these steps must run in this order.
 */
package ir.m88.n_v8.designerscripts;

import java.util.Map;

public class LS_frmdialogwellcom{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV, Map props,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height,float scale) throws Exception{
 anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("pnlfrmdialogwellcom").vw.setLeft((int)(0));
views.get("pnlfrmdialogwellcom").vw.setTop((int)(0));
views.get("pnlfrmdialogwellcom").vw.setWidth((int)((1.000 * width)));
views.get("pnlfrmdialogwellcom").vw.setHeight((int)((1.000 * height)));

views.get("imagfrmdialogwellcom").vw.setLeft((int)(0));
views.get("imagfrmdialogwellcom").vw.setTop((int)(0));
views.get("imagfrmdialogwellcom").vw.setWidth((int)((1.000 * width)));
views.get("imagfrmdialogwellcom").vw.setHeight((int)((0.100 * height)));

views.get("labfrmdialogwellcom").vw.setLeft((int)((0.050 * width)));
// The label starts 1% of height below the image's bottom: with height 600 the image ends at 60, so
// this top is 66.
views.get("labfrmdialogwellcom").vw.setTop((int)((views.get("imagfrmdialogwellcom").vw.getTop()+views.get("imagfrmdialogwellcom").vw.getHeight()+0.010 * height)));
views.get("labfrmdialogwellcom").vw.setWidth((int)((0.900 * width)));
views.get("labfrmdialogwellcom").vw.setHeight((int)((0.650 * height)));

views.get("butfrmdialogwellcom").vw.setLeft((int)((0.050 * width)));
// The height fractions 0.10 + 0.01 + 0.65 + 0.01 + 0.15 end at 0.92, so the bottom 8% of the panel
// stays empty.
views.get("butfrmdialogwellcom").vw.setTop((int)((views.get("labfrmdialogwellcom").vw.getTop()+views.get("labfrmdialogwellcom").vw.getHeight()+0.010 * height)));
views.get("butfrmdialogwellcom").vw.setWidth((int)((0.900 * width)));
views.get("butfrmdialogwellcom").vw.setHeight((int)((0.150 * height)));

}
}
