/*
 * Lays out a settings screen's views for two layout variants by resizing and moving each view
 * named in the views map. Each method first sets a scale rate and scales every view, then sets
 * bounds as fractions of drawerWidth and drawerHeight or relative to views placed earlier. Many
 * statements read a view's top, left, width or height, so statement order decides whether they see
 * the scaled value or one set just before. LS_480x320_1 puts the main buttons in a two-column
 * grid, while LS_general stacks them in one centred column. Every double is cast to int, which
 * truncates toward zero.
 */
package ir.m88.n_v8.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

/**
 * Each static method takes the same parameters, but only views, drawerWidth, drawerHeight and
 * scale are read. Any name looked up by views.get must be present, because a missing key gives
 * null and the .vw access then throws a NullPointerException.
 */
public class LS_frmsetting{
/**
 * Layout for the 480x320 variant: the main buttons form a two-by-two grid, and list views sit to
 * the right of their input or colour controls rather than below them.
 */
public static void LS_480x320_1 (BA ba, View rootPane, LayoutValues LV, Map extra, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int drawerWidth, int drawerHeight, float scale) throws Exception{
// The scale rate is set before scaleAll so that pass uses 0.3. The explicit bounds after it
// replace the scaled values only for the sides they set; other sides keep the scaled result.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
((LayoutBuilder.DesignerTextSizeMethod)views.get("lblinfo2").vw).setTextSize((float)(12));
// The three panels each fill the drawer from the origin, so they overlap and share the whole area.
views.get("pnlserver").vw.setWidth((int)((1)*(drawerWidth)));
views.get("pnlserver").vw.setHeight((int)((1)*(drawerHeight)));
views.get("pnlserver").vw.setTop((int)(0));
views.get("pnlserver").vw.setLeft((int)(0));
views.get("pnlcolor").vw.setWidth((int)((1)*(drawerWidth)));
views.get("pnlcolor").vw.setHeight((int)((1)*(drawerHeight)));
views.get("pnlcolor").vw.setTop((int)(0));
views.get("pnlcolor").vw.setLeft((int)(0));
views.get("pnlmains").vw.setWidth((int)((1)*(drawerWidth)));
views.get("pnlmains").vw.setHeight((int)((1)*(drawerHeight)));
views.get("pnlmains").vw.setTop((int)(0));
views.get("pnlmains").vw.setLeft((int)(0));
// Heights are set before the tops below, because those tops subtract getHeight(). With
// drawerHeight 320 the height is 96 and the top is 316.8 − 96 = 220.8, cast to 220, leaving the
// bottom about one percent above the drawer's edge.
views.get("btnbacksetcol").vw.setHeight((int)((drawerHeight)*(.3)));
views.get("btnexitsetting3").vw.setHeight((int)((drawerHeight)*(.3)));
views.get("btnbacksetcol").vw.setTop((int)((drawerHeight)*(.99)-(views.get("btnbacksetcol").vw.getHeight())));
views.get("btnexitsetting3").vw.setTop((int)((drawerHeight)*(.99)-(views.get("btnexitsetting3").vw.getHeight())));
views.get("btnbacksetcol").vw.setLeft((int)((.01)*(drawerWidth)));
views.get("btnexitsetting3").vw.setLeft((int)((.01)*(drawerWidth)));
// Grid cell one. With 480x320 the top is 9.6 → 9, the width 220.8 → 220, the left 9.6 → 9 and the
// height 96.
views.get("btncolor").vw.setTop((int)((drawerHeight)*(.03)));
views.get("btncolor").vw.setWidth((int)((drawerWidth)*(0.46)));
views.get("btncolor").vw.setLeft((int)((drawerWidth)*(0.02)));
views.get("btncolor").vw.setHeight((int)((drawerHeight)*(.3)));
// Adding drawerHeight*0 keeps btnlang on btncolor's row. Its left is 9 + 220 + 4.8 = 233.8 → 233,
// one percent of the width right of btncolor.
views.get("btnlang").vw.setTop((int)((drawerHeight)*(0)+views.get("btncolor").vw.getTop()));
views.get("btnlang").vw.setWidth((int)((drawerWidth)*(0.46)));
views.get("btnlang").vw.setLeft((int)((views.get("btncolor").vw.getLeft())+(views.get("btncolor").vw.getWidth())+(0.01)*(drawerWidth)));
views.get("btnlang").vw.setHeight((int)((drawerHeight)*(.3)));
// The second row starts below btncolor plus a one-percent gap: 9 + 96 + 3.2 = 108.2 → 108.
views.get("btnabout").vw.setTop((int)((views.get("btncolor").vw.getTop()+views.get("btncolor").vw.getHeight())+(drawerHeight)*(0.01)));
views.get("btnabout").vw.setWidth((int)((drawerWidth)*(0.46)));
views.get("btnabout").vw.setLeft((int)((drawerWidth)*(0.02)));
views.get("btnabout").vw.setHeight((int)((drawerHeight)*(.3)));
// Shares btnabout's row and sits to its right, the same way btnlang follows btncolor.
views.get("btnserver").vw.setTop((int)((drawerHeight)*(0)+views.get("btnabout").vw.getTop()));
views.get("btnserver").vw.setWidth((int)((drawerWidth)*(0.46)));
views.get("btnserver").vw.setLeft((int)((views.get("btnabout").vw.getLeft())+(views.get("btnabout").vw.getWidth())+(0.01)*(drawerWidth)));
views.get("btnserver").vw.setHeight((int)((drawerHeight)*(.3)));
// Height comes first again, so the bottom-anchored top on the next line uses the new height.
views.get("btnexitseting").vw.setHeight((int)((drawerHeight)*(.3)));
views.get("btnexitseting").vw.setTop((int)((drawerHeight)*(.99)-(views.get("btnexitseting").vw.getHeight())));
views.get("btnexitseting").vw.setLeft((int)((.01)*(drawerWidth)));
views.get("listview1").vw.setTop((int)((drawerHeight)*(0.01)));
views.get("listview1").vw.setHeight((int)((drawerHeight)*(.98)));
// listview1 starts one percent right of edittext1's right edge. edittext1's bounds are never set
// here, so they come from scaleAll.
views.get("listview1").vw.setLeft((int)((views.get("edittext1").vw.getLeft()+views.get("edittext1").vw.getWidth())+(0.01)*(drawerWidth)));
views.get("listview1").vw.setWidth((int)((drawerWidth)*(0.980)-(views.get("edittext1").vw.getLeft()+views.get("edittext1").vw.getWidth())));
// The three action buttons all start at edittext4's bottom edge, forming one row.
views.get("btndel").vw.setTop((int)(views.get("edittext4").vw.getTop()+views.get("edittext4").vw.getHeight()));
views.get("btnedit").vw.setTop((int)(views.get("edittext4").vw.getTop()+views.get("edittext4").vw.getHeight()));
views.get("btnsave").vw.setTop((int)(views.get("edittext4").vw.getTop()+views.get("edittext4").vw.getHeight()));
views.get("btndel").vw.setLeft((int)((.01)*(drawerWidth)));
// Each button's left depends on the previous button's left and width, so btndel must be placed
// before btnedit, and btnedit before btnsave.
views.get("btnedit").vw.setLeft((int)((views.get("btndel").vw.getLeft())+(views.get("btndel").vw.getWidth())+(0.01)*(drawerWidth)));
views.get("btnsave").vw.setLeft((int)((views.get("btnedit").vw.getLeft())+(views.get("btnedit").vw.getWidth())+(0.01)*(drawerWidth)));
// The height uses scale, not drawer size, so it stays 70 scaled units whatever the drawer height.
// With scale 1.5 it is 105.
views.get("btndel").vw.setHeight((int)((70.0)*((double)scale)));
views.get("btnedit").vw.setHeight((int)((70.0)*((double)scale)));
views.get("btnsave").vw.setHeight((int)((70.0)*((double)scale)));
// btnsavecolor goes right of btnbacksetcol, and its width is what remains after btnbacksetcol's
// right edge and btndarklight's width.
views.get("btnsavecolor").vw.setLeft((int)((views.get("btnbacksetcol").vw.getLeft())+(views.get("btnbacksetcol").vw.getWidth())+0.01*(drawerWidth)));
views.get("btnsavecolor").vw.setWidth((int)((drawerWidth)-((views.get("btnbacksetcol").vw.getLeft())+(views.get("btnbacksetcol").vw.getWidth())+(views.get("btndarklight").vw.getWidth()))));
views.get("btnsavecolor").vw.setTop((int)(views.get("seekbarb").vw.getTop()+views.get("seekbarb").vw.getHeight()));
views.get("btnsavecolor").vw.setHeight((int)((drawerHeight)-((views.get("seekbarb").vw.getTop())+(views.get("seekbarb").vw.getHeight()))));
// The colour rows chain down from fnty: each label shares its seekbar's top, and the next label
// starts at that seekbar's bottom. Each line reads the one before it, so the order cannot change.
views.get("lblr").vw.setTop((int)((views.get("fnty").vw.getTop())+(views.get("fnty").vw.getHeight())+(0.01)*(drawerHeight)));
views.get("seekbarr").vw.setTop((int)((views.get("lblr").vw.getTop())));
views.get("lblg").vw.setTop((int)((views.get("seekbarr").vw.getTop())+(views.get("seekbarr").vw.getHeight())));
views.get("seekbarg").vw.setTop((int)((views.get("lblg").vw.getTop())));
views.get("lblb").vw.setTop((int)((views.get("seekbarg").vw.getTop())+(views.get("seekbarg").vw.getHeight())));
views.get("seekbarb").vw.setTop((int)((views.get("lblb").vw.getTop())));
// Seekbars take 40% of the width from a one-percent margin. Labels are 10%, and their left is
// seekbar width plus margin, so each label touches its bar: 192 + 4.8 = 196.8 → 196.
views.get("seekbarr").vw.setWidth((int)((drawerWidth)*(0.4)));
views.get("seekbarg").vw.setWidth((int)((drawerWidth)*(0.4)));
views.get("seekbarb").vw.setWidth((int)((drawerWidth)*(0.4)));
views.get("seekbarr").vw.setLeft((int)((0.01)*(drawerWidth)));
views.get("seekbarg").vw.setLeft((int)((0.01)*(drawerWidth)));
views.get("seekbarb").vw.setLeft((int)((.01)*(drawerWidth)));
views.get("lblr").vw.setWidth((int)((drawerWidth)*(0.1)));
views.get("lblg").vw.setWidth((int)((drawerWidth)*(0.1)));
views.get("lblb").vw.setWidth((int)((drawerWidth)*(0.1)));
views.get("lblr").vw.setLeft((int)((views.get("seekbarr").vw.getWidth())+(0.01*(drawerWidth))));
views.get("lblg").vw.setLeft((int)((views.get("seekbarg").vw.getWidth())+(0.01*(drawerWidth))));
views.get("lblb").vw.setLeft((int)((views.get("seekbarb").vw.getWidth())+(0.01*(drawerWidth))));
// listview4 fills from lblr's right edge to the drawer's right edge. With the numbers above, the
// left is 196 + 48 = 244 and the width is 480 − 244 = 236.
views.get("listview4").vw.setLeft((int)((views.get("lblr").vw.getLeft())+(views.get("lblr").vw.getWidth())));
views.get("listview4").vw.setWidth((int)((drawerWidth)-((views.get("lblr").vw.getLeft())+(views.get("lblr").vw.getWidth()))));
views.get("listview4").vw.setTop((int)((0.01)*(drawerHeight)));
// btndarklight keeps its scaled size and is pinned flush to the bottom-right corner.
views.get("btndarklight").vw.setTop((int)((drawerHeight)-(views.get("btndarklight").vw.getHeight())));
views.get("btndarklight").vw.setLeft((int)((drawerWidth)-(views.get("btndarklight").vw.getWidth())));
// pnlinfo is inset one percent on each side. lblinfo2 is inset five percent and spans 90% in each
// direction.
views.get("pnlinfo").vw.setLeft((int)((.01)*(drawerWidth)));
views.get("pnlinfo").vw.setWidth((int)((drawerWidth)*(0.980)));
views.get("pnlinfo").vw.setTop((int)((drawerHeight)*(0.01)));
views.get("pnlinfo").vw.setHeight((int)((drawerHeight)*(.980)));
views.get("lblinfo2").vw.setLeft((int)((drawerWidth*0.05)));
views.get("lblinfo2").vw.setWidth((int)((drawerWidth)*(0.90)));
views.get("lblinfo2").vw.setTop((int)((drawerHeight)*(0.05)));
views.get("lblinfo2").vw.setHeight((int)((drawerHeight)*(0.90)));
views.get("btnbacksetabout").vw.setTop((int)((drawerHeight)*(.99)-(views.get("btnbacksetabout").vw.getHeight())));
views.get("btnbacksetabout").vw.setLeft((int)((drawerWidth)*(0.01)));
// btnshair's right edge sits at 99% of the width. btndelshare is then placed immediately to its
// left with the same top and height, so it must follow btnshair.
views.get("btnshair").vw.setLeft((int)((drawerWidth)*(0.99)-(views.get("btnshair").vw.getWidth())));
views.get("btnshair").vw.setTop((int)((drawerHeight)*(.99)-(views.get("btnshair").vw.getHeight())));
views.get("btndelshare").vw.setLeft((int)((views.get("btnshair").vw.getLeft())-(views.get("btndelshare").vw.getWidth())));
views.get("btndelshare").vw.setTop((int)((views.get("btnshair").vw.getTop())+(views.get("btnshair").vw.getHeight())-(views.get("btndelshare").vw.getHeight())));
views.get("btndelshare").vw.setTop((int)((views.get("btnshair").vw.getTop())));
views.get("btndelshare").vw.setHeight((int)((views.get("btnshair").vw.getHeight())));
// The three radio buttons share a left of 0 and take btnsavelang's width. They stack from the top,
// each starting at the previous one's bottom.
views.get("rdbfa").vw.setLeft((int)(0));
views.get("rdbar").vw.setLeft((int)(0));
views.get("rdben").vw.setLeft((int)(0));
views.get("rdbfa").vw.setWidth((int)((views.get("btnsavelang").vw.getWidth())));
views.get("rdbar").vw.setWidth((int)((views.get("btnsavelang").vw.getWidth())));
views.get("rdben").vw.setWidth((int)((views.get("btnsavelang").vw.getWidth())));
views.get("rdbfa").vw.setTop((int)(0));
views.get("rdbar").vw.setTop((int)((views.get("rdbfa").vw.getTop())+(views.get("rdbfa").vw.getHeight())));
views.get("rdben").vw.setTop((int)((views.get("rdbar").vw.getTop())+(views.get("rdbar").vw.getHeight())));
views.get("listviewlang").vw.setTop((int)(0));
// listviewlang begins at rdben's right edge and ends at 98% of the drawer width.
views.get("listviewlang").vw.setLeft((int)((views.get("rdben").vw.getLeft())+(views.get("rdben").vw.getWidth())));
views.get("listviewlang").vw.setWidth((int)((drawerWidth)*(0.980)-((views.get("rdben").vw.getLeft())+(views.get("rdben").vw.getWidth()))));
views.get("listviewlang").vw.setHeight((int)((drawerHeight)*(.98)));
// btnsavelang is placed under the last radio button, after the radio buttons have already copied
// its width.
views.get("btnsavelang").vw.setTop((int)((views.get("rdben").vw.getTop())+(views.get("rdben").vw.getHeight())));
// btnbacksetlang is anchored one percent above the bottom using its scaled height.
views.get("btnbacksetlang").vw.setTop((int)((drawerHeight*.99)-(views.get("btnbacksetlang").vw.getHeight())));
}
/**
 * Layout used for other sizes: the main buttons and the notification check box form one centred
 * column, and list views sit below their controls instead of beside them.
 */
public static void LS_general (BA ba, View rootPane, LayoutValues LV, Map extra, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int drawerWidth, int drawerHeight, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("pnlserver").vw.setWidth((int)((1)*(drawerWidth)));
views.get("pnlserver").vw.setHeight((int)((1)*(drawerHeight)));
views.get("pnlserver").vw.setTop((int)(0));
views.get("pnlserver").vw.setLeft((int)(0));
views.get("pnlcolor").vw.setWidth((int)((1)*(drawerWidth)));
views.get("pnlcolor").vw.setHeight((int)((1)*(drawerHeight)));
views.get("pnlcolor").vw.setTop((int)(0));
views.get("pnlcolor").vw.setLeft((int)(0));
views.get("pnlmains").vw.setWidth((int)((1)*(drawerWidth)));
views.get("pnlmains").vw.setHeight((int)((1)*(drawerHeight)));
views.get("pnlmains").vw.setTop((int)(0));
views.get("pnlmains").vw.setLeft((int)(0));
// Unlike the other variant, these exit and back buttons keep their scaled heights and are only
// moved to the bottom-left.
views.get("btnexitseting").vw.setTop((int)((drawerHeight)*(.99)-(views.get("btnexitseting").vw.getHeight())));
views.get("btnbacksetcol").vw.setTop((int)((drawerHeight)*(.99)-(views.get("btnbacksetcol").vw.getHeight())));
views.get("btnexitsetting3").vw.setTop((int)((drawerHeight)*(.99)-(views.get("btnexitsetting3").vw.getHeight())));
views.get("btnexitseting").vw.setLeft((int)((.01)*(drawerWidth)));
views.get("btnbacksetcol").vw.setLeft((int)((.01)*(drawerWidth)));
views.get("btnexitsetting3").vw.setLeft((int)((.01)*(drawerWidth)));
views.get("btncolor").vw.setTop((int)((drawerHeight)*(.03)));
// A width of 0.5 with a left of 0.25 centres the button horizontally. On a drawer 480 wide that
// gives left 120 and width 240.
views.get("btncolor").vw.setWidth((int)((drawerWidth)*(0.5)));
views.get("btncolor").vw.setLeft((int)((drawerWidth)*(0.25)));
// Each entry in the column starts below the previous one plus a one-percent gap, using the scaled
// height of the one above, since no height is set in this column. The order btncolor, btnlang,
// btnserver, btnabout, chknotification must be kept.
views.get("btnlang").vw.setTop((int)((views.get("btncolor").vw.getTop()+views.get("btncolor").vw.getHeight())+(drawerHeight)*(0.01)));
views.get("btnlang").vw.setWidth((int)((drawerWidth)*(0.5)));
views.get("btnlang").vw.setLeft((int)((drawerWidth)*(0.25)));
views.get("btnserver").vw.setTop((int)((views.get("btnlang").vw.getTop()+views.get("btnlang").vw.getHeight())+(drawerHeight)*(0.01)));
views.get("btnserver").vw.setWidth((int)((drawerWidth)*(0.5)));
views.get("btnserver").vw.setLeft((int)((drawerWidth)*(0.25)));
views.get("btnabout").vw.setTop((int)((views.get("btnserver").vw.getTop()+views.get("btnserver").vw.getHeight())+(drawerHeight)*(0.01)));
views.get("btnabout").vw.setWidth((int)((drawerWidth)*(0.5)));
views.get("btnabout").vw.setLeft((int)((drawerWidth)*(0.25)));
views.get("chknotification").vw.setTop((int)((views.get("btnabout").vw.getTop()+views.get("btnabout").vw.getHeight())+(drawerHeight)*(0.01)));
views.get("chknotification").vw.setWidth((int)((drawerWidth)*(0.5)));
views.get("chknotification").vw.setLeft((int)((drawerWidth)*(0.25)));
views.get("btndel").vw.setTop((int)(views.get("edittext4").vw.getTop()+views.get("edittext4").vw.getHeight()));
views.get("btnedit").vw.setTop((int)(views.get("edittext4").vw.getTop()+views.get("edittext4").vw.getHeight()));
views.get("btnsave").vw.setTop((int)(views.get("edittext4").vw.getTop()+views.get("edittext4").vw.getHeight()));
views.get("btndel").vw.setLeft((int)((.01)*(drawerWidth)));
views.get("btnedit").vw.setLeft((int)((views.get("btndel").vw.getLeft())+(views.get("btndel").vw.getWidth())+(0.01)*(drawerWidth)));
views.get("btnsave").vw.setLeft((int)((views.get("btnedit").vw.getLeft())+(views.get("btnedit").vw.getWidth())+(0.01)*(drawerWidth)));
views.get("btndel").vw.setHeight((int)((70.0)*((double)scale)));
views.get("btnedit").vw.setHeight((int)((70.0)*((double)scale)));
views.get("btnsave").vw.setHeight((int)((70.0)*((double)scale)));
views.get("btnsavecolor").vw.setLeft((int)((drawerWidth)*(.05)));
views.get("btnsavecolor").vw.setWidth((int)((.9)*(drawerWidth)));
// The label and seekbar rows chain from fnty as in the other variant. btnsavecolor's top then
// reads seekbarb after seekbarb has been placed.
views.get("lblr").vw.setTop((int)((views.get("fnty").vw.getTop())+(views.get("fnty").vw.getHeight())+(0.01)*(drawerHeight)));
views.get("seekbarr").vw.setTop((int)((views.get("lblr").vw.getTop())));
views.get("lblg").vw.setTop((int)((views.get("seekbarr").vw.getTop())+(views.get("seekbarr").vw.getHeight())));
views.get("seekbarg").vw.setTop((int)((views.get("lblg").vw.getTop())));
views.get("lblb").vw.setTop((int)((views.get("seekbarg").vw.getTop())+(views.get("seekbarg").vw.getHeight())));
views.get("seekbarb").vw.setTop((int)((views.get("lblb").vw.getTop())));
views.get("btnsavecolor").vw.setLeft((int)((0.05)*(drawerWidth)));
views.get("btnsavecolor").vw.setWidth((int)((0.9)*(drawerWidth)));
views.get("btnsavecolor").vw.setTop((int)(views.get("seekbarb").vw.getTop()+views.get("seekbarb").vw.getHeight()));
// Seekbars are 60% wide from a five-percent margin, and labels are 30% wide, starting where their
// seekbar ends.
views.get("seekbarr").vw.setWidth((int)((drawerWidth)*(0.6)));
views.get("seekbarg").vw.setWidth((int)((drawerWidth)*(0.6)));
views.get("seekbarb").vw.setWidth((int)((drawerWidth)*(0.6)));
views.get("seekbarr").vw.setLeft((int)((.05)*(drawerWidth)));
views.get("seekbarg").vw.setLeft((int)((.05)*(drawerWidth)));
views.get("seekbarb").vw.setLeft((int)((.05)*(drawerWidth)));
views.get("lblr").vw.setWidth((int)((drawerWidth)*(0.3)));
views.get("lblg").vw.setWidth((int)((drawerWidth)*(0.3)));
views.get("lblb").vw.setWidth((int)((drawerWidth)*(0.3)));
views.get("lblr").vw.setLeft((int)((views.get("seekbarr").vw.getWidth())+(0.05*(drawerWidth))));
views.get("lblg").vw.setLeft((int)((views.get("seekbarg").vw.getWidth())+(0.05*(drawerWidth))));
views.get("lblb").vw.setLeft((int)((views.get("seekbarb").vw.getWidth())+(0.05*(drawerWidth))));
// listview4 copies btnsavecolor's left and width and starts at its bottom edge, so btnsavecolor
// must be positioned first.
views.get("listview4").vw.setLeft((int)((views.get("btnsavecolor").vw.getLeft())));
views.get("listview4").vw.setWidth((int)((views.get("btnsavecolor").vw.getWidth())));
views.get("listview4").vw.setTop((int)(views.get("btnsavecolor").vw.getTop()+views.get("btnsavecolor").vw.getHeight()));
views.get("btndarklight").vw.setTop((int)((drawerHeight)-(views.get("btndarklight").vw.getHeight())));
views.get("btndarklight").vw.setLeft((int)((drawerWidth)-(views.get("btndarklight").vw.getWidth())));
// listview1 sits below the action-button row and spans the width minus one percent per side. Its
// height is the space left under btndel after taking out btnexitsetting3's height at the bottom.
views.get("listview1").vw.setTop((int)(views.get("btndel").vw.getTop()+views.get("btndel").vw.getHeight()));
views.get("listview1").vw.setLeft((int)((.01)*(drawerWidth)));
views.get("listview1").vw.setWidth((int)((drawerWidth)-(0.02)*(drawerWidth)));
views.get("listview1").vw.setHeight((int)((drawerHeight)-(views.get("btnexitsetting3").vw.getHeight())-(views.get("btndel").vw.getTop()+views.get("btndel").vw.getHeight())));
// clscache1's bottom is aligned with btnexitsetting3's bottom, and clscache1 starts at that
// button's right edge.
views.get("clscache1").vw.setTop((int)(views.get("btnexitsetting3").vw.getTop()+views.get("btnexitsetting3").vw.getHeight()-(views.get("clscache1").vw.getHeight())));
views.get("clscache1").vw.setLeft((int)(views.get("btnexitsetting3").vw.getLeft()+views.get("btnexitsetting3").vw.getWidth()));
views.get("pnlinfo").vw.setLeft((int)((.01)*(drawerWidth)));
views.get("pnlinfo").vw.setWidth((int)((drawerWidth)*(0.98)));
views.get("pnlinfo").vw.setTop((int)((drawerHeight)*(0.01)));
views.get("pnlinfo").vw.setHeight((int)((drawerHeight)*(.98)));
views.get("lblinfo2").vw.setLeft((int)((0.05)*(drawerWidth)));
views.get("lblinfo2").vw.setWidth((int)((0.9)*(drawerWidth)));
views.get("lblinfo2").vw.setTop((int)((drawerHeight)*(0.05)));
views.get("lblinfo2").vw.setHeight((int)((drawerHeight)*(0.90)));
// The about-screen buttons are anchored at 95% of the height, not 99%, with btnversion just right
// of btnbacksetabout.
views.get("btnbacksetabout").vw.setTop((int)((drawerHeight)*(0.95)-(views.get("btnbacksetabout").vw.getHeight())));
views.get("btnbacksetabout").vw.setLeft((int)((drawerWidth)*(0.01)));
views.get("btnversion").vw.setTop((int)((drawerHeight)*(0.95)-(views.get("btnversion").vw.getHeight())));
views.get("btnversion").vw.setLeft((int)((views.get("btnbacksetabout").vw.getLeft())+(views.get("btnbacksetabout").vw.getWidth())+(0.01)*(drawerWidth)));
// pnllang fills the drawer like the other panels.
views.get("pnllang").vw.setLeft((int)(0));
views.get("pnllang").vw.setTop((int)(0));
views.get("pnllang").vw.setWidth((int)((drawerWidth)));
views.get("pnllang").vw.setHeight((int)((drawerHeight)));
// rdbfa and rdben copy btnsavelang's scaled width. Only their widths are set in this variant.
views.get("rdbfa").vw.setWidth((int)((views.get("btnsavelang").vw.getWidth())));
views.get("rdben").vw.setWidth((int)((views.get("btnsavelang").vw.getWidth())));
views.get("listviewlang").vw.setTop((int)((drawerHeight)*(0.01)));
views.get("listviewlang").vw.setHeight((int)((drawerHeight)*(.98)));
// listviewlang starts one percent right of btnsavelang's scaled right edge and ends at 98% of the
// drawer width.
views.get("listviewlang").vw.setLeft((int)((views.get("btnsavelang").vw.getLeft())+(views.get("btnsavelang").vw.getWidth())+(0.01)*(drawerWidth)));
views.get("listviewlang").vw.setWidth((int)((drawerWidth)*(0.98)-((views.get("btnsavelang").vw.getLeft())+(views.get("btnsavelang").vw.getWidth()))));
views.get("btnbacksetlang").vw.setTop((int)((drawerHeight*.99)-(views.get("btnbacksetlang").vw.getHeight())));
// btnsavelang is stacked directly above btnbacksetlang, so it must run after btnbacksetlang's top
// is set.
views.get("btnsavelang").vw.setTop((int)(views.get("btnbacksetlang").vw.getTop()-views.get("btnsavelang").vw.getHeight()));
}
}
