package ir.m88.n_v8;

import android.app.Activity;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

public class frmreportsmenunew extends Activity implements B4AActivity{
	// Rows of maps with the keys PrgID, PrgName, RGID and RGName
	public static List reportGroups;
	public static String headerText = "";
	public static String selectedProjectId = "";
	public static frmreportsmenunew mostCurrent;
	public static BA processBA;

	/**
	 * Adds one 60dip project card at the given top. Callers advance by the same 60dip per card.
	 */
	public static String addProjectPanel(String projectId, String projectName, int top) throws Exception {
		B4XViewWrapper panel = B4XViewWrapper.XUI.CreatePanel(processBA, "pnlProject");
		// The tag is "project_" followed by the ID, for example project_7.
		panel.setTag("project_" + projectId);
		int fillColor = Colors.RGB(224, 242, 255);
		int borderWidth = Common.DipToCurrent(2);
		panel.SetColorAndBorder(fillColor, borderWidth, Colors.RGB(33, 150, 243), Common.DipToCurrent(8));
		LabelWrapper label = new LabelWrapper();
		label.Initialize(mostCurrent.activityBA, "");
		label.setText(BA.ObjectToCharSequence("\ud83d\udcc1 " + projectName));
		label.setTextSize(15.0F);
		label.setTextColor(Colors.RGB(13, 71, 161));
		// right, vertically centered
		label.setGravity(21);
		// The label starts 10dip into the card and is 40dip narrower than the scroll view, while
		// the card is 20dip narrower. This leaves 10dip clear on each side.
		panel.AddView(label.getObject(), Common.DipToCurrent(10), Common.DipToCurrent(5),
				mostCurrent.scrollView.getWidth() - Common.DipToCurrent(40), Common.DipToCurrent(50));
		mostCurrent.scrollView.getPanel().AddView((View) panel.getObject(), Common.DipToCurrent(10), top,
				mostCurrent.scrollView.getWidth() - Common.DipToCurrent(20), Common.DipToCurrent(60));
		return "";
	}

