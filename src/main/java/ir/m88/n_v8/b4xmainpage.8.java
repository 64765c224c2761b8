package ir.m88.n_v8;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public anywheresoftware.b4a.keywords.Common __c = null;
	public B4XViewWrapper root = null;
	public B4XViewWrapper.XUI xui = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblcountdown = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblversion2 = null;
	public ir.m88.n_v8.clsreport reportModule = null;
	public ir.m88.n_v8.clssetting dialog = null;
	public ir.m88.n_v8.mainpublic publicModule = null;
	public ir.m88.n_v8.b4xpages pages = null;

	// Opens the settings page and hides the other panels one step at a time.
	public static class ResumableSub_btnSetting_Click extends BA.ResumableSub {
		public ResumableSub_btnSetting_Click(ir.m88.n_v8.b4xmainpage parent) {
			this.parent = parent;
		}

		ir.m88.n_v8.b4xmainpage parent;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				switch (state) {
				case -1:
					return;

				case 0:
					this.state = 1;
					parent.publicModule._currentpage = "setting";
					parent.pages._vvvvvvvvvvvvvvvvvvvvvvvv7(ba,"clssetting2");
					parent.dialog._pnlcolor.setVisible(parent.__c.False);
					// Sleep(0) schedules this sub to resume later and the return gives control
					// back, so each visibility change is applied before the next one runs.
					// Resumption continues at the state set just below.
					parent.__c.Sleep(ba,this,(int) (0));
					this.state = 5;
					return;
				case 5:
					this.state = 1;
					parent.dialog._pnlmains.setVisible(parent.__c.True);
					parent.__c.Sleep(ba,this,(int) (0));
					this.state = 6;
					return;
				case 6:
					this.state = 1;
					parent.dialog._pnlserver.setVisible(parent.__c.False);
					parent.__c.Sleep(ba,this,(int) (0));
					this.state = 7;
					return;
				case 7:
					this.state = 1;
					parent.dialog._pnlinfo.setVisible(parent.__c.False);
					parent.__c.Sleep(ba,this,(int) (0));
					this.state = 8;
					return;
				case 8:
					this.state = 1;
					parent.dialog._pnllang.setVisible(parent.__c.False);
					parent.__c.Sleep(ba,this,(int) (0));
					this.state = 9;
					return;
				case 9:
					this.state = 1;
					if (true) break;

				case 1:
					//if
					this.state = 4;
					// The setup scroll view may not exist yet, so it is hidden only when
					// initialized. Otherwise the flow goes straight to state 4.
					if (parent.dialog._scrollview_setup.IsInitialized()==parent.__c.True) {
						this.state = 3;
					}
					if (true) break;

				case 3:
					this.state = 4;
					parent.dialog._scrollview_setup.setVisible(parent.__c.False);
					if (true) break;

				case 4:
					this.state = -1;
					parent.__c.Sleep(ba,this,(int) (0));
					this.state = 10;
					return;
				case 10:
					this.state = -1;
					parent.reportModule._scrollview_rep_grp1.setVisible(parent.__c.True);
					parent.reportModule._scrollviewmenu_rep2.setVisible(parent.__c.False);
					parent.reportModule._scrollviewinput2.setVisible(parent.__c.False);
					parent.reportModule._pnlmain1.setVisible(parent.__c.False);
					// Clears the version label while the settings page is shown.
					parent._lblversion2.setText(BA.ObjectToCharSequence(""));
					parent.dialog._show();
					if (true) break;

				default:
					if (true) break;
				}
			}
		}
	}

	// Downloads the version file; on success shows today's date, otherwise the server's error.
	public static class ResumableSub_checkForUpdates extends BA.ResumableSub {
		public ResumableSub_checkForUpdates(ir.m88.n_v8.b4xmainpage parent) {
			this.parent = parent;
		}

		ir.m88.n_v8.b4xmainpage parent;
		ir.m88.n_v8.httpjob _post1w = null;
		anywheresoftware.b4a.objects.collections.JSONParser _json = null;
		anywheresoftware.b4a.objects.collections.Map _map1 = null;
		String _dts = "";
		String _datex = "";
		String _y = "";
		String _m = "";
		String _d = "";
		String resultTitle = "";
		String resultValue = "";

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				try {
					while (true) {
						switch (state) {
						case -1:
							return;
						case 0:
							this.state = 1;
							// Set before the request and cleared in state 35. The success path,
							// the error path and the outer catch (34) all end there.
							parent.publicModule._isupdating = parent.__c.True;
							if (true) break;

						case 1:
							//try
							this.state = 35;
							this.catchState = 34;
							this.state = 3;
							if (true) break;

						case 3:
							this.state = 4;
							this.catchState = 34;
							parent.publicModule._doget(ba,"http://app.example/uploads/version8.txt","jobVersion","",parent);
							// Waits briefly, then waits for the jobdone event of the module's
							// current job. Resumption happens with that job in result[0].
							parent.__c.Sleep(ba,this,(int) (10));
							this.state = 36;
							return;
						case 36:
							this.state = 4;
							parent.__c.WaitFor("jobdone", ba, this, parent.publicModule._currentjob);
							this.state = 37;
							return;
						case 37:
							this.state = 4;
							_post1w = (ir.m88.n_v8.httpjob) result[0];
							if (true) break;

						case 4:
							//if
							this.state = 32;
							if (_post1w._success==parent.__c.True) {
								this.state = 6;
							} else {
								this.state = 25;
							}
							if (true) break;

						case 6:
							this.state = 7;
							_json = new anywheresoftware.b4a.objects.collections.JSONParser();
							_map1 = new anywheresoftware.b4a.objects.collections.Map();
							_map1.Initialize();
							if (true) break;

						case 7:
							//try
							this.state = 23;
							this.catchState = 22;
							this.state = 9;
							if (true) break;

						case 9:
							this.state = 10;
							this.catchState = 22;
							_json.Initialize(_post1w._getstring());
							_map1 = _json.NextObject();
							parent.publicModule._checkversion(ba,_map1);
							_dts = "";
							_datex = "";
							_y = "";
							_m = "";
							_d = "";
							if (true) break;

						case 10:
							//try
							this.state = 15;
							this.catchState = 14;
							this.state = 12;
							if (true) break;

						case 12:
							this.state = 15;
							this.catchState = 14;
							// Sets the shared date format, so later DateTime.Date calls anywhere
							// use it too. The substrings below depend on it: year is chars 0-3,
							// month 5-6 and day 8-9, with the slashes at 4 and 7 skipped.
							parent.__c.DateTime.setDateFormat("yyyy/MM/dd");
							_datex = parent.__c.DateTime.Date(parent.__c.DateTime.getNow());
							_y = _datex.substring((int) (0),(int) (4));
							_m = _datex.substring((int) (5),(int) (7));
							_d = _datex.substring((int) (8),(int) (10));
							if (true) break;

						// A failure while splitting the date is only logged. The fields keep their
						// empty values and still go to the date formatter.
						case 14:
							this.state = 15;
							this.catchState = 22;
							parent.__c.LogImpl("819595316",BA.NumberToString(118),0);
							if (true) break;

						case 15:
							//try
							this.state = 20;
							this.catchState = 22;
							// The inner try replaces the outer handler (22) for this step. Both
							// handler states (19 and 20) put 22 back.
							this.catchState = 19;
							this.state = 17;
							if (true) break;

						case 17:
							this.state = 20;
							this.catchState = 19;
							_dts = parent.publicModule._formatdate(ba,_y,_m,_d);
							if (true) break;

						case 19:
							this.state = 20;
							this.catchState = 22;
							parent.__c.LogImpl("819595325",BA.NumberToString(119),0);
							if (true) break;

						case 20:
							this.state = 23;
							this.catchState = 22;
							parent.__c.Sleep(ba,this,(int) (0));
							this.state = 38;
							return;
						case 38:
							this.state = 23;
							// The label is built from label entries 5 and 98, the formatted date
							// and the current time.
							parent._lblcountdown.setText(BA.ObjectToCharSequence(parent.publicModule._labels[(int) (5)].trim()+"  "+parent.publicModule._labels[(int) (98)].trim()+" :"+_dts+" "+parent.__c.DateTime.Time(parent.__c.DateTime.getNow())+"  "));
							if (true) break;

						// Any parse or display failure on the success path is logged with the last
						// exception and does not reach the error dialog.
						case 22:
							this.state = 23;
							this.catchState = 34;
							parent.__c.LogImpl("819595338","Err:204,"+BA.ObjectToString(parent.__c.LastException(ba)),0);
							if (true) break;

						case 23:
							this.state = 32;
							this.catchState = 34;
							if (true) break;

						case 25:
							this.state = 26;
							if (true) break;

						case 26:
							//try
							this.state = 31;
							this.catchState = 30;
							this.state = 28;
							if (true) break;

						case 28:
							this.state = 31;
							this.catchState = 30;
							resultTitle = parent.publicModule._geterrormessage(ba,_post1w._errormessage,"",_post1w._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2);
							// Removes a fixed JSON prefix and the closing quote-brace from the
							// error text, leaving the bare value plus a trailing space.
							resultValue = _post1w._errormessage.replace("{\"Modiran\":\"","").replace("\"}"," ");
							// The message box is asynchronous, so the label and the error log are
							// updated at once without waiting for it.
							parent.xui.MsgboxAsync(ba,BA.ObjectToCharSequence(resultTitle+resultValue),BA.ObjectToCharSequence(resultTitle));
							parent._lblcountdown.setText(BA.ObjectToCharSequence(resultTitle+resultValue));
							parent.publicModule._logerror(ba,resultTitle+resultValue,resultTitle,"x:Err:205",(int) (0));
							if (true) break;

						case 30:
							this.state = 31;
							this.catchState = 34;
							parent.__c.LogImpl("819595362",BA.NumberToString(123),0);
							if (true) break;

						case 31:
							this.state = 32;
							this.catchState = 34;
							if (true) break;

						case 32:
							this.state = 35;
							if (true) break;

						case 34:
							this.state = 35;
							// From here on catchState is 0, so an exception in state 35 is
							// rethrown to the caller.
							this.catchState = 0;
							parent.__c.LogImpl("819595371",BA.NumberToString(65),0);
							if (true) break;

						case 35:
							this.state = -1;
							this.catchState = 0;
							parent.publicModule._isupdating = parent.__c.False;
							if (true) break;

						default:
							if (true) break;
						}
					}
				} catch (Exception e) {
					// catchState 0 means no enclosing try, so the exception propagates. Otherwise
					// the flow jumps to the handler state and records the exception so
					// LastException can read it there.
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}

	// Clears the menu items of the current page, both on its parent and in the manager's stored map.
	public static class ResumableSub_ClearCurrentPageMenuItems extends BA.ResumableSub {
		public ResumableSub_ClearCurrentPageMenuItems(ir.m88.n_v8.b4xmainpage parent) {
			this.parent = parent;
		}

		ir.m88.n_v8.b4xmainpage parent;
		anywheresoftware.b4j.object.JavaObject _jomanager = null;
		anywheresoftware.b4a.objects.collections.Map _mapmenuitems = null;
		String _pageid = "";
		anywheresoftware.b4a.objects.collections.List _lst = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				try {
					while (true) {
						switch (state) {
						case -1:
							return;
						case 0:
							this.state = 1;
							if (true) break;

						case 1:
							//try
							this.state = 16;
							this.catchState = 15;
							this.state = 3;
							if (true) break;

						case 3:
							this.state = 4;
							this.catchState = 15;
							// Clears the menu shown on the page's parent first. After 50 ms it
							// also clears the list stored for this page in the manager.
							parent.pages._vvvvvvvvvvvvvvvvvvvvvvv7(ba)._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(parent.root).Parent.MenuItems.Clear();
							parent.__c.Sleep(ba,this,(int) (50));
							this.state = 17;
							return;
						case 17:
							this.state = 4;
							_jomanager = new JavaObject();
							_jomanager = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), parent.pages._vvvvvvvvvvvvvvvvvvvvvvv7(ba));
							_mapmenuitems = new Map();
							// Reads the manager's mMenuItems field by reflection. It maps page ids
							// to their menu item lists.
							_mapmenuitems = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _jomanager.GetField("mMenuItems"));
							_pageid = parent.pages._getpageid(ba,parent);
							if (true) break;

						case 4:
							//if
							this.state = 13;
							// Nothing is cleared when the map is uninitialized or has no entry for
							// this page id.
							if (_mapmenuitems.IsInitialized() && _mapmenuitems.ContainsKey((Object)(_pageid))) {
								this.state = 6;
							}
							if (true) break;

						case 6:
							this.state = 7;
							_lst = new List();
							_lst = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _mapmenuitems.Get((Object)(_pageid)));
							if (true) break;

						case 7:
							//if
							this.state = 12;
							if (_lst.IsInitialized()) {
								this.state = 9;
							}
							if (true) break;

						case 9:
							this.state = 12;
							// Clears the stored list in place. The map entry stays, now holding an
							// empty list.
							_lst.Clear();
							if (true) break;

						case 12:
							this.state = 13;
							if (true) break;

						case 13:
							this.state = 16;
							if (true) break;

						// Any exception in this sub is swallowed without logging.
						case 15:
							this.state = 16;
							this.catchState = 0;
							if (true) break;

						case 16:
							this.state = -1;
							this.catchState = 0;
							if (true) break;

						default:
							if (true) break;
						}
					}
				} catch (Exception e) {
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}

	public static class ResumableSub_GetMenu_input extends BA.ResumableSub {
		public ResumableSub_GetMenu_input(ir.m88.n_v8.b4xmainpage parent) {
			this.parent = parent;
		}

		ir.m88.n_v8.b4xmainpage parent;
		/**
		 * Loop bounds are kept as fields, like the other locals, so they keep their values when
		 * the sub yields and resumes.
		 */
		int limit72;
		int step72;

		ir.m88.n_v8.httpjob _post22 = null;
		anywheresoftware.b4a.objects.collections.JSONParser _json = null;
		anywheresoftware.b4a.objects.collections.Map _map1 = null;
		String _pss = "";
		String _xxzz = "";
		String _fxx = "";
		int _i = 0;
		ir.m88.n_v8.httpjob _post4 = null;
		String _dts = "";
		String _datex = "";
		String _y = "";
		String _m = "";
		String _d = "";
	}
}
