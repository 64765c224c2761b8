/*
 * Positions the main screen's views in two alternative arrangements, one per method. Both first
 * auto-scale every view, then place buttons and labels from fractions of the given width and
 * height. Most placements read the left, top, width or height of other views, so each method must
 * set those views before the ones that depend on them. Every value is cast to int, which drops the
 * fraction. Views given no size here keep the size left by scaling.
 */
package ir.m88.n_v8.designerscripts;

import java.util.Map;

public class LS_mainpage{

/**
 * Landscape arrangement: a 2x2 grid of home buttons on the left, a logo and three stacked labels
 * to its right, and small buttons at the bottom right. The examples below use width 480 and height
 * 320.
 */
public static void LS_480x320_1(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV, Map props,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height,float scale) throws Exception{
 anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// Grid margins and gaps use 2% of height even for horizontal offsets. Each button is 26% of width
// by 47% of height, so at 480x320 the margin is 6 and each button is 124 by 150.
views.get("btnhome1").vw.setTop((int)((0.020 * height)));
views.get("btnhome1").vw.setLeft((int)((0.020 * height)));
views.get("btnhome1").vw.setWidth((int)((0.250 * width+0.010 * width)));
views.get("btnhome1").vw.setHeight((int)((0.470 * height)));
views.get("btnhome2").vw.setTop((int)((0.020 * height)));
// The second column starts at 6 + 124 + 6.4 = 136.4, so 136. The second row likewise starts at 6 +
// 150 + 6.4, so 162.
views.get("btnhome2").vw.setLeft((int)((views.get("btnhome1").vw.getLeft()+views.get("btnhome1").vw.getWidth()+0.020 * height)));
views.get("btnhome2").vw.setWidth((int)((0.250 * width+0.010 * width)));
views.get("btnhome2").vw.setHeight((int)((0.470 * height)));
views.get("btnhome3").vw.setTop((int)((views.get("btnhome1").vw.getTop()+views.get("btnhome1").vw.getHeight()+0.020 * height)));
views.get("btnhome3").vw.setLeft((int)((0.020 * height)));
views.get("btnhome3").vw.setWidth((int)((0.250 * width+0.010 * width)));
views.get("btnhome3").vw.setHeight((int)((0.470 * height)));
views.get("btnhome4").vw.setTop((int)((views.get("btnhome2").vw.getTop()+views.get("btnhome2").vw.getHeight()+0.020 * height)));
views.get("btnhome4").vw.setLeft((int)((views.get("btnhome3").vw.getLeft()+views.get("btnhome3").vw.getWidth()+0.020 * height)));
views.get("btnhome4").vw.setWidth((int)((0.250 * width+0.010 * width)));
views.get("btnhome4").vw.setHeight((int)((0.470 * height)));
views.get("ivlogo").vw.setTop((int)((0.020 * height)));
// The logo starts 2% of width past the grid: 136 + 124 + 9.6 gives 269. Its width of 201 ends it
// at 470 of 480.
views.get("ivlogo").vw.setLeft((int)((views.get("btnhome2").vw.getLeft()+views.get("btnhome2").vw.getWidth()+0.020 * width)));
views.get("ivlogo").vw.setWidth((int)((0.420 * width)));
views.get("ivlogo").vw.setHeight((int)((0.150 * height)));
// btnsetting keeps its scaled size; its right edge sits at 99% of width and its bottom lines up
// with btnhome4's bottom.
views.get("btnsetting").vw.setLeft((int)((0.990 * width-views.get("btnsetting").vw.getWidth())));
views.get("btnsetting").vw.setTop((int)((views.get("btnhome4").vw.getTop()+views.get("btnhome4").vw.getHeight()-views.get("btnsetting").vw.getHeight())));
// btngetmenu gets one fifth of 90% of width minus btnsetting's width, and sits flush left of
// btnsetting. btngetbank copies this width, which its left edge needs when it is placed at the
// end.
views.get("btngetmenu").vw.setWidth((int)(((0.900 * width-views.get("btnsetting").vw.getWidth())/5)));
views.get("btngetbank").vw.setWidth((int)((views.get("btngetmenu").vw.getWidth())));
views.get("btngetmenu").vw.setLeft((int)((views.get("btnsetting").vw.getLeft()-0.000 * width-views.get("btngetmenu").vw.getWidth())));
views.get("btngetmenu").vw.setTop((int)((views.get("btnhome4").vw.getTop()+views.get("btnhome4").vw.getHeight()-views.get("btngetmenu").vw.getHeight())));
views.get("lblversion").vw.setTop((int)((0.000 * height+views.get("ivlogo").vw.getTop()+views.get("ivlogo").vw.getHeight())));
views.get("lblversion").vw.setLeft((int)((views.get("btnhome2").vw.getLeft()+views.get("btnhome2").vw.getWidth()+0.050 * width)));
// The three labels share a left edge 5% of width past btnhome2's right edge, and a width of 90% of
// width minus that right edge. At 480x320 that gives left 284 and width 172, ending at 456.
views.get("lblversion").vw.setWidth((int)((0.900 * width)-(views.get("btnhome2").vw.getLeft()+views.get("btnhome2").vw.getWidth())));
views.get("lblversion").vw.setHeight((int)((0.100 * height)));
// lblcountdown's height is not set here, so its scaled height decides where lblversion2 starts.
views.get("lblcountdown").vw.setTop((int)((0.000 * height+views.get("lblversion").vw.getTop()+views.get("lblversion").vw.getHeight())));
views.get("lblcountdown").vw.setLeft((int)((views.get("btnhome2").vw.getLeft()+views.get("btnhome2").vw.getWidth()+0.050 * width)));
views.get("lblcountdown").vw.setWidth((int)((0.900 * width)-(views.get("btnhome2").vw.getLeft()+views.get("btnhome2").vw.getWidth())));
views.get("lblversion2").vw.setTop((int)((0.000 * height+views.get("lblcountdown").vw.getTop()+views.get("lblcountdown").vw.getHeight())));
views.get("lblversion2").vw.setLeft((int)((views.get("btnhome2").vw.getLeft()+views.get("btnhome2").vw.getWidth()+0.050 * width)));
views.get("lblversion2").vw.setWidth((int)((0.900 * width)-(views.get("btnhome2").vw.getLeft()+views.get("btnhome2").vw.getWidth())));
// This runs last because it needs btngetmenu's final top and left; btngetbank ends flush against
// btngetmenu's left side.
views.get("btngetbank").vw.setTop((int)((views.get("btngetmenu").vw.getTop())));
views.get("btngetbank").vw.setLeft((int)((views.get("btngetmenu").vw.getLeft()-views.get("btngetbank").vw.getWidth())));
}
/**
 * Portrait arrangement: a full-size panel and edit text, a centred logo, a 2x2 grid of home
 * buttons, three stacked labels, and a bottom row of buttons. The examples below use width 320 and
 * height 480.
 */
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV, Map props,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height,float scale) throws Exception{
 anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
 // This call replaces the 0.3 rate, so scaleAll runs at rate 1.0.
 anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(1.000);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("panel2").vw.setLeft((int)(0));
views.get("panel2").vw.setTop((int)(0));
views.get("panel2").vw.setWidth((int)((1.000 * width)));
views.get("panel2").vw.setHeight((int)((1.000 * height)));

views.get("edittext1").vw.setTop((int)(0));
views.get("edittext1").vw.setLeft((int)(0));
views.get("edittext1").vw.setWidth((int)((0.900 * width)));
views.get("edittext1").vw.setHeight((int)((0.900 * height)));

views.get("ivlogo").vw.setTop((int)((0.040 * height)));
views.get("ivlogo").vw.setLeft((int)((0.100 * width)));
views.get("ivlogo").vw.setWidth((int)((0.800 * width)));
views.get("ivlogo").vw.setHeight((int)((0.100 * height)));

views.get("btnhome1").vw.setWidth((int)((0.500 * width-0.080 * width)));
views.get("btnhome2").vw.setWidth((int)((0.500 * width-0.080 * width)));
views.get("btnhome3").vw.setWidth((int)((0.500 * width-0.080 * width)));
views.get("btnhome4").vw.setWidth((int)((0.500 * width-0.080 * width)));
views.get("btnhome1").vw.setHeight((int)((0.190 * height)));
views.get("btnhome2").vw.setHeight((int)((0.190 * height)));
views.get("btnhome3").vw.setHeight((int)((0.190 * height)));
views.get("btnhome4").vw.setHeight((int)((0.190 * height)));
// Each grid button is 134 by 91. The first row starts 4% of height below the logo: 19 + 48 + 19.2,
// so 86.
views.get("btnhome1").vw.setTop((int)((views.get("ivlogo").vw.getTop()+views.get("ivlogo").vw.getHeight()+0.040 * height)));
views.get("btnhome2").vw.setTop((int)((views.get("ivlogo").vw.getTop()+views.get("ivlogo").vw.getHeight()+0.040 * height)));
// The row gap uses 5% of width: 86 + 91 + 16 = 193. The columns start at 16 and 166, so the grid
// ends at 300.
views.get("btnhome3").vw.setTop((int)((views.get("btnhome1").vw.getTop()+views.get("btnhome1").vw.getHeight()+0.050 * width)));
views.get("btnhome4").vw.setTop((int)((views.get("btnhome2").vw.getTop()+views.get("btnhome2").vw.getHeight()+0.050 * width)));
views.get("btnhome1").vw.setLeft((int)((0.050 * width)));
views.get("btnhome2").vw.setLeft((int)((views.get("btnhome1").vw.getLeft()+views.get("btnhome1").vw.getWidth()+0.050 * width)));
views.get("btnhome3").vw.setLeft((int)((0.050 * width)));
views.get("btnhome4").vw.setLeft((int)((views.get("btnhome3").vw.getLeft()+views.get("btnhome3").vw.getWidth()+0.050 * width)));
views.get("btnsetting").vw.setLeft((int)((0.050 * width)));
// btnsetting keeps its scaled size, and its bottom sits 1% of height above the parent's bottom.
// btndarklight is placed the same way near the left edge.
views.get("btnsetting").vw.setTop((int)((0.990 * height-views.get("btnsetting").vw.getHeight())));
views.get("btndarklight").vw.setLeft((int)((0.010 * width+0.000 * width)));
views.get("btndarklight").vw.setTop((int)((1.000 * height-views.get("btndarklight").vw.getHeight()-0.010 * height)));
views.get("lblversion").vw.setTop((int)((views.get("btnhome4").vw.getTop()+views.get("btnhome4").vw.getHeight()+0.030 * width)));
views.get("lblversion").vw.setLeft((int)((0.050 * width)));
views.get("lblversion").vw.setWidth((int)((0.900 * width)));
// This height is a fixed 60 times the scale argument, not a fraction of the screen.
views.get("lblversion").vw.setHeight((int)((60.0 * scale)));
views.get("lblcountdown").vw.setTop((int)((views.get("lblversion").vw.getTop()+views.get("lblversion").vw.getHeight())));
views.get("lblcountdown").vw.setLeft((int)((0.050 * width)));
views.get("lblcountdown").vw.setWidth((int)((0.900 * width)));
views.get("lblversion2").vw.setTop((int)((views.get("lblcountdown").vw.getTop()+views.get("lblcountdown").vw.getHeight())));
views.get("lblversion2").vw.setLeft((int)((0.050 * width)));
views.get("lblversion2").vw.setWidth((int)((0.900 * width)));
views.get("btngetmenu2").vw.setTop((int)((views.get("btnsetting").vw.getTop())));
views.get("btngetmenu2").vw.setLeft((int)((views.get("btnsetting").vw.getLeft()+views.get("btnsetting").vw.getWidth())));
// The bottom row runs rightward from btnsetting. btngetmenu2 and btngetmenu each get half of 75%
// of width minus btnsetting's width, and btngetbank gets half of 50% of width minus it. If
// btnsetting were 40 wide at width 320, the three buttons would start at 56, 156 and 256 and end
// at 316.
views.get("btngetmenu2").vw.setWidth((int)(((0.750 * width)-views.get("btnsetting").vw.getWidth())/2));
views.get("btngetmenu").vw.setTop((int)((views.get("btnsetting").vw.getTop())));
views.get("btngetmenu").vw.setLeft((int)((views.get("btngetmenu2").vw.getLeft()+views.get("btngetmenu2").vw.getWidth())));
views.get("btngetmenu").vw.setWidth((int)(((0.750 * width)-views.get("btnsetting").vw.getWidth())/2));
views.get("btngetbank").vw.setTop((int)((views.get("btngetmenu").vw.getTop())));
views.get("btngetbank").vw.setLeft((int)((views.get("btngetmenu").vw.getLeft()+views.get("btngetmenu").vw.getWidth())));
views.get("btngetbank").vw.setWidth((int)(((0.500 * width)-views.get("btnsetting").vw.getWidth())/2));
// btngetmenu's top was copied from btnsetting's top, so this assignment sets the same value again.
views.get("btnsetting").vw.setTop((int)((views.get("btngetmenu").vw.getTop())));
}
}
