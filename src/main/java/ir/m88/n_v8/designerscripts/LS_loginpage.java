/*
 * Lays out a login screen's views for two screen classes by resizing and moving entries in the
 * views map, which is keyed by designer name. Each method first runs the library's scale-all pass.
 * It then overwrites left, top, width and, for some views, height with fractions of the width and
 * height arguments, cast to int. Many placements read bounds that an earlier statement just set,
 * so the statements form a chain and must stay in order. Heights not set here keep whatever the
 * scaling pass left, and a key missing from the map yields null, so the following vw access
 * throws.
 */
package ir.m88.n_v8.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;

/**
 * Holds only static layout methods, which change the view objects reached through the map passed
 * in.
 */
public class LS_loginpage {

// Login page layout for the 480x320 landscape variant
public static void LS_480x320_1(BA ba, View parent, anywheresoftware.b4a.keywords.LayoutValues LV,
		java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) throws Exception{
		// Sets the scale rate before scaleAll runs, and every explicit set after scaleAll
		// overrides the scaled value for that one property only.
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Scaling runs before any placement so that the heights this method never sets, such as those of
// lblcomp, complist and the text fields, come from scaled values that the later getHeight calls
// read.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("pnllogin").vw.setTop(((int)(0)));
views.get("pnllogin").vw.setLeft(((int)(0)));
views.get("pnllogin").vw.setWidth(((int)(1*width)));
views.get("pnllogin").vw.setHeight(((int)(1*height)));
// The right column starts at 51% of the width; with width 480, left is (int)244.8 = 244 and width
// is (int)230.4 = 230, so the right edge is at 474.
views.get("lblcomp").vw.setLeft(((int)(0.51*width)));
views.get("lblcomp").vw.setTop(((int)(0.01*height)));
views.get("lblcomp").vw.setWidth(((int)(0.48*width)));
views.get("complist").vw.setLeft(((int)(0.51*width)));
// Stacks directly below lblcomp, so lblcomp's top and height must already be final; the 0*height
// term adds no gap.
views.get("complist").vw.setTop(((int)(views.get("lblcomp").vw.getTop()+views.get("lblcomp").vw.getHeight()+0*height)));
views.get("complist").vw.setWidth(((int)(0.48*width)));
views.get("txt_user").vw.setLeft(((int)(0.51*width)));
views.get("txt_user").vw.setTop(((int)(views.get("complist").vw.getTop()+views.get("complist").vw.getHeight()+0.01*height)));
views.get("txt_user").vw.setWidth(((int)(0.25*width)));
// lbluseer sits immediately right of txt_user: 0.51 plus 0.25 puts it at 0.76 of the width, and
// its 0.23 width ends at 0.99.
views.get("lbluseer").vw.setLeft(((int)(views.get("txt_user").vw.getLeft()+views.get("txt_user").vw.getWidth())));
views.get("lbluseer").vw.setTop(((int)(views.get("txt_user").vw.getTop()+0*height)));
views.get("lbluseer").vw.setWidth(((int)(0.23*width)));
((anywheresoftware.b4a.keywords.LayoutBuilder.DesignerTextSizeMethod)views.get("lbluseer").vw).setTextSize((float)(10));
views.get("txt_pass").vw.setLeft(((int)(0.51*width)));
views.get("txt_pass").vw.setTop(((int)(views.get("txt_user").vw.getTop()+views.get("txt_user").vw.getHeight()+0.01*height)));
views.get("txt_pass").vw.setWidth(((int)(0.25*width)));
views.get("lblpasss").vw.setLeft(((int)(views.get("txt_pass").vw.getLeft()+views.get("txt_pass").vw.getWidth())));
views.get("lblpasss").vw.setTop(((int)(views.get("txt_pass").vw.getTop()+0*height)));
views.get("lblpasss").vw.setWidth(((int)(0.23*width)));
views.get("btnlogin").vw.setLeft(((int)(0.51*width)));
views.get("btnlogin").vw.setTop(((int)(views.get("txt_pass").vw.getTop()+views.get("txt_pass").vw.getHeight()+0.01*height)));
views.get("btnlogin").vw.setWidth(((int)(0.48*width)));
// Height is the distance from txt_pass's bottom to 96% of the height, without subtracting the 1%
// gap above the button; with height 320 and txt_pass ending at 200, top is 203 and height is
// (int)107.2 = 107, so the bottom lands at 310.
views.get("btnlogin").vw.setHeight(((int)(0.96*height-(views.get("txt_pass").vw.getTop()+views.get("txt_pass").vw.getHeight()))));
views.get("imageview1logo").vw.setTop(((int)(0*height)));
views.get("imageview1logo").vw.setLeft(((int)(0*width)));
views.get("imageview1logo").vw.setWidth(((int)(0.5*width)));
// The left column stacks logo, countdown and version label top to bottom, each starting at the
// previous view's bottom edge.
views.get("lblcountdown").vw.setTop(((int)(views.get("imageview1logo").vw.getTop()+views.get("imageview1logo").vw.getHeight()+0*height)));
views.get("lblcountdown").vw.setLeft(((int)(0*width)));
views.get("lblcountdown").vw.setWidth(((int)(0.49*width)));
views.get("lblversion").vw.setLeft(((int)(0*width)));
views.get("lblversion").vw.setTop(((int)(views.get("lblcountdown").vw.getTop()+views.get("lblcountdown").vw.getHeight())));
views.get("lblversion").vw.setWidth(((int)(0.49*width)));
views.get("pnlsetip").vw.setWidth(((int)(0.5*width)));
views.get("btnsetting").vw.setLeft(((int)(0.01*width)));
// Anchored by its bottom: top is 99% of the height minus the button's own scaled height, so it
// ends at that line whatever its height is.
views.get("btnsetting").vw.setTop(((int)(0.99*height-views.get("btnsetting").vw.getHeight())));
// btnip shares btnsetting's row with a gap of 5% of the width, so btnsetting's left and width must
// be set first.
views.get("btnip").vw.setLeft(((int)(views.get("btnsetting").vw.getLeft()+views.get("btnsetting").vw.getWidth()+0.05*width)));
views.get("btnip").vw.setTop(views.get("btnsetting").vw.getTop());
views.get("pnlsetip").vw.setTop(((int)(0.01*height)));
views.get("pnlsetip").vw.setLeft(((int)(0.01*width)));
views.get("pnlsetip").vw.setWidth(((int)(0.98*width)));
views.get("pnlsetip").vw.setHeight(((int)(0.99*height)));
// Settings rows pair a label at 1% with a field starting 1% past the label's right edge: 0.01 +
// 0.46 + 0.01 = 0.48 of the width, and the field's 0.46 width ends at 0.94.
views.get("label2ip").vw.setLeft(((int)(0.01*width)));
views.get("label2ip").vw.setTop(((int)(0.01*height)));
views.get("label2ip").vw.setWidth(((int)(0.46*width)));
views.get("edittext2").vw.setLeft(((int)(views.get("label2ip").vw.getLeft()+views.get("label2ip").vw.getWidth()+0.01*width)));
views.get("edittext2").vw.setTop(views.get("label2ip").vw.getTop());
views.get("edittext2").vw.setWidth(((int)(0.46*width)));
views.get("label3port").vw.setLeft(((int)(0.01*width)));
// Each further row starts 1% of the height below the field above it, so rows shift down together
// when a field's scaled height changes.
views.get("label3port").vw.setTop(((int)(views.get("edittext2").vw.getTop()+views.get("edittext2").vw.getHeight()+0.01*height)));
views.get("label3port").vw.setWidth(((int)(0.46*width)));
views.get("edittext3").vw.setLeft(((int)(views.get("label3port").vw.getLeft()+views.get("label3port").vw.getWidth()+0.01*width)));
views.get("edittext3").vw.setTop(views.get("label3port").vw.getTop());
views.get("edittext3").vw.setWidth(((int)(0.46*width)));
views.get("lbluser2").vw.setLeft(((int)(0.01*width)));
views.get("lbluser2").vw.setTop(((int)(views.get("edittext3").vw.getTop()+views.get("edittext3").vw.getHeight()+0.01*height)));
views.get("lbluser2").vw.setWidth(((int)(0.46*width)));
views.get("edtuser2").vw.setLeft(((int)(views.get("lbluser2").vw.getLeft()+views.get("lbluser2").vw.getWidth()+0.01*width)));
views.get("edtuser2").vw.setTop(views.get("lbluser2").vw.getTop());
views.get("edtuser2").vw.setWidth(((int)(0.46*width)));
views.get("lblpass2").vw.setLeft(((int)(0.01*width)));
views.get("lblpass2").vw.setTop(((int)(views.get("edtuser2").vw.getTop()+views.get("edtuser2").vw.getHeight()+0.01*height)));
views.get("lblpass2").vw.setWidth(((int)(0.46*width)));
views.get("edtpass2").vw.setLeft(((int)(views.get("lbluser2").vw.getLeft()+views.get("lbluser2").vw.getWidth()+0.01*width)));
views.get("edtpass2").vw.setTop(views.get("lblpass2").vw.getTop());
views.get("edtpass2").vw.setWidth(((int)(0.46*width)));
// Subtracting btnsave's own scaled width aligns its right edge with edittext3's right edge, so
// edittext3 must already be placed.
views.get("btnsave").vw.setLeft(((int)(views.get("edittext3").vw.getLeft()+views.get("edittext3").vw.getWidth()-views.get("btnsave").vw.getWidth())));
views.get("btncancel").vw.setLeft(((int)(views.get("pnlsetip").vw.getLeft()+0.01*width)));
// Both buttons are bottom-anchored at 96% of the height using their own scaled heights.
views.get("btnsave").vw.setTop(((int)(0.96*height-views.get("btnsave").vw.getHeight())));
views.get("btncancel").vw.setTop(((int)(0.96*height-views.get("btncancel").vw.getHeight())));
}
// Login page layout used for all other screen sizes
public static void LS_general(BA ba, View parent, anywheresoftware.b4a.keywords.LayoutValues LV,
		java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) throws Exception{
		// The placements below likewise depend on this scaling for every height they leave unset.
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("pnllogin").vw.setTop(((int)(0)));
views.get("pnllogin").vw.setLeft(((int)(0)));
views.get("pnllogin").vw.setWidth(((int)(1*width)));
views.get("pnllogin").vw.setHeight(((int)(1*height)));
// A single column flows downward: logo, lblcomp, complist, then the credential fields, each top
// taken from the previous view's bottom.
views.get("imageview1logo").vw.setTop(((int)(0*height)));
views.get("imageview1logo").vw.setLeft(((int)(0)));
views.get("imageview1logo").vw.setWidth(((int)(1*width)));
views.get("lblcomp").vw.setLeft(((int)(0.05*width)));
views.get("lblcomp").vw.setTop(((int)(views.get("imageview1logo").vw.getTop()+views.get("imageview1logo").vw.getHeight()+0.01*height)));
views.get("lblcomp").vw.setWidth(((int)(0.9*width)));
views.get("complist").vw.setLeft(((int)(0.05*width)));
views.get("complist").vw.setTop(((int)(views.get("lblcomp").vw.getTop()+views.get("lblcomp").vw.getHeight()+0*height)));
views.get("complist").vw.setWidth(((int)(0.8*width)));
// lblflg continues complist's row; with width 720, complist starts at 36 and is 576 wide, so
// lblflg starts at 612, and its 72 width ends at 684, which is 95% of the width.
views.get("lblflg").vw.setLeft(((int)(views.get("complist").vw.getLeft()+views.get("complist").vw.getWidth())));
views.get("lblflg").vw.setTop(views.get("complist").vw.getTop());
views.get("lblflg").vw.setWidth(((int)(0.1*width)));
views.get("lbluseer").vw.setLeft(((int)(0.2*width)));
views.get("lbluseer").vw.setTop(((int)(views.get("complist").vw.getTop()+views.get("complist").vw.getHeight()+0.01*height)));
views.get("lbluseer").vw.setWidth(((int)(0.7*width)));
views.get("txt_user").vw.setLeft(((int)(0.2*width)));
views.get("txt_user").vw.setTop(((int)(views.get("lbluseer").vw.getTop()+views.get("lbluseer").vw.getHeight()+0*height)));
views.get("txt_user").vw.setWidth(((int)(0.6*width)));
((anywheresoftware.b4a.keywords.LayoutBuilder.DesignerTextSizeMethod)views.get("lbluseer").vw).setTextSize((float)(16));
views.get("btntmppass").vw.setTop(views.get("txt_user").vw.getTop());
views.get("btntmppass").vw.setHeight(views.get("txt_user").vw.getHeight());
views.get("btntmppass").vw.setLeft(((int)(views.get("txt_user").vw.getLeft()+views.get("txt_user").vw.getWidth())));
views.get("btntmppass").vw.setWidth(((int)(views.get("lbluseer").vw.getWidth()-views.get("txt_user").vw.getWidth())));
views.get("lblpasss").vw.setLeft(((int)(0.2*width)));
views.get("lblpasss").vw.setTop(((int)(views.get("txt_user").vw.getTop()+views.get("txt_user").vw.getHeight()+0*height)));
views.get("lblpasss").vw.setWidth(((int)(0.7*width)));
views.get("txt_pass").vw.setLeft(((int)(0.2*width)));
views.get("txt_pass").vw.setTop(((int)(views.get("lblpasss").vw.getTop()+views.get("lblpasss").vw.getHeight()+0*height)));
views.get("txt_pass").vw.setWidth(((int)(0.6*width)));
views.get("btnlogin").vw.setLeft(((int)(0.2*width)));
views.get("btnlogin").vw.setTop(((int)(views.get("txt_pass").vw.getTop()+views.get("txt_pass").vw.getHeight()+0.02*height)));
views.get("btnlogin").vw.setWidth(((int)(0.6*width)));
views.get("btnlogin").vw.setHeight(((int)(0.2*width)));
views.get("lblcountdown").vw.setTop(((int)(views.get("btnlogin").vw.getTop()+views.get("btnlogin").vw.getHeight()+0*height)));
views.get("lblcountdown").vw.setLeft(((int)(0.05*width)));
views.get("lblcountdown").vw.setWidth(((int)(0.9*width)));
views.get("btnsetting").vw.setLeft(((int)(0.05*width)));
// Bottom-anchored at 99% of the height; lblversion then starts at its right edge with no gap.
views.get("btnsetting").vw.setTop(((int)(0.99*height-views.get("btnsetting").vw.getHeight())));
views.get("lblversion").vw.setLeft(((int)(views.get("btnsetting").vw.getLeft()+views.get("btnsetting").vw.getWidth()+0*width)));
views.get("lblversion").vw.setTop(((int)(0.99*height-views.get("lblversion").vw.getHeight())));
// Takes whatever remains up to 98% of the width; with width 720 and btnsetting ending at 150, the
// width is (int)(705.6 - 150) = 555.
views.get("lblversion").vw.setWidth(((int)(0.98*width-views.get("lblversion").vw.getLeft())));
views.get("lblversionapp").vw.setLeft(((int)(views.get("lblversion").vw.getLeft())));
// Sits directly above lblversion and shares its left and width, so lblversion's top must be final
// first.
views.get("lblversionapp").vw.setTop(((int)(views.get("lblversion").vw.getTop()-views.get("lblversionapp").vw.getHeight())));
views.get("lblversionapp").vw.setWidth(((int)(views.get("lblversion").vw.getWidth())));
views.get("btnip").vw.setTop(((int)(views.get("lblcountdown").vw.getTop()+views.get("lblcountdown").vw.getHeight())));
views.get("btnip").vw.setLeft(((int)(0*width)));
views.get("pnlsetip").vw.setTop(((int)(0.01*height)));
views.get("pnlsetip").vw.setLeft(((int)(0.01*width)));
views.get("pnlsetip").vw.setWidth(((int)(0.98*width)));
views.get("pnlsetip").vw.setHeight(((int)(0.99*height)));
// btndemo heads the settings area at the right, and label2ip and edittext2 start 1% of the height
// below its bottom.
views.get("btndemo").vw.setLeft(((int)(0.48*width)));
views.get("btndemo").vw.setTop(((int)(0.01*height)));
views.get("btndemo").vw.setWidth(((int)(0.5*width)));
views.get("label2ip").vw.setLeft(((int)(0.01*width)));
views.get("label2ip").vw.setTop(((int)(views.get("btndemo").vw.getTop()+views.get("btndemo").vw.getHeight()+0.01*height)));
views.get("label2ip").vw.setWidth(((int)(0.46*width)));
// Each settings field starts at its label's right edge and spans 0.96w minus the label width; with
// width 720 the label sits at 7 and is 331 wide, so the field starts at 338, is (int)(691.2 - 331)
// = 360 wide and ends at 698.
views.get("edittext2").vw.setLeft(((int)(views.get("label2ip").vw.getLeft()+views.get("label2ip").vw.getWidth())));
views.get("edittext2").vw.setTop(((int)(views.get("btndemo").vw.getTop()+views.get("btndemo").vw.getHeight()+0.01*height)));
views.get("edittext2").vw.setWidth(((int)(0.96*width-views.get("label2ip").vw.getWidth())));
views.get("label3port").vw.setLeft(((int)(0.01*width)));
views.get("label3port").vw.setTop(((int)(views.get("edittext2").vw.getTop()+views.get("edittext2").vw.getHeight()+0.01*height)));
views.get("label3port").vw.setWidth(((int)(0.46*width)));
// edittext3 and edittext5 reuse edittext2's left, which equals each label's right edge because
// every label here has the same 1% left and 46% width.
views.get("edittext3").vw.setLeft(((int)(views.get("edittext2").vw.getLeft())));
views.get("edittext3").vw.setTop(views.get("label3port").vw.getTop());
views.get("edittext3").vw.setWidth(((int)(0.96*width-views.get("label3port").vw.getWidth())));
views.get("label4port").vw.setLeft(((int)(0.01*width)));
views.get("label4port").vw.setTop(((int)(views.get("edittext3").vw.getTop()+views.get("edittext3").vw.getHeight()+0.01*height)));
views.get("label4port").vw.setWidth(((int)(0.46*width)));
views.get("edittext5").vw.setLeft(((int)(views.get("edittext2").vw.getLeft())));
views.get("edittext5").vw.setTop(views.get("label4port").vw.getTop());
views.get("edittext5").vw.setWidth(((int)(0.96*width-views.get("label3port").vw.getWidth())));
views.get("lbluser2").vw.setLeft(((int)(0.01*width)));
views.get("lbluser2").vw.setTop(((int)(views.get("edittext5").vw.getTop()+views.get("edittext5").vw.getHeight()+0.01*height)));
views.get("lbluser2").vw.setWidth(((int)(0.46*width)));
views.get("edtuser2").vw.setLeft(((int)(views.get("lbluser2").vw.getLeft()+views.get("lbluser2").vw.getWidth())));
views.get("edtuser2").vw.setTop(views.get("lbluser2").vw.getTop());
views.get("edtuser2").vw.setWidth(((int)(0.96*width-views.get("lbluser2").vw.getWidth())));
views.get("lblpass2").vw.setLeft(((int)(0.01*width)));
views.get("lblpass2").vw.setTop(((int)(views.get("edtuser2").vw.getTop()+views.get("edtuser2").vw.getHeight()+0.01*height)));
views.get("lblpass2").vw.setWidth(((int)(0.46*width)));
views.get("edtpass2").vw.setLeft(((int)(views.get("lblpass2").vw.getLeft()+views.get("lblpass2").vw.getWidth())));
views.get("edtpass2").vw.setTop(views.get("lblpass2").vw.getTop());
views.get("edtpass2").vw.setWidth(((int)(0.96*width-views.get("lblpass2").vw.getWidth())));
views.get("label1comp").vw.setLeft(((int)(0.01*width)));
views.get("label1comp").vw.setTop(((int)(views.get("edtpass2").vw.getTop()+views.get("edtpass2").vw.getHeight()+0.01*height)));
views.get("label1comp").vw.setWidth(((int)(0.46*width)));
views.get("edittext4").vw.setLeft(((int)(views.get("label1comp").vw.getLeft()+views.get("label1comp").vw.getWidth())));
views.get("edittext4").vw.setTop(views.get("label1comp").vw.getTop());
views.get("edittext4").vw.setWidth(((int)(0.96*width-views.get("label1comp").vw.getWidth())));
views.get("labelcoid").vw.setLeft(((int)(0.01*width)));
views.get("labelcoid").vw.setTop(((int)(views.get("edittext4").vw.getTop()+views.get("edittext4").vw.getHeight()+0.01*height)));
views.get("labelcoid").vw.setWidth(((int)(0.46*width)));
views.get("edittext1").vw.setLeft(((int)(views.get("labelcoid").vw.getLeft()+views.get("labelcoid").vw.getWidth())));
views.get("edittext1").vw.setTop(views.get("labelcoid").vw.getTop());
views.get("edittext1").vw.setWidth(((int)(0.96*width-views.get("labelcoid").vw.getWidth())));
// Aligns btnsave's right edge with edittext3's, so edittext3's final left and width are needed
// first.
views.get("btnsave").vw.setLeft(((int)(views.get("edittext3").vw.getLeft()+views.get("edittext3").vw.getWidth()-views.get("btnsave").vw.getWidth())));
views.get("btncancel").vw.setLeft(((int)(views.get("pnlsetip").vw.getLeft()+0.01*width)));
views.get("btnsave").vw.setTop(((int)(0.96*height-views.get("btnsave").vw.getHeight())));
views.get("btncancel").vw.setTop(((int)(0.96*height-views.get("btncancel").vw.getHeight())));
// clscache shares btncancel's row and starts at its right edge, so it must follow the btncancel
// placement above.
views.get("clscache").vw.setTop(views.get("btncancel").vw.getTop());
views.get("clscache").vw.setLeft(((int)(views.get("btncancel").vw.getLeft()+views.get("btncancel").vw.getWidth())));
}
}