	/**
	 * Rebuilds the list with the groups of one project that pass isGroupAllowed. Any exception is
	 * recorded and shown as a toast instead of being thrown to the caller.
	 */
	public static String showProjectGroups(String projectId) throws Exception {
		try {
			// Clearing first keeps one screen's views from stacking on another's.
			mostCurrent.scrollView.getPanel().RemoveAllViews();
			// The 2000dip white panel is added before everything else, so the later views draw
			// above it.
			B4XViewWrapper background = B4XViewWrapper.XUI.CreatePanel(processBA, "");
			background.setColor(-1);
			mostCurrent.scrollView.getPanel().AddView((View) background.getObject(), 0, 0,
					mostCurrent.scrollView.getWidth(), Common.DipToCurrent(2000));
			int top = Common.DipToCurrent(10);
			ButtonWrapper backButton = new ButtonWrapper();
			backButton.Initialize(mostCurrent.activityBA, "btnBackToProjects");
			backButton.setText(BA.ObjectToCharSequence("\ud83d\udd19 \u0628\u0627\u0632\u06af\u0634\u062a \u0628\u0647 \u067e\u0631\u0648\u0698\u0647\u200c\u0647\u0627"));
			backButton.setColor(Colors.RGB(244, 67, 54));
			backButton.setTextColor(-1);
			backButton.setTextSize(16.0F);
			ColorDrawable drawable = new ColorDrawable();
			int backColor = Colors.RGB(220, 53, 69);
			int cornerRadius = Common.DipToCurrent(8);
			drawable.Initialize2(backColor, cornerRadius, 0, 0);
			backButton.setBackground(drawable.getObject());
			mostCurrent.scrollView.getPanel().AddView(backButton.getObject(), Common.DipToCurrent(10), top,
					Common.DipToCurrent(250), Common.DipToCurrent(45));
			LabelWrapper headerLabel = new LabelWrapper();
			headerLabel.Initialize(mostCurrent.activityBA, "");
			headerLabel.setText(BA.ObjectToCharSequence(headerText));
			headerLabel.setTextColor(-16777216);
			mostCurrent.scrollView.getPanel().AddView(headerLabel.getObject(), Common.DipToCurrent(250), top,
					Common.DipToCurrent(200), Common.DipToCurrent(45));
			int rowTop = top + Common.DipToCurrent(60);
			// An empty reportGroups gives last = -1, so the loop does not run and only the back
			// button and header remain.
			int last = reportGroups.getSize() - 1;
			for (int index = 0; index <= last; index++) {
				Map row = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
						(java.util.Map) reportGroups.Get(index));
				// A match needs the stored PrgID to equal projectId by Object.equals, so a numeric
				// PrgID never matches the String argument.
				if (row.Get("PrgID").equals(projectId)) {
					String groupId = BA.ObjectToString(row.Get("RGID"));
					String groupName = BA.ObjectToString(row.Get("RGName"));
					if (isGroupAllowed(groupId)) {
						addGroupPanel(groupId, groupName, rowTop);
						rowTop += Common.DipToCurrent(60);
					}
				}
			}
			// This sets the scroll extent. For example, at density 1 with three groups, rowTop is
			// 10 + 60 + 3*60 = 250, so the height is 270.
			mostCurrent.scrollView.getPanel().setHeight(rowTop + Common.DipToCurrent(20));
			// This is set only after the list is fully built. If anything above throws, the
			// previous selection stays.
			selectedProjectId = projectId;
		} catch (Exception e) {
			processBA.setLastException(e);
			Common.ToastMessageShow(BA.ObjectToCharSequence("\u062e\u0637\u0627 \u062f\u0631 \u0628\u0627\u0631\u06af\u0630\u0627\u0631\u06cc \u06af\u0631\u0648\u0647\u200c\u0647\u0627"),
					false);
		}
		return "";
	}

	public static String showAllGroups() throws Exception {
		// An uninitialized or empty list leaves whatever the scroll view shows unchanged.
		if (reportGroups.IsInitialized() && reportGroups.getSize() != 0) {
			mostCurrent.scrollView.getPanel().RemoveAllViews();
			B4XViewWrapper background = B4XViewWrapper.XUI.CreatePanel(processBA, "");
			background.setColor(-1);
			mostCurrent.scrollView.getPanel().AddView((View) background.getObject(), 0, 0,
					mostCurrent.scrollView.getWidth(), Common.DipToCurrent(2000));
			int top = Common.DipToCurrent(10);
			LabelWrapper titleLabel = new LabelWrapper();
			titleLabel.Initialize(mostCurrent.activityBA, "lbl");
			titleLabel.setText(BA.ObjectToCharSequence("--- \u06af\u0631\u0648\u0647 \u0647\u0627 ---"));
			titleLabel.setColor(-16777216);
			titleLabel.setTextColor(-256);
			// centered
			titleLabel.setGravity(17);
			mostCurrent.scrollView.getPanel().AddView(titleLabel.getObject(), Common.DipToCurrent(10), top,
					mostCurrent.scrollView.getWidth() - Common.DipToCurrent(20), Common.DipToCurrent(50));
			int rowTop = top + Common.DipToCurrent(70);
			BA.IterableList groups = reportGroups;
			int size = groups.getSize();
			for (int index = 0; index < size; index++) {
				Map row = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) groups.Get(index));
				String groupName = BA.ObjectToString(row.Get("RGName"));
				String groupId = BA.ObjectToString(row.Get("RGID"));
				ButtonWrapper groupButton = new ButtonWrapper();
				groupButton.Initialize(mostCurrent.activityBA, "btnGroup");
				groupButton.setText(BA.ObjectToCharSequence("\ud83d\udcc4" + groupName));
				// The tag carries RGID, so the shared btnGroup event can tell the buttons apart.
				groupButton.setTag(groupId);
				mostCurrent.scrollView.getPanel().AddView(groupButton.getObject(), Common.DipToCurrent(10), rowTop,
						mostCurrent.scrollView.getWidth() - Common.DipToCurrent(20), Common.DipToCurrent(50));
				rowTop += Common.DipToCurrent(40);
			}
			int footerTop = rowTop + Common.DipToCurrent(20);
			LabelWrapper footerLabel = new LabelWrapper();
			footerLabel.Initialize(mostCurrent.activityBA, "lbl");
			footerLabel.setText(BA.ObjectToCharSequence("--- \u06af\u0631\u0648\u0647 \u0647\u0627 ---"));
			footerLabel.setColor(-16777216);
			footerLabel.setTextColor(-256);
			footerLabel.setGravity(17);
			mostCurrent.scrollView.getPanel().AddView(footerLabel.getObject(), Common.DipToCurrent(10), footerTop,
					mostCurrent.scrollView.getWidth() - Common.DipToCurrent(20), Common.DipToCurrent(150));
			PanelWrapper panel = mostCurrent.scrollView.getPanel();
			// The height scales with the content. For example, footerTop = 500 gives 750, which
			// also covers the 150dip footer.
			panel.setHeight((int) (footerTop * 1.5));
		}
		return "";
	}

	/**
	 * Lists each allowed project once. The caller must have initialized reportGroups, since
	 * getSize is called without a check.
	 */
	public static String showProjects() throws Exception {
		// Distinct allowed projects: PrgID -> PrgName
		Map projects = new Map();
		projects.Initialize();
		BA.IterableList groups = reportGroups;
		int size = groups.getSize();
		for (int index = 0; index < size; index++) {
			Map row = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) groups.Get(index));
			String projectId = BA.ObjectToString(row.Get("PrgID"));
			String projectName = BA.ObjectToString(row.Get("PrgName"));
			// The first row seen for a PrgID supplies its name. Later rows with the same ID are
			// ignored.
			if (isProjectAllowed(projectId) && !projects.ContainsKey(projectId)) {
				projects.Put(projectId, projectName);
			}
		}
		mostCurrent.scrollView.getPanel().RemoveAllViews();
		B4XViewWrapper background = B4XViewWrapper.XUI.CreatePanel(processBA, "");
		background.setColor(-1);
		mostCurrent.scrollView.getPanel().AddView((View) background.getObject(), 0, 0,
				mostCurrent.scrollView.getWidth(), Common.DipToCurrent(2000));
		int top = Common.DipToCurrent(10);
		ButtonWrapper backButton = new ButtonWrapper();
		backButton.Initialize(mostCurrent.activityBA, "btnBackToHome");
		backButton.setText(BA.ObjectToCharSequence("\ud83d\udd19 \u0628\u0627\u0632\u06af\u0634\u062a \u0628\u0647 \u062e\u0627\u0646\u0647  "));
		backButton.setTextColor(-1);
		backButton.setTextSize(16.0F);
		ColorDrawable drawable = new ColorDrawable();
		int backColor = Colors.RGB(220, 53, 69);
		int cornerRadius = Common.DipToCurrent(8);
		drawable.Initialize2(backColor, cornerRadius, 0, 0);
		backButton.setBackground(drawable.getObject());
		mostCurrent.scrollView.getPanel().AddView(backButton.getObject(), Common.DipToCurrent(10), top,
				Common.DipToCurrent(250), Common.DipToCurrent(45));
		LabelWrapper headerLabel = new LabelWrapper();
		headerLabel.Initialize(mostCurrent.activityBA, "");
		headerLabel.setText(BA.ObjectToCharSequence(headerText));
		headerLabel.setTextColor(-16777216);
		mostCurrent.scrollView.getPanel().AddView(headerLabel.getObject(), Common.DipToCurrent(250), top,
				Common.DipToCurrent(200), Common.DipToCurrent(45));
		int rowTop = top + Common.DipToCurrent(60);
		// Keys follow insertion order, so projects appear in the order of their first row in
		// reportGroups.
		BA.IterableList projectIds = projects.Keys();
		int projectCount = projectIds.getSize();
		for (int index = 0; index < projectCount; index++) {
			String projectId = BA.ObjectToString(projectIds.Get(index));
			addProjectPanel(projectId, BA.ObjectToString(projects.Get(projectId)), rowTop);
			rowTop += Common.DipToCurrent(60);
		}
		mostCurrent.scrollView.getPanel().setHeight(rowTop + Common.DipToCurrent(20));
		return "";
	}
}
