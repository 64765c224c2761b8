/*
 * Applies only auto-scaling: it sets the scale rate to 0.3, rescales every view, and does no
 * further positioning.
 */
package ir.m88.n_v8.designerscripts;

import java.util.Map;

public class LS_frmwebpage{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV, Map props,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height,float scale) throws Exception{
 anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);

}
}
