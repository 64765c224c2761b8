/*
 * Positions and sizes the views of one screen layout by setting each view's top, left, width and
 * height from the activity's width and height and from views already placed. Both methods fetch
 * every view by name from anchorViewWrappers, so each name read must be a key in that map, or the
 * .vw access throws a NullPointerException. LS_general first scales all views, then stacks a
 * title, a search button, a web view and a three-button bottom bar, and lays out a seven-column
 * grid of 31 cells with a row of seven labels above it. Later statements read the top, left, width
 * or height written by earlier ones, so the order of the statements is part of the layout.
 */
package ir.m88.n_v8.designerscripts;

/**
 * Holds only static layout methods that share one parameter list; no fields keep state between
 * calls, apart from the scale rate passed to LayoutBuilder.
 */
public class LS_frmreport {

    /**
     * Places two bottom buttons by setting each bottom edge to a fraction of the activity height,
     * subtracting the button's own current height from that fraction. LS_general also sets the top
     * and left of these same two buttons, so when both methods act on the same views, whichever
     * runs later decides where the buttons end up.
     */
    public static void LS_480x320_1(anywheresoftware.b4a.BA ba, android.view.View activity, anywheresoftware.b4a.keywords.LayoutValues anchorViewNewValues, java.util.Map extras, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> anchorViewWrappers, int activityWidth, int activityHeight, float stdScaleRate) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Bottom-anchoring formula: top = 0.99 * activityHeight - height. With a height of 320 and a
// button 40 high, the top is int(316.8 - 40) = 276, so the bottom edge sits at 316, about 1% above
// the screen bottom; the cast truncates toward zero.
anchorViewWrappers.get("btngotohomseting").vw.setTop((int)((activityHeight)*0.99d - anchorViewWrappers.get("btngotohomseting").vw.getHeight()));
anchorViewWrappers.get("btngotohomseting").vw.setLeft((int)(0.01d * activityWidth));
// Same formula at 95% of the height. With the same numbers the top is 304 - 40 = 264 and the
// bottom is at 304, 12 px above the other button's bottom; both get a left of 1% of the width, so
// they stack in one column.
anchorViewWrappers.get("btngotorepseting").vw.setTop((int)((activityHeight)*0.95d - anchorViewWrappers.get("btngotorepseting").vw.getHeight()));
anchorViewWrappers.get("btngotorepseting").vw.setLeft((int)(0.01d * activityWidth));
return;}
/**
 * Main layout pass. Views whose width or height is never set here keep the size they have after
 * scaleAll, and several formulas below read those sizes, such as the heights of btndarklight, the
 * bottom-bar buttons and the grid cells.
 */
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View activity, anywheresoftware.b4a.keywords.LayoutValues anchorViewNewValues, java.util.Map extras, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> anchorViewWrappers, int activityWidth, int activityHeight, float stdScaleRate) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Two scale rates are set back to back; the second, 0.5, is the one in effect when scaleAll runs
// on the next line.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.5);
// Runs before any explicit placement, so the absolute values below replace the scaled ones for the
// properties they set; moving it after them would let it act on the computed values instead.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(anchorViewWrappers);
// Each of the four full-screen containers (pnlmain1 here, then pnlchart, xscrollview1 and pnljhs
// below) gets origin 0,0 and exactly the activity's width and height.
anchorViewWrappers.get("pnlmain1").vw.setTop((int)(0));
anchorViewWrappers.get("pnlmain1").vw.setLeft((int)(0));
anchorViewWrappers.get("pnlmain1").vw.setWidth((int)(activityWidth*1.0d));
anchorViewWrappers.get("pnlmain1").vw.setHeight((int)(activityHeight*1.0d));
anchorViewWrappers.get("lbltitle").vw.setLeft((int)(0));
// stdScaleRate serves as the spacing unit: it is the gap above the title here and the gap between
// each pair of stacked views below. Being a float, it is added before the int cast, so the
// fraction is dropped only once per position.
anchorViewWrappers.get("lbltitle").vw.setTop((int)(stdScaleRate*1.0d));
anchorViewWrappers.get("lbltitle").vw.setWidth((int)(activityWidth*1.0d));
// Stacks the search button one stdScaleRate gap below the title, using the title top set two
// statements above and the title height left by scaling. Left 5% plus width 90% leaves 5% on each
// side; a width of 480 gives left 24 and width 432.
anchorViewWrappers.get("btncardanimalsearch").vw.setTop((int)((anchorViewWrappers.get("lbltitle").vw.getTop()+anchorViewWrappers.get("lbltitle").vw.getHeight())+stdScaleRate*1.0d));
anchorViewWrappers.get("btncardanimalsearch").vw.setLeft((int)(activityWidth*0.05d));
anchorViewWrappers.get("btncardanimalsearch").vw.setWidth((int)(activityWidth*0.9d));
anchorViewWrappers.get("btndarklight").vw.setLeft((int)(activityWidth*0.0d));
// Pins btndarklight to the bottom-left corner: its top is the activity height minus its own
// height, so its bottom edge meets the screen bottom.
anchorViewWrappers.get("btndarklight").vw.setTop((int)((activityHeight)*1.0d - anchorViewWrappers.get("btndarklight").vw.getHeight()));
anchorViewWrappers.get("pnlchart").vw.setLeft((int)(0));
anchorViewWrappers.get("pnlchart").vw.setTop((int)(0));
anchorViewWrappers.get("pnlchart").vw.setWidth((int)(activityWidth*1.0d));
anchorViewWrappers.get("pnlchart").vw.setHeight((int)(activityHeight*1.0d));
// The web view starts exactly at the search button's bottom edge, with no gap, and spans 98% of
// the width from a 1% left margin.
anchorViewWrappers.get("webview1").vw.setTop((int)((anchorViewWrappers.get("btncardanimalsearch").vw.getTop()+anchorViewWrappers.get("btncardanimalsearch").vw.getHeight())));
anchorViewWrappers.get("webview1").vw.setLeft((int)(activityWidth*0.01d));
// The height fills the space down to 98% of the activity height, minus one bottom-bar button
// height. With height 800, a search button bottom of 120 and a home button 60 high: int(784 - 120
// - 60) = 604, so the web view ends at 724, above the bar that starts at 740. No statement in this
// method changes btngotohomseting's height, so moving that button later does not affect this
// value.
anchorViewWrappers.get("webview1").vw.setHeight((int)((activityHeight)*0.98d - (anchorViewWrappers.get("btncardanimalsearch").vw.getTop()+anchorViewWrappers.get("btncardanimalsearch").vw.getHeight()) - anchorViewWrappers.get("btngotohomseting").vw.getHeight()));
anchorViewWrappers.get("webview1").vw.setWidth((int)(activityWidth*0.98d));
anchorViewWrappers.get("xscrollview1").vw.setLeft((int)(0));
anchorViewWrappers.get("xscrollview1").vw.setTop((int)(0));
anchorViewWrappers.get("xscrollview1").vw.setWidth((int)(activityWidth*1.0d));
anchorViewWrappers.get("xscrollview1").vw.setHeight((int)(activityHeight*1.0d));
// Bottom bar: three buttons rest on the screen bottom, laid left to right, each starting at the
// previous one's left plus width. Widths of 33%, 33% and 34% with a width of 480 give 158, 158 and
// 163 at lefts 0, 158 and 316, ending at 479 because each int cast drops the fraction.
anchorViewWrappers.get("btngotohomseting").vw.setTop((int)((activityHeight)*1.0d - anchorViewWrappers.get("btngotohomseting").vw.getHeight()));
anchorViewWrappers.get("btngotohomseting").vw.setLeft((int)(activityWidth*0.0d));
anchorViewWrappers.get("btngotohomseting").vw.setWidth((int)(activityWidth*0.33d));
anchorViewWrappers.get("btngotogroupseting").vw.setTop((int)((activityHeight)*1.0d - anchorViewWrappers.get("btngotogroupseting").vw.getHeight()));
// Reads btngotohomseting's left and width, so it must stay after the two statements above that set
// them.
anchorViewWrappers.get("btngotogroupseting").vw.setLeft((int)((anchorViewWrappers.get("btngotohomseting").vw.getLeft()+anchorViewWrappers.get("btngotohomseting").vw.getWidth())));
anchorViewWrappers.get("btngotogroupseting").vw.setWidth((int)(activityWidth*0.33d));
anchorViewWrappers.get("btngotorepseting").vw.setTop((int)((activityHeight)*1.0d - anchorViewWrappers.get("btngotorepseting").vw.getHeight()));
// Likewise needs btngotogroupseting's left and width from the statements just above.
anchorViewWrappers.get("btngotorepseting").vw.setLeft((int)((anchorViewWrappers.get("btngotogroupseting").vw.getLeft()+anchorViewWrappers.get("btngotogroupseting").vw.getWidth())));
anchorViewWrappers.get("btngotorepseting").vw.setWidth((int)(activityWidth*0.34d));
// Fills the screen like the other containers; the jhs and lbld views that follow are laid out in
// rows measured from the top of the activity.
anchorViewWrappers.get("pnljhs").vw.setWidth((int)(activityWidth*1.0d));
anchorViewWrappers.get("pnljhs").vw.setHeight((int)(activityHeight*1.0d));
anchorViewWrappers.get("pnljhs").vw.setTop((int)(0));
anchorViewWrappers.get("pnljhs").vw.setLeft((int)(0));
// First row: four views share a top at 1% of the height; their left-to-right order is set later,
// after all the tops.
anchorViewWrappers.get("jhsforward").vw.setTop((int)(activityHeight*0.01d));
anchorViewWrappers.get("jhsback").vw.setTop((int)(activityHeight*0.01d));
anchorViewWrappers.get("jhscmbmonth").vw.setTop((int)(activityHeight*0.01d));
anchorViewWrappers.get("jhscmbyear").vw.setTop((int)(activityHeight*0.01d));
// jhsesc and jhsok share one row one gap below jhsforward's bottom; jhsforward's height comes from
// scaling, and its top is set just above.
anchorViewWrappers.get("jhsesc").vw.setTop((int)((anchorViewWrappers.get("jhsforward").vw.getTop()+anchorViewWrappers.get("jhsforward").vw.getHeight())+stdScaleRate*1.0d));
anchorViewWrappers.get("jhsok").vw.setTop((int)((anchorViewWrappers.get("jhsforward").vw.getTop()+anchorViewWrappers.get("jhsforward").vw.getHeight())+stdScaleRate*1.0d));
// Each following row sits one stdScaleRate gap below a reference view in the row above: jhstxt1
// below jhsok, the labels below jhstxt1, then the cell rows below jhs1, jhs8, jhs15 and jhs22 in
// turn.
anchorViewWrappers.get("jhstxt1").vw.setTop((int)((anchorViewWrappers.get("jhsok").vw.getTop()+anchorViewWrappers.get("jhsok").vw.getHeight())+stdScaleRate*1.0d));
// All seven labels get the same top, so they form one row; only lbld1 serves as the reference for
// the row beneath.
anchorViewWrappers.get("lbld1").vw.setTop((int)((anchorViewWrappers.get("jhstxt1").vw.getTop()+anchorViewWrappers.get("jhstxt1").vw.getHeight())+stdScaleRate*1.0d));
anchorViewWrappers.get("lbld2").vw.setTop((int)((anchorViewWrappers.get("jhstxt1").vw.getTop()+anchorViewWrappers.get("jhstxt1").vw.getHeight())+stdScaleRate*1.0d));
anchorViewWrappers.get("lbld3").vw.setTop((int)((anchorViewWrappers.get("jhstxt1").vw.getTop()+anchorViewWrappers.get("jhstxt1").vw.getHeight())+stdScaleRate*1.0d));
anchorViewWrappers.get("lbld4").vw.setTop((int)((anchorViewWrappers.get("jhstxt1").vw.getTop()+anchorViewWrappers.get("jhstxt1").vw.getHeight())+stdScaleRate*1.0d));
anchorViewWrappers.get("lbld5").vw.setTop((int)((anchorViewWrappers.get("jhstxt1").vw.getTop()+anchorViewWrappers.get("jhstxt1").vw.getHeight())+stdScaleRate*1.0d));
anchorViewWrappers.get("lbld6").vw.setTop((int)((anchorViewWrappers.get("jhstxt1").vw.getTop()+anchorViewWrappers.get("jhstxt1").vw.getHeight())+stdScaleRate*1.0d));
anchorViewWrappers.get("lbld7").vw.setTop((int)((anchorViewWrappers.get("jhstxt1").vw.getTop()+anchorViewWrappers.get("jhstxt1").vw.getHeight())+stdScaleRate*1.0d));
// Cells jhs1 to jhs7 form the first grid row. Each later row takes its top from the first cell of
// the row above, so if cells differ in height, row spacing follows only the first column's
// heights.
anchorViewWrappers.get("jhs1").vw.setTop((int)((anchorViewWrappers.get("lbld1").vw.getTop()+anchorViewWrappers.get("lbld1").vw.getHeight())+stdScaleRate*1.0d));
anchorViewWrappers.get("jhs2").vw.setTop((int)((anchorViewWrappers.get("lbld1").vw.getTop()+anchorViewWrappers.get("lbld1").vw.getHeight())+stdScaleRate*1.0d));
anchorViewWrappers.get("jhs3").vw.setTop((int)((anchorViewWrappers.get("lbld1").vw.getTop()+anchorViewWrappers.get("lbld1").vw.getHeight())+stdScaleRate*1.0d));
anchorViewWrappers.get("jhs4").vw.setTop((int)((anchorViewWrappers.get("lbld1").vw.getTop()+anchorViewWrappers.get("lbld1").vw.getHeight())+stdScaleRate*1.0d));
anchorViewWrappers.get("jhs5").vw.setTop((int)((anchorViewWrappers.get("lbld1").vw.getTop()+anchorViewWrappers.get("lbld1").vw.getHeight())+stdScaleRate*1.0d));
anchorViewWrappers.get("jhs6").vw.setTop((int)((anchorViewWrappers.get("lbld1").vw.getTop()+anchorViewWrappers.get("lbld1").vw.getHeight())+stdScaleRate*1.0d));
anchorViewWrappers.get("jhs7").vw.setTop((int)((anchorViewWrappers.get("lbld1").vw.getTop()+anchorViewWrappers.get("lbld1").vw.getHeight())+stdScaleRate*1.0d));
// Second row, jhs8 to jhs14. If jhs1 has top 200 and height 50 and stdScaleRate is 10, this row's
// top is int(260) = 260, and with cells of the same height the next row starts at 320.
anchorViewWrappers.get("jhs8").vw.setTop((int)((anchorViewWrappers.get("jhs1").vw.getTop()+anchorViewWrappers.get("jhs1").vw.getHeight())+stdScaleRate*1.0d));
anchorViewWrappers.get("jhs9").vw.setTop((int)((anchorViewWrappers.get("jhs1").vw.getTop()+anchorViewWrappers.get("jhs1").vw.getHeight())+stdScaleRate*1.0d));
anchorViewWrappers.get("jhs10").vw.setTop((int)((anchorViewWrappers.get("jhs1").vw.getTop()+anchorViewWrappers.get("jhs1").vw.getHeight())+stdScaleRate*1.0d));
anchorViewWrappers.get("jhs11").vw.setTop((int)((anchorViewWrappers.get("jhs1").vw.getTop()+anchorViewWrappers.get("jhs1").vw.getHeight())+stdScaleRate*1.0d));
anchorViewWrappers.get("jhs12").vw.setTop((int)((anchorViewWrappers.get("jhs1").vw.getTop()+anchorViewWrappers.get("jhs1").vw.getHeight())+stdScaleRate*1.0d));
anchorViewWrappers.get("jhs13").vw.setTop((int)((anchorViewWrappers.get("jhs1").vw.getTop()+anchorViewWrappers.get("jhs1").vw.getHeight())+stdScaleRate*1.0d));
anchorViewWrappers.get("jhs14").vw.setTop((int)((anchorViewWrappers.get("jhs1").vw.getTop()+anchorViewWrappers.get("jhs1").vw.getHeight())+stdScaleRate*1.0d));
// Third row, jhs15 to jhs21, placed from jhs8's bottom.
anchorViewWrappers.get("jhs15").vw.setTop((int)((anchorViewWrappers.get("jhs8").vw.getTop()+anchorViewWrappers.get("jhs8").vw.getHeight())+stdScaleRate*1.0d));
anchorViewWrappers.get("jhs16").vw.setTop((int)((anchorViewWrappers.get("jhs8").vw.getTop()+anchorViewWrappers.get("jhs8").vw.getHeight())+stdScaleRate*1.0d));
anchorViewWrappers.get("jhs17").vw.setTop((int)((anchorViewWrappers.get("jhs8").vw.getTop()+anchorViewWrappers.get("jhs8").vw.getHeight())+stdScaleRate*1.0d));
anchorViewWrappers.get("jhs18").vw.setTop((int)((anchorViewWrappers.get("jhs8").vw.getTop()+anchorViewWrappers.get("jhs8").vw.getHeight())+stdScaleRate*1.0d));
anchorViewWrappers.get("jhs19").vw.setTop((int)((anchorViewWrappers.get("jhs8").vw.getTop()+anchorViewWrappers.get("jhs8").vw.getHeight())+stdScaleRate*1.0d));
anchorViewWrappers.get("jhs20").vw.setTop((int)((anchorViewWrappers.get("jhs8").vw.getTop()+anchorViewWrappers.get("jhs8").vw.getHeight())+stdScaleRate*1.0d));
anchorViewWrappers.get("jhs21").vw.setTop((int)((anchorViewWrappers.get("jhs8").vw.getTop()+anchorViewWrappers.get("jhs8").vw.getHeight())+stdScaleRate*1.0d));
// Fourth row, jhs22 to jhs28, placed from jhs15's bottom.
anchorViewWrappers.get("jhs22").vw.setTop((int)((anchorViewWrappers.get("jhs15").vw.getTop()+anchorViewWrappers.get("jhs15").vw.getHeight())+stdScaleRate*1.0d));
anchorViewWrappers.get("jhs23").vw.setTop((int)((anchorViewWrappers.get("jhs15").vw.getTop()+anchorViewWrappers.get("jhs15").vw.getHeight())+stdScaleRate*1.0d));
anchorViewWrappers.get("jhs24").vw.setTop((int)((anchorViewWrappers.get("jhs15").vw.getTop()+anchorViewWrappers.get("jhs15").vw.getHeight())+stdScaleRate*1.0d));
anchorViewWrappers.get("jhs25").vw.setTop((int)((anchorViewWrappers.get("jhs15").vw.getTop()+anchorViewWrappers.get("jhs15").vw.getHeight())+stdScaleRate*1.0d));
anchorViewWrappers.get("jhs26").vw.setTop((int)((anchorViewWrappers.get("jhs15").vw.getTop()+anchorViewWrappers.get("jhs15").vw.getHeight())+stdScaleRate*1.0d));
anchorViewWrappers.get("jhs27").vw.setTop((int)((anchorViewWrappers.get("jhs15").vw.getTop()+anchorViewWrappers.get("jhs15").vw.getHeight())+stdScaleRate*1.0d));
anchorViewWrappers.get("jhs28").vw.setTop((int)((anchorViewWrappers.get("jhs15").vw.getTop()+anchorViewWrappers.get("jhs15").vw.getHeight())+stdScaleRate*1.0d));
// Fifth and last row holds only jhs29 to jhs31, placed from jhs22's bottom.
anchorViewWrappers.get("jhs29").vw.setTop((int)((anchorViewWrappers.get("jhs22").vw.getTop()+anchorViewWrappers.get("jhs22").vw.getHeight())+stdScaleRate*1.0d));
anchorViewWrappers.get("jhs30").vw.setTop((int)((anchorViewWrappers.get("jhs22").vw.getTop()+anchorViewWrappers.get("jhs22").vw.getHeight())+stdScaleRate*1.0d));
anchorViewWrappers.get("jhs31").vw.setTop((int)((anchorViewWrappers.get("jhs22").vw.getTop()+anchorViewWrappers.get("jhs22").vw.getHeight())+stdScaleRate*1.0d));
// Horizontal pass. The vertical statements above read only tops and heights and these read only
// lefts and widths, so the two passes do not depend on each other; within this pass, each view
// must be placed after the view it is chained to.
anchorViewWrappers.get("jhsforward").vw.setLeft((int)(activityWidth*0.01d));
anchorViewWrappers.get("jhscmbyear").vw.setLeft((int)((anchorViewWrappers.get("jhsforward").vw.getLeft()+anchorViewWrappers.get("jhsforward").vw.getWidth())));
// Both selectors get the same width, chosen so that forward, year, month and back span exactly
// from 1% to 99%: 0.01W + f + 2 x (0.5W - (f + b)/2 - 0.01W) + b = 0.99W. With W 480 and both
// buttons 60 wide, int(240 - 60 - 4.8) = 175, giving lefts 4, 64, 239 and 414 and a right edge at
// 474.
anchorViewWrappers.get("jhscmbyear").vw.setWidth((int)(activityWidth*0.5d - (anchorViewWrappers.get("jhsforward").vw.getWidth()+anchorViewWrappers.get("jhsback").vw.getWidth())/2d - activityWidth*0.01d));
anchorViewWrappers.get("jhscmbmonth").vw.setWidth((int)(activityWidth*0.5d - (anchorViewWrappers.get("jhsforward").vw.getWidth()+anchorViewWrappers.get("jhsback").vw.getWidth())/2d - activityWidth*0.01d));
// jhscmbmonth's left depends on jhscmbyear's width, so the year selector must be sized before this
// statement.
anchorViewWrappers.get("jhscmbmonth").vw.setLeft((int)((anchorViewWrappers.get("jhscmbyear").vw.getLeft()+anchorViewWrappers.get("jhscmbyear").vw.getWidth())));
// jhsback lands at the right end of the row; its own width is not set here and comes from scaling.
anchorViewWrappers.get("jhsback").vw.setLeft((int)((anchorViewWrappers.get("jhscmbmonth").vw.getLeft()+anchorViewWrappers.get("jhscmbmonth").vw.getWidth())));
// The two action buttons share 96% of the width from a 2% left margin, ending at 98%; with a width
// of 480 they are 230 wide at lefts 9 and 239.
anchorViewWrappers.get("jhsesc").vw.setWidth((int)(activityWidth*0.48d));
anchorViewWrappers.get("jhsok").vw.setWidth((int)(activityWidth*0.48d));
anchorViewWrappers.get("jhsesc").vw.setLeft((int)(activityWidth*0.02d));
anchorViewWrappers.get("jhsok").vw.setLeft((int)((anchorViewWrappers.get("jhsesc").vw.getLeft()+anchorViewWrappers.get("jhsesc").vw.getWidth())));
anchorViewWrappers.get("jhstxt1").vw.setLeft((int)(activityWidth*0.01d));
anchorViewWrappers.get("jhstxt1").vw.setWidth((int)((activityWidth)*0.98d));
// Seven equal columns: each label is 98% of the width divided by 7, chained from a 1% margin. With
// a width of 480 each is int(67.2) = 67 wide at lefts 4, 71, 138, 205, 272, 339 and 406, ending at
// 473, so truncation leaves the row a couple of pixels short of 99%.
anchorViewWrappers.get("lbld1").vw.setLeft((int)(activityWidth*0.01d));
anchorViewWrappers.get("lbld1").vw.setWidth((int)((activityWidth)*0.98d / (double)7));
anchorViewWrappers.get("lbld2").vw.setLeft((int)((anchorViewWrappers.get("lbld1").vw.getLeft()+anchorViewWrappers.get("lbld1").vw.getWidth())+activityWidth*0.0d));
anchorViewWrappers.get("lbld2").vw.setWidth((int)((activityWidth)*0.98d / (double)7));
anchorViewWrappers.get("lbld3").vw.setLeft((int)((anchorViewWrappers.get("lbld2").vw.getLeft()+anchorViewWrappers.get("lbld2").vw.getWidth())+activityWidth*0.0d));
anchorViewWrappers.get("lbld3").vw.setWidth((int)((activityWidth)*0.98d / (double)7));
anchorViewWrappers.get("lbld4").vw.setLeft((int)((anchorViewWrappers.get("lbld3").vw.getLeft()+anchorViewWrappers.get("lbld3").vw.getWidth())+activityWidth*0.0d));
anchorViewWrappers.get("lbld4").vw.setWidth((int)((activityWidth)*0.98d / (double)7));
anchorViewWrappers.get("lbld5").vw.setLeft((int)((anchorViewWrappers.get("lbld4").vw.getLeft()+anchorViewWrappers.get("lbld4").vw.getWidth())+activityWidth*0.0d));
anchorViewWrappers.get("lbld5").vw.setWidth((int)((activityWidth)*0.98d / (double)7));
anchorViewWrappers.get("lbld6").vw.setLeft((int)((anchorViewWrappers.get("lbld5").vw.getLeft()+anchorViewWrappers.get("lbld5").vw.getWidth())+activityWidth*0.0d));
anchorViewWrappers.get("lbld6").vw.setWidth((int)((activityWidth)*0.98d / (double)7));
anchorViewWrappers.get("lbld7").vw.setLeft((int)((anchorViewWrappers.get("lbld6").vw.getLeft()+anchorViewWrappers.get("lbld6").vw.getWidth())+activityWidth*0.0d));
anchorViewWrappers.get("lbld7").vw.setWidth((int)((activityWidth)*0.98d / (double)7));
// The first cell row repeats the labels' margin and column width, so each cell lines up under its
// label.
anchorViewWrappers.get("jhs1").vw.setLeft((int)(activityWidth*0.01d));
anchorViewWrappers.get("jhs1").vw.setWidth((int)((activityWidth)*0.98d / (double)7));
anchorViewWrappers.get("jhs2").vw.setLeft((int)((anchorViewWrappers.get("jhs1").vw.getLeft()+anchorViewWrappers.get("jhs1").vw.getWidth())+activityWidth*0.0d));
anchorViewWrappers.get("jhs2").vw.setWidth((int)((activityWidth)*0.98d / (double)7));
anchorViewWrappers.get("jhs3").vw.setLeft((int)((anchorViewWrappers.get("jhs2").vw.getLeft()+anchorViewWrappers.get("jhs2").vw.getWidth())+activityWidth*0.0d));
anchorViewWrappers.get("jhs3").vw.setWidth((int)((activityWidth)*0.98d / (double)7));
anchorViewWrappers.get("jhs4").vw.setLeft((int)((anchorViewWrappers.get("jhs3").vw.getLeft()+anchorViewWrappers.get("jhs3").vw.getWidth())+activityWidth*0.0d));
anchorViewWrappers.get("jhs4").vw.setWidth((int)((activityWidth)*0.98d / (double)7));
anchorViewWrappers.get("jhs5").vw.setLeft((int)((anchorViewWrappers.get("jhs4").vw.getLeft()+anchorViewWrappers.get("jhs4").vw.getWidth())+activityWidth*0.0d));
anchorViewWrappers.get("jhs5").vw.setWidth((int)((activityWidth)*0.98d / (double)7));
anchorViewWrappers.get("jhs6").vw.setLeft((int)((anchorViewWrappers.get("jhs5").vw.getLeft()+anchorViewWrappers.get("jhs5").vw.getWidth())+activityWidth*0.0d));
anchorViewWrappers.get("jhs6").vw.setWidth((int)((activityWidth)*0.98d / (double)7));
anchorViewWrappers.get("jhs7").vw.setLeft((int)((anchorViewWrappers.get("jhs6").vw.getLeft()+anchorViewWrappers.get("jhs6").vw.getWidth())+activityWidth*0.0d));
anchorViewWrappers.get("jhs7").vw.setWidth((int)((activityWidth)*0.98d / (double)7));
// The first cell of each later row starts at the same 1% margin as jhs1.
anchorViewWrappers.get("jhs8").vw.setLeft((int)(activityWidth*0.01d));
anchorViewWrappers.get("jhs8").vw.setWidth((int)((activityWidth)*0.98d / (double)7));
// The rest of each later row does not chain from its own neighbour: jhs9 takes the right edge of
// jhs1, jhs10 that of jhs2, and so on. Every row therefore copies the first row's columns, and
// jhs1 to jhs6 must be placed before any later row.
anchorViewWrappers.get("jhs9").vw.setLeft((int)((anchorViewWrappers.get("jhs1").vw.getLeft()+anchorViewWrappers.get("jhs1").vw.getWidth())+activityWidth*0.0d));
anchorViewWrappers.get("jhs9").vw.setWidth((int)((activityWidth)*0.98d / (double)7));
anchorViewWrappers.get("jhs10").vw.setLeft((int)((anchorViewWrappers.get("jhs2").vw.getLeft()+anchorViewWrappers.get("jhs2").vw.getWidth())+activityWidth*0.0d));
anchorViewWrappers.get("jhs10").vw.setWidth((int)((activityWidth)*0.98d / (double)7));
anchorViewWrappers.get("jhs11").vw.setLeft((int)((anchorViewWrappers.get("jhs3").vw.getLeft()+anchorViewWrappers.get("jhs3").vw.getWidth())+activityWidth*0.0d));
anchorViewWrappers.get("jhs11").vw.setWidth((int)((activityWidth)*0.98d / (double)7));
anchorViewWrappers.get("jhs12").vw.setLeft((int)((anchorViewWrappers.get("jhs4").vw.getLeft()+anchorViewWrappers.get("jhs4").vw.getWidth())+activityWidth*0.0d));
anchorViewWrappers.get("jhs12").vw.setWidth((int)((activityWidth)*0.98d / (double)7));
anchorViewWrappers.get("jhs13").vw.setLeft((int)((anchorViewWrappers.get("jhs5").vw.getLeft()+anchorViewWrappers.get("jhs5").vw.getWidth())+activityWidth*0.0d));
anchorViewWrappers.get("jhs13").vw.setWidth((int)((activityWidth)*0.98d / (double)7));
anchorViewWrappers.get("jhs14").vw.setLeft((int)((anchorViewWrappers.get("jhs6").vw.getLeft()+anchorViewWrappers.get("jhs6").vw.getWidth())+activityWidth*0.0d));
anchorViewWrappers.get("jhs14").vw.setWidth((int)((activityWidth)*0.98d / (double)7));
// Third row, with columns again taken from jhs1 to jhs6.
anchorViewWrappers.get("jhs15").vw.setLeft((int)(activityWidth*0.01d));
anchorViewWrappers.get("jhs15").vw.setWidth((int)((activityWidth)*0.98d / (double)7));
anchorViewWrappers.get("jhs16").vw.setLeft((int)((anchorViewWrappers.get("jhs1").vw.getLeft()+anchorViewWrappers.get("jhs1").vw.getWidth())+activityWidth*0.0d));
anchorViewWrappers.get("jhs16").vw.setWidth((int)((activityWidth)*0.98d / (double)7));
anchorViewWrappers.get("jhs17").vw.setLeft((int)((anchorViewWrappers.get("jhs2").vw.getLeft()+anchorViewWrappers.get("jhs2").vw.getWidth())+activityWidth*0.0d));
anchorViewWrappers.get("jhs17").vw.setWidth((int)((activityWidth)*0.98d / (double)7));
anchorViewWrappers.get("jhs18").vw.setLeft((int)((anchorViewWrappers.get("jhs3").vw.getLeft()+anchorViewWrappers.get("jhs3").vw.getWidth())+activityWidth*0.0d));
anchorViewWrappers.get("jhs18").vw.setWidth((int)((activityWidth)*0.98d / (double)7));
anchorViewWrappers.get("jhs19").vw.setLeft((int)((anchorViewWrappers.get("jhs4").vw.getLeft()+anchorViewWrappers.get("jhs4").vw.getWidth())+activityWidth*0.0d));
anchorViewWrappers.get("jhs19").vw.setWidth((int)((activityWidth)*0.98d / (double)7));
anchorViewWrappers.get("jhs20").vw.setLeft((int)((anchorViewWrappers.get("jhs5").vw.getLeft()+anchorViewWrappers.get("jhs5").vw.getWidth())+activityWidth*0.0d));
anchorViewWrappers.get("jhs20").vw.setWidth((int)((activityWidth)*0.98d / (double)7));
anchorViewWrappers.get("jhs21").vw.setLeft((int)((anchorViewWrappers.get("jhs6").vw.getLeft()+anchorViewWrappers.get("jhs6").vw.getWidth())+activityWidth*0.0d));
anchorViewWrappers.get("jhs21").vw.setWidth((int)((activityWidth)*0.98d / (double)7));
// Fourth row, with the same column scheme.
anchorViewWrappers.get("jhs22").vw.setLeft((int)(activityWidth*0.01d));
anchorViewWrappers.get("jhs22").vw.setWidth((int)((activityWidth)*0.98d / (double)7));
anchorViewWrappers.get("jhs23").vw.setLeft((int)((anchorViewWrappers.get("jhs1").vw.getLeft()+anchorViewWrappers.get("jhs1").vw.getWidth())+activityWidth*0.0d));
anchorViewWrappers.get("jhs23").vw.setWidth((int)((activityWidth)*0.98d / (double)7));
anchorViewWrappers.get("jhs24").vw.setLeft((int)((anchorViewWrappers.get("jhs2").vw.getLeft()+anchorViewWrappers.get("jhs2").vw.getWidth())+activityWidth*0.0d));
anchorViewWrappers.get("jhs24").vw.setWidth((int)((activityWidth)*0.98d / (double)7));
anchorViewWrappers.get("jhs25").vw.setLeft((int)((anchorViewWrappers.get("jhs3").vw.getLeft()+anchorViewWrappers.get("jhs3").vw.getWidth())+activityWidth*0.0d));
anchorViewWrappers.get("jhs25").vw.setWidth((int)((activityWidth)*0.98d / (double)7));
anchorViewWrappers.get("jhs26").vw.setLeft((int)((anchorViewWrappers.get("jhs4").vw.getLeft()+anchorViewWrappers.get("jhs4").vw.getWidth())+activityWidth*0.0d));
anchorViewWrappers.get("jhs26").vw.setWidth((int)((activityWidth)*0.98d / (double)7));
anchorViewWrappers.get("jhs27").vw.setLeft((int)((anchorViewWrappers.get("jhs5").vw.getLeft()+anchorViewWrappers.get("jhs5").vw.getWidth())+activityWidth*0.0d));
anchorViewWrappers.get("jhs27").vw.setWidth((int)((activityWidth)*0.98d / (double)7));
anchorViewWrappers.get("jhs28").vw.setLeft((int)((anchorViewWrappers.get("jhs6").vw.getLeft()+anchorViewWrappers.get("jhs6").vw.getWidth())+activityWidth*0.0d));
anchorViewWrappers.get("jhs28").vw.setWidth((int)((activityWidth)*0.98d / (double)7));
// Fifth row: only three cells, in columns one to three.
anchorViewWrappers.get("jhs29").vw.setLeft((int)(activityWidth*0.01d));
anchorViewWrappers.get("jhs29").vw.setWidth((int)((activityWidth)*0.98d / (double)7));
anchorViewWrappers.get("jhs30").vw.setLeft((int)((anchorViewWrappers.get("jhs1").vw.getLeft()+anchorViewWrappers.get("jhs1").vw.getWidth())+activityWidth*0.0d));
anchorViewWrappers.get("jhs30").vw.setWidth((int)((activityWidth)*0.98d / (double)7));
anchorViewWrappers.get("jhs31").vw.setLeft((int)((anchorViewWrappers.get("jhs2").vw.getLeft()+anchorViewWrappers.get("jhs2").vw.getWidth())+activityWidth*0.0d));
anchorViewWrappers.get("jhs31").vw.setWidth((int)((activityWidth)*0.98d / (double)7));
return;}
}
