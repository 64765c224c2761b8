package ir.m88.n_v8;

import android.app.Activity;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

import java.lang.ref.WeakReference;

public class frmreportsmenunew extends Activity implements B4AActivity{
	public static String reportTitle = "";
	public static String reportSubtitle = "";
	public static String reportKey = "";
	public static String reportSource = "";
	public static B4XViewWrapper.XUI xui;
	public static List groupList;
	public static String reportCategory = "";
	public static String emptyText = "";
	public static List fieldList;
	public static List reportColumns;
	public static List groupItems;
	public static frmreportsmenunew mostCurrent;
	public static BA processBA;
	ActivityWrapper _activity;
	BA activityBA;
	public ScrollViewWrapper mainScrollView = null;

	private static class ResumeMessage implements Runnable {
	    private final WeakReference<Activity> activity;
	    public ResumeMessage(Activity activity) {
	        this.activity = new WeakReference<Activity>(activity);
	    }
	    @Override
	    public void run() {
	        frmreportsmenunew mc = mostCurrent;
	        if (mc == null || mc != activity.get())
	            return;
	        processBA.setActivityPaused(false);
	        BA.LogInfo("** Activity (frmreportsmenunew) Resume **");
		    if (mc != mostCurrent)
	            return;
	        processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
	    }
	}

