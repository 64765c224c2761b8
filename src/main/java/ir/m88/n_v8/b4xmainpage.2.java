package ir.m88.n_v8;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public B4XViewWrapper _root = null;

        public LabelWrapper _lblversion = null;
        public LabelWrapper _lblcountdown = null;
        public LabelWrapper _lblversion2 = null;
        public ButtonWrapper _btnhome1 = null;
        public ButtonWrapper _btnhome2 = null;
        public ButtonWrapper _btnhome3 = null;
        public ButtonWrapper _btnhome4 = null;
        public ButtonWrapper _btngetmenu = null;
        public ButtonWrapper _btngetmenu2 = null;
        public ButtonWrapper _btngetbank = null;
        public notifsession _collectionsref = null;

// Sets the home button texts and colours for the current theme; disabled buttons get a red border
public String  _applybuttonstyles() throws Exception{
String _text1 = "";
String _text2 = "";
// Each button's enabled state must already be set before this runs, because both the appended text
// and the border colour are read from it.
if ((_btnhome1.getEnabled()==Common.False)) { 
// A disabled button shows label 76 under a line of arrows; when enabled, the extra text stays
// empty and only the trimmed label shows.
_text1 = Common.CRLF+"↓↓↓↓"+Common.CRLF+mainpublic._labels[(int) (76)];
 };
if ((_btnhome2.getEnabled()==Common.False)) { 
_text2 = Common.CRLF+"↓↓↓↓"+Common.CRLF+mainpublic._labels[(int) (76)];
 };
// mainpublic._labels must hold at least 78 entries, since index 77 is read below; a shorter array
// throws an index error here.
_btnhome1.setText(BA.ObjectToCharSequence(mainpublic._labels[(int) (1)].trim()+_text1));
_btnhome2.setText(BA.ObjectToCharSequence(mainpublic._labels[(int) (2)].trim()+_text2));
_btnhome3.setText(BA.ObjectToCharSequence(mainpublic._labels[(int) (3)].trim()));
_btnhome4.setText(BA.ObjectToCharSequence(mainpublic._labels[(int) (4)].trim()));
_btngetmenu.setText(BA.ObjectToCharSequence(mainpublic._labels[(int) (76)].trim()+Common.CRLF+mainpublic._labels[(int) (2)]));
_btngetmenu2.setText(BA.ObjectToCharSequence(mainpublic._labels[(int) (76)].trim()+Common.CRLF+mainpublic._labels[(int) (1)]));
_btngetbank.setText(BA.ObjectToCharSequence(mainpublic._labels[(int) (77)].trim()));
// The match is exact and case-sensitive, so any other theme name falls to the light branch; a null
// _themename throws here.
if (mainpublic._themename.equals("Dark")) { 
_btnhome1.setColor(mainpublic._colorprimary);
_btnhome2.setColor(mainpublic._colorprimary);
_btnhome3.setColor(mainpublic._colorprimary);
_btnhome4.setColor(mainpublic._colorprimary);
_btnhome1.setTextColor(mainpublic._textcolor);
_btnhome2.setTextColor(mainpublic._textcolor);
_btnhome3.setTextColor(mainpublic._textcolor);
_btnhome4.setTextColor(mainpublic._textcolor);
_lblcountdown.setTextColor(mainpublic._textcolor);
_lblversion2.setTextColor(mainpublic._textcolor);
ColorDrawable _drawable = new ColorDrawable();
// One drawable is re-initialised before each setBackground call, so each button's border reflects
// only its own state.
if ((_btnhome1.getEnabled()==Common.False)) { 
// DipToCurrent scales to device pixels; at density 2.0, the 25 dip corner radius becomes 50 px and
// the 2 dip border becomes 4 px.
_drawable.Initialize2(Colors.RGB(33,33,33),Common.DipToCurrent((int) (25)),Common.DipToCurrent((int) (2)),Colors.Red);
 }else {
_drawable.Initialize2(Colors.RGB(33,33,33),Common.DipToCurrent((int) (25)),Common.DipToCurrent((int) (2)),mainpublic._textcolor);
 };
_btnhome1.setBackground(_drawable.getObject());
if ((_btnhome2.getEnabled()==Common.False)) { 
_drawable.Initialize2(Colors.RGB(33,33,33),Common.DipToCurrent((int) (25)),Common.DipToCurrent((int) (2)),Colors.Red);
 }else {
_drawable.Initialize2(Colors.RGB(33,33,33),Common.DipToCurrent((int) (25)),Common.DipToCurrent((int) (2)),mainpublic._textcolor);
 };
_btnhome2.setBackground(_drawable.getObject());
if ((_btnhome3.getEnabled()==Common.False)) { 
_drawable.Initialize2(Colors.RGB(33,33,33),Common.DipToCurrent((int) (25)),Common.DipToCurrent((int) (2)),Colors.Red);
 }else {
_drawable.Initialize2(Colors.RGB(33,33,33),Common.DipToCurrent((int) (25)),Common.DipToCurrent((int) (2)),mainpublic._textcolor);
 };
_btnhome3.setBackground(_drawable.getObject());
if ((_btnhome4.getEnabled()==Common.False)) { 
_drawable.Initialize2(Colors.RGB(33,33,33),Common.DipToCurrent((int) (25)),Common.DipToCurrent((int) (2)),Colors.Red);
 }else {
_drawable.Initialize2(Colors.RGB(33,33,33),Common.DipToCurrent((int) (25)),Common.DipToCurrent((int) (2)),mainpublic._textcolor);
 };
_btnhome4.setBackground(_drawable.getObject());
_root.setColor(mainpublic._colorprimary);
ColorDrawable _versionbg = new ColorDrawable();
// In the dark theme the version label's border is always red, whatever the buttons' states.
_versionbg.Initialize2(Colors.RGB(33,33,33),Common.DipToCurrent((int) (25)),Common.DipToCurrent((int) (2)),Colors.Red);
_lblversion.setColor(mainpublic._colorprimary);
_lblversion.setTextColor(mainpublic._textcolor);
_lblversion.setBackground(_versionbg.getObject());
 }else {
_btnhome1.setColor(mainpublic._colortertiary);
_btnhome2.setColor(mainpublic._colortertiary);
_btnhome3.setColor(mainpublic._colortertiary);
_btnhome4.setColor(mainpublic._colortertiary);
_btnhome1.setTextColor(Colors.Black);
_btnhome2.setTextColor(Colors.Black);
_btnhome3.setTextColor(Colors.Black);
_btnhome4.setTextColor(Colors.Black);
_lblcountdown.setTextColor(Colors.Black);
_lblversion2.setTextColor(Colors.Black);
ColorDrawable _drawable = new ColorDrawable();
if ((_btnhome1.getEnabled()==Common.False)) { 
_drawable.Initialize2(Colors.RGB(230,230,230),Common.DipToCurrent((int) (25)),Common.DipToCurrent((int) (2)),Colors.Red);
 }else {
_drawable.Initialize2(Colors.RGB(230,230,230),Common.DipToCurrent((int) (25)),Common.DipToCurrent((int) (2)),Colors.RGB((int) (155),(int) (155),(int) (0)));
 };
_btnhome1.setBackground(_drawable.getObject());
if ((_btnhome2.getEnabled()==Common.False)) { 
_drawable.Initialize2(Colors.RGB(230,230,230),Common.DipToCurrent((int) (25)),Common.DipToCurrent((int) (2)),Colors.Red);
 }else {
_drawable.Initialize2(Colors.RGB(230,230,230),Common.DipToCurrent((int) (25)),Common.DipToCurrent((int) (2)),Colors.RGB((int) (155),(int) (155),(int) (0)));
 };
_btnhome2.setBackground(_drawable.getObject());
if ((_btnhome3.getEnabled()==Common.False)) { 
_drawable.Initialize2(Colors.RGB(230,230,230),Common.DipToCurrent((int) (25)),Common.DipToCurrent((int) (2)),Colors.Red);
 }else {
_drawable.Initialize2(Colors.RGB(230,230,230),Common.DipToCurrent((int) (25)),Common.DipToCurrent((int) (2)),Colors.RGB((int) (155),(int) (155),(int) (0)));
 };
_btnhome3.setBackground(_drawable.getObject());
if ((_btnhome4.getEnabled()==Common.False)) { 
_drawable.Initialize2(Colors.RGB(230,230,230),Common.DipToCurrent((int) (25)),Common.DipToCurrent((int) (2)),Colors.Red);
 }else {
_drawable.Initialize2(Colors.RGB(230,230,230),Common.DipToCurrent((int) (25)),Common.DipToCurrent((int) (2)),Colors.RGB((int) (155),(int) (155),(int) (0)));
 };
_btnhome4.setBackground(_drawable.getObject());
ColorDrawable _versionbg = new ColorDrawable();
// In the light theme the version label uses a smaller 12 dip radius and 1 dip border, not the 25
// and 2 used on the buttons.
_versionbg.Initialize2(mainpublic._colortertiary,Common.DipToCurrent((int) (12)),Common.DipToCurrent((int) (1)),Colors.RGB((int) (155),(int) (155),(int) (99)));
_root.setColor(mainpublic._colortertiary);
_lblversion.setColor(mainpublic._colortertiary);
_lblversion.setTextColor(mainpublic._fontcolor);
_lblversion.setBackground(_versionbg.getObject());
 };
return "";
}
public String  _shownotifsui() throws Exception{
// The notifications UI is prepared before the collection refresh is called.
_preparenotifsui();
_collectionsref._refresh();
return "";
}

public void  _showwaitdialog() throws Exception{
// The resumable sub starts here and runs only until its first pause, so this method can return
// before the wait dialog's work has finished.
ResumableSub_showWaitDialog rsub = new ResumableSub_showWaitDialog(this);
rsub.resume(ba, null);
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only SHOWNOTIFSUI is dispatched by name; any other name returns SubNotFound. The sender is
// stored first so the called sub can read it.
if (BA.fastSubCompare(sub, "SHOWNOTIFSUI"))
 return _shownotifsui();
return BA.SubDelegator.SubNotFound;
}
public void  _jobdone(ir.m88.n_v8.httpjob _j) throws Exception{
}
public void  _msgbox_result(int _result) throws Exception{
}
}
