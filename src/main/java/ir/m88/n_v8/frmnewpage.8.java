package ir.m88.n_v8;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import java.util.Arrays;

public class frmnewpage
        extends B4AClass.ImplB4AClass
        implements BA.SubDelegator
{
    public EditTextWrapper timeEnd = null;
    public EditTextWrapper lastRefresh = null;
    public EditTextWrapper duration = null;
    public LabelWrapper lblStatus = null;
    public boolean isUpdating = false;
    public List itemList = null;
    public String selectedServerName = "";

    public String _sploginserver_itemclick(int position, Object value) throws Exception {
        // With no loaded servers there is nothing to match, so the label is left unchanged.
        if (itemList.getSize() == 0) {
            return "";
        }
        String serverName = BA.ObjectToString(value);
        new Map();
        Map selected = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null);
        new Map();
        BA.IterableList servers = itemList;
        int size = servers.getSize();
        for (int index = 0; index < size; index++) {
            Map server = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) servers.Get(index));
            // The first entry whose name matches wins; if none does, selected stays uninitialized
            // and the label is not updated.
            if (server.Get("name").equals(serverName)) {
                selected = server;
                break;
            }
        }
        if (selected != null && selected.IsInitialized()) {
            String ip = BA.ObjectToString(selected.Get("ip"));
            String port = BA.ObjectToString(selected.Get("port"));
            lblStatus.setText(BA.ObjectToCharSequence("IP: "
                    + Common.SmartStringFormatter("", ip) + " | Port: " + Common.SmartStringFormatter("", port)));
        }
        return "";
    }

    public String _spserver_itemclick(int position, Object value) throws Exception {
        String serverName = BA.ObjectToString(value);
        // the "new server" entry clears the form
        if (serverName.equals("\u0633\u0631\u0648\u0631 \u062c\u062f\u06cc\u062f")) {
            duration.setText(BA.ObjectToCharSequence(""));
            timeEnd.setText(BA.ObjectToCharSequence(""));
            lastRefresh.setText(BA.ObjectToCharSequence(""));
            selectedServerName = "";
        } else {
            // Any other entry is remembered by name so later actions know which server is being
            // edited.
            selectedServerName = serverName;
            _loadServerDetails(serverName);
        }
        return "";
    }

    public String _buildFieldsJson(String name, List values, List fields)
            throws Exception {
        Map map = new Map();
        map.Initialize();
        int last = fields.getSize() - 1;
        for (int index = 0; index <= last; index++) {
            new EditTextWrapper();
            EditTextWrapper field = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
                    (EditText) fields.Get(index));
            // Each field's tag is its key, so two fields with the same tag keep only the later
            // text.
            map.Put(BA.ObjectToString(field.getTag()), field.getText());
        }
        new JSONParser.JSONGenerator().Initialize(map);
        return "";
    }

    public String _txtip_textchanged(String oldText, String newText) throws Exception {
        if (isUpdating) {
            return "";
        }
        if (!timeEnd.getEnabled()) {
            return "";
        }
        // Setting the text below fires this handler again, so the flag makes that nested call
        // return at once; it must be cleared only after the caret is moved.
        isUpdating = true;
        String input = _normalizeInput(newText);
        int last = input.length() - 1;
        String cleaned = "";
        // keep only digits and dots
        for (int pos = 0; pos <= last; pos++) {
            String ch = input.substring(pos, pos + 1);
            if (Common.IsNumber(ch) || ch.equals(".")) {
                cleaned = cleaned + ch;
            }
        }
        // Collapsing repeated dots before trimming means at most one leading dot is left, so a
        // single substring call removes it.
        while (cleaned.contains("..")) {
            cleaned = cleaned.replace("..", ".");
        }
        if (cleaned.startsWith(".")) {
            cleaned = cleaned.substring(1);
        }
        // Trailing empty pieces are dropped by the split, so "192.168." gives two parts; the
        // trailing-dot check below restores the dot.
        String[] parts = Regex.Split("\\.", cleaned);
        // at most four octets
        if (parts.length > 4) {
            String[] firstFour = new String[4];
            Arrays.fill(firstFour, "");
            for (int index = 0; index <= 3; index++) {
                firstFour[index] = parts[index];
            }
            parts = firstFour;
        }
        int lastPart = parts.length - 1;
        String result = "";
        for (int index = 0; index <= lastPart; index++) {
            String part = parts[index];
            if (part.length() > 0) {
                // Each octet keeps its first three digits and then drops leading zeros, so "0071"
                // becomes "7".
                if (part.length() > 3) {
                    part = part.substring(0, 3);
                }
                int octet = (int) Double.parseDouble(part);
                if (octet > 255) {
                    octet = 255;
                }
                part = BA.NumberToString(octet);
            }
            if (index > 0) {
                result = result + ".";
            }
            result = result + part;
        }
        // A typed dot is kept only while another octet can still follow, so "1.2.3.4." loses its
        // last dot.
        if (cleaned.endsWith(".") && parts.length < 4) {
            result = result + ".";
        }
        timeEnd.setText(BA.ObjectToCharSequence(result));
        // Rewriting the text moves the caret, so it is put back at the end to let typing continue.
        timeEnd.setSelectionStart(result.length());
        isUpdating = false;
        return "";
    }

    public String _txtport_textchanged(String oldText, String newText) throws Exception {
        if (isUpdating) {
            return "";
        }
        if (!lastRefresh.getEnabled()) {
            return "";
        }
        isUpdating = true;
        String input = _normalizeInput(newText);
        int last = input.length() - 1;
        String cleaned = "";
        // keep only digits
        for (int pos = 0; pos <= last; pos++) {
            String ch = input.substring(pos, pos + 1);
            if (Common.IsNumber(ch)) {
                cleaned = cleaned + ch;
            }
        }
        // A lone "0" is kept, so clearing to zero is still possible; "0080" becomes "80".
        while (cleaned.startsWith("0") && cleaned.length() > 1) {
            cleaned = cleaned.substring(1);
        }
        // Example: "123456" is cut to "12345", which is within range, while "99999" is clamped to
        // "65535".
        if (cleaned.length() > 5) {
            cleaned = cleaned.substring(0, 5);
        }
        if (cleaned.length() > 0) {
            int port = (int) Double.parseDouble(cleaned);
            if (port > 65535) {
                cleaned = "65535";
            } else if (port < 1 && !cleaned.equals("0")) {
                cleaned = "1";
            }
        }
        lastRefresh.setText(BA.ObjectToCharSequence(cleaned));
        lastRefresh.setSelectionStart(cleaned.length());
        isUpdating = false;
        return "";
    }

    public String _showServerAddress(LabelWrapper label, Map server)
            throws Exception {
        label.setText(BA.ObjectToCharSequence("IP: " + BA.ObjectToString(server.Get("ip")) + " | Port: "
                + BA.ObjectToString(server.Get("port"))));
        return "";
    }

    @Override
    public Object callSub(String subName, Object sender, Object[] args) throws Exception {
        // The sender is stored before dispatch so the called sub can read it.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(subName, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        // Only B4XPAGE_CREATED is routed here; every other name reports that the sub was not
        // found.
        return BA.SubDelegator.SubNotFound;
    }

    public void _jobdone(httpjob job) throws Exception {}

    /**
     * These fields keep the login flow's locals and loop position alive across each wait and
     * resume.
     */
    public static class ResumableSub_btnDoLogin_Click
            extends BA.ResumableSub
    {
        public ResumableSub_btnDoLogin_Click(frmnewpage parent)
        {
            this.parent = parent;
        }
        frmnewpage parent;
        BA.IterableList group20;
        int groupLen20;
        int index20;
        EditTextWrapper _txtusername = null;
        EditTextWrapper _txtpassword = null;
        SpinnerWrapper _sploginserver = null;
        String _username = "";
        String _password = "";
        String _selectedservername = "";
        Map _serverinfo = null;
        Map _serveritem = null;
        String _serverip = "";
        String _serverport = "";
        String _loginurl = "";
        httpjob _job = null;
        String _jsonresponse = "";
        JSONParser _parser = null;
        Map _rootmap = null;
        Object _modirandata = null;
        List _modiranlist = null;
        Map _userinfo = null;
        String _errorcode = "";
        String _errormsg = "";
        Map _roote = null;
        String _modiranvalue = "";
        String _servererror = "";
        String _networkerror = "";
    }
}