	public static class ResumableSub_LoadMainMenu extends BA.ResumableSub {
		public ResumableSub_LoadMainMenu(ir.m88.n_v8.frmreportsmenunew parent) {
			this.parent = parent;
		}
		ir.m88.n_v8.frmreportsmenunew parent;
		String _url = "";
		anywheresoftware.b4a.objects.B4XViewWrapper _pnlbackground = null;
		int _ypos = 0;
		anywheresoftware.b4a.objects.ButtonWrapper _btnback = null;
		anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
		anywheresoftware.b4a.objects.LabelWrapper _lblx2 = null;
		anywheresoftware.b4a.objects.LabelWrapper _lblx = null;
		ir.m88.n_v8.httpjob _job = null;
		anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
		anywheresoftware.b4a.objects.collections.Map _root3 = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
			try {
			        while (true) {
			            switch (state) {
			                case -1:
			                    return;

			                case 0:
			                    this.state = 1;
			                    break;

			case 1:
			this.state = 4;
			if ((frmreportsmenunew.reportTitle).equals("")) { 
				this.state = 3;
			}
			break;

case 3:
			this.state = 4;
			return;

case 4:
			this.state = 7;
			if (!(frmreportsmenunew.reportKey).equals("") && !(frmreportsmenunew.reportSource).equals("")) { 
				break;
			}
			this.state = 6;
			break;

case 6:
			this.state = 7;
			frmreportsmenunew.xui.MsgboxAsync(frmreportsmenunew.processBA,BA.ObjectToCharSequence("url not selected \u0622\u062f\u0631\u0633 \u0633\u0631\u0648\u0631 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a"),BA.ObjectToCharSequence("URL Error"));
			return;

case 7:
			this.state = 8;
			_url = "http://"+frmreportsmenunew.reportKey+":"+frmreportsmenunew.reportSource+"/CallMenu?token="+frmreportsmenunew.reportTitle+"&ROMode=jSoN1&LoginID="+frmreportsmenunew.reportSubtitle+"&CompID=0&Intrver=2&VipCode="+frmreportsmenunew.reportCategory;
			frmreportsmenunew.mostCurrent.mainScrollView.getPanel().RemoveAllViews();
			_pnlbackground = new anywheresoftware.b4a.objects.B4XViewWrapper();
			_pnlbackground = frmreportsmenunew.xui.CreatePanel(frmreportsmenunew.processBA,"");
			_pnlbackground.setColor(Colors.White);
			frmreportsmenunew.mostCurrent.mainScrollView.getPanel().AddView((View)(_pnlbackground.getObject()),(int) (0),(int) (0),frmreportsmenunew.mostCurrent.mainScrollView.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2000)));
			_ypos = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
			_btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
			_btnback.Initialize(frmreportsmenunew.mostCurrent.activityBA,"btnBackToHome");
			_btnback.setText(BA.ObjectToCharSequence("\ud83d\udd19 \u0628\u0627\u0632\u06af\u0634\u062a \u0628\u0647 \u062e\u0627\u0646\u0647  "));
			_btnback.setTextColor(Colors.White);
			_btnback.setTextSize((float) (16));
			_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
			_cd.Initialize2(Colors.RGB((int) (220),(int) (53),(int) (69)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (0),Colors.Transparent);
			_btnback.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
			frmreportsmenunew.mostCurrent.mainScrollView.getPanel().AddView((View)(_btnback.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_ypos,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
			_ypos = (int) (_ypos+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
			_lblx2 = new anywheresoftware.b4a.objects.LabelWrapper();
			_lblx2.Initialize(frmreportsmenunew.mostCurrent.activityBA,"");
			_lblx2.setText(BA.ObjectToCharSequence(frmreportsmenunew.emptyText));
			_lblx2.setTextColor(Colors.Black);
			frmreportsmenunew.mostCurrent.mainScrollView.getPanel().AddView((View)(_lblx2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_ypos,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
			_ypos = (int) (_ypos+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
			_lblx = new anywheresoftware.b4a.objects.LabelWrapper();
			_lblx.Initialize(frmreportsmenunew.mostCurrent.activityBA,"lblx");
			_lblx.setText(BA.ObjectToCharSequence("\u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u062a\u0627 \u0645\u0646\u0648 \u062f\u0631\u06cc\u0627\u0641\u062a \u0634\u0648\u062f..."));
			_lblx.setColor(Colors.Black);
			frmreportsmenunew.mostCurrent.mainScrollView.getPanel().AddView((View)(_lblx.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_ypos,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
			_job = new ir.m88.n_v8.httpjob();
			_job._initialize(frmreportsmenunew.processBA,"LoadMainMenu",frmreportsmenunew.getObject());
			_job.download(_url);
			// resumes in state 33 once the job has finished
			anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", frmreportsmenunew.processBA, this, (Object)(_job));
			this.state = 33;
			return;

case 8:
			this.state = 32;
			if (_job.success) { 
				this.state = 10;
			}else {
				this.state = 31;
			}
			break;

case 10:
			this.state = 11;
			_btnback.RemoveView();
			_lblx.RemoveView();
			_lblx2.RemoveView();
			_pnlbackground.RemoveAllViews();
			break;

case 11:
			this.state = 29;
			this.catchState = 28;
			this.state = 13;
			break;

case 13:
			this.state = 14;
			this.catchState = 28;
			_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
			_parser.Initialize(_job.getString());
			_root3 = new anywheresoftware.b4a.objects.collections.Map();
			_root3 = _parser.NextObject();
			break;

case 14:
			this.state = 17;
			if (_root3.ContainsKey((Object)("Groups"))) { 
				this.state = 16;
			}
			break;

case 16:
			this.state = 17;
			frmreportsmenunew.groupList = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root3.Get((Object)("Groups"))));
			break;

case 17:
			this.state = 20;
			if (_root3.ContainsKey((Object)("Reports"))) { 
				this.state = 19;
			}
			break;

case 19:
			this.state = 20;
			frmreportsmenunew.fieldList = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root3.Get((Object)("Reports"))));
			break;

case 20:
			this.state = 23;
			if (_root3.ContainsKey((Object)("Params"))) { 
				this.state = 22;
			}
			break;

case 22:
			this.state = 23;
			frmreportsmenunew.reportColumns = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root3.Get((Object)("Params"))));
			break;

case 23:
			this.state = 26;
			if (_root3.ContainsKey((Object)("Options"))) { 
				this.state = 25;
			}
			break;

case 25:
			this.state = 26;
			frmreportsmenunew.groupItems = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root3.Get((Object)("Options"))));
			break;

case 26:
			this.state = 29;
			frmreportsmenunew._loadmenuitems();
			frmreportsmenunew._loadreportfields();
			break;

case 28:
			this.state = 29;
			this.catchState = 0;
			frmreportsmenunew.xui.MsgboxAsync(frmreportsmenunew.processBA,BA.ObjectToCharSequence("\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0645\u0646\u0648\u0647\u0627"),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
			break;

case 29:
			this.state = 32;
			this.catchState = 0;
			break;

case 31:
			this.state = 32;
			_lblx.setText(BA.ObjectToCharSequence("\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0645\u0646\u0648"));
			frmreportsmenunew._showerror(_job.errorMessage,BA.ObjectToString(_job));
			break;

case 32:
			this.state = -1;
			_job._release();
			break;

		case 33:
			this.state = 8;
			_job = (ir.m88.n_v8.httpjob) result[0];
			break;

		default:
			break;

		            }
		        }
			} catch (Exception e) {
				if (this.catchState == 0) {
					throw e;
				}
				this.state = this.catchState;
				frmreportsmenunew.processBA.setLastException(e);
			}
			}
		    }
		}
}
