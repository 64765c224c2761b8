package ir.m88.n_v8;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
	// Shows the "frmDialogWellcom" layout in the dialog, fills its label and logs the dialog's result.
	public static class ResumableSub_showWaitDialog extends BA.ResumableSub {

		public ResumableSub_showWaitDialog(ir.m88.n_v8.b4xmainpage parent) {
			this.parent = parent;
		}
		ir.m88.n_v8.b4xmainpage parent;
		B4XViewWrapper _v = null;
		Object _res = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (this.state) {
					case -1:
						return;
					case 0:
						this.state = -1;
						parent.dialog2._initialize(ba,parent.root);
						_v = new B4XViewWrapper();
						_v = parent.xui.CreatePanel(ba,"");
						// Left and top are 20dip, width is 90% of the current activity width (for
						// example 972 px on a 1080 px wide screen) and height is 380dip.
						_v.SetLayoutAnimated((int) (0),parent.__c.DipToCurrent((int) (20)),parent.__c.DipToCurrent((int) (20)),parent.__c.PerXToCurrent((float) (90),ba),parent.__c.DipToCurrent((int) (380)));
						_v.LoadLayout("frmDialogWellcom",ba);
						parent.dialog2.resultCode = (int) (0);
						parent.dialog2.margin = parent.__c.DipToCurrent((int) (20));
						_res = parent.dialog2.showDialog(_v,"","","");
						// The label text is set only after showDialog has been called.
						parent._labfrmdialogwellcom.setText(BA.ObjectToCharSequence("check for menu \n"+mainpublic._texts[(int) (115)]+"\n"+mainpublic._texts[(int) (35)]));
						parent.__c.LogImpl("820316177",BA.ObjectToString(_res),0);
						// Sleep(0) yields once. The next resume enters case 1, which sets state -1
						// and ends the sub.
						parent.__c.Sleep(ba,this,(int) (0));
						this.state = 1;
						return;
					case 1:
						this.state = -1;
						break;
				}
			}
		}
	}
public Common __c = null;
public B4XViewWrapper root = null;
public B4XViewWrapper.XUI xui = null;
public LabelWrapper _labfrmdialogwellcom = null;
public b4xdialog dialog2 = null;
public mainpublic publicModule = null;
}
