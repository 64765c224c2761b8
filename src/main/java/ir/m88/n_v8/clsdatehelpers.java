/*
 * Checks year, month and day numbers for a valid Gregorian calendar date, and formats such numbers
 * as a zero-padded, slash-separated string; the two methods are independent, so formatting never
 * validates.
 */
package ir.m88.n_v8;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clsdatehelpers extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.m88.n_v8.clsdatehelpers");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			   this.getClass().getMethod("_class_globals", ir.m88.n_v8.clsdatehelpers.class).invoke(this, new Object[] {null});
		}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public ir.m88.n_v8.main _main = null;
public ir.m88.n_v8.mainpublic _mainpublic = null;
public ir.m88.n_v8.syncservice _syncservice = null;
public ir.m88.n_v8.frmreportsmenunew _frmreportsmenunew = null;
public ir.m88.n_v8.charts _charts = null;
public ir.m88.n_v8.reportvieweractivity _reportvieweractivity = null;
public ir.m88.n_v8.starter _starter = null;
public ir.m88.n_v8.updater _updater = null;
public ir.m88.n_v8.b4xpages _b4xpages = null;
public ir.m88.n_v8.b4xcollections _b4xcollections = null;
public ir.m88.n_v8.httputils2service _httputils2service = null;
public ir.m88.n_v8.xuiviewsutils _xuiviewsutils = null;

	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}

public String  _class_globals() throws Exception{
return "";
}
/**
 * Checks ranges in order, rejecting years below 1 and months outside 1 to 12 before the calendar
 * is built, so the day limit always comes from a real month; the month is shifted by one because
 * java.util.Calendar months start at 0.
 */
public boolean  _isvaliddate(int _y,int _m,int _d) throws Exception{
if (_y<1) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
if (_m<1 || _m>12) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
// getActualMaximum gives the month's length including leap years: 2024,2,29 passes against a
// maximum of 29, while 2023,2,29 fails against 28.
if (_d<1 || _d>new java.util.GregorianCalendar(_y,_m-1,1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH)) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * NumberFormat2 pads to at least 4, 2 and 2 integer digits with no decimals or grouping, so
 * 2024,3,5 gives "2024/03/05"; longer values are not cut, and an unchecked month 13 prints as
 * "13".
 */
public String  _formatdate(int _y,int _m,int _d) throws Exception{
// yyyy/mm/dd with zero padding
if (true) return anywheresoftware.b4a.keywords.Common.NumberFormat2(_y,(int) (4),(int) (0),(int) (0),false)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat2(_m,(int) (2),(int) (0),(int) (0),false)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat2(_d,(int) (2),(int) (0),(int) (0),false);
return "";
}
}
