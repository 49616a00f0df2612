/*
 * Runs three checks in order: an account id is present, a number is present, and the stored
 * Registration setting reads "Ready to Call", ignoring case and surrounding spaces. Only the first
 * failing check's reason is shown as a toast, and the call is then blocked.
 */
package core.voip.client.call;

import android.content.Context;
import android.widget.Toast;

import com.vx.utils.CheckResult;
import com.vx.utils.SettingsStore;

/**
 * Decides whether a call may be placed, and tells the user why not.
 */
public class CallActionChecker {

    public static CheckResult check(Context context, SettingsStore settings, String accountId,
            String number) {
        String reason = null;
        // trim makes blank input count as missing, so an id of "   " is rejected just like null.
        if (accountId == null || accountId.trim().length() == 0) {
            reason = "No account is set up";
        } else if (number == null || number.trim().length() == 0) {
            reason = "No number to call";
        } else if (!settings.getString("Registration").trim().equalsIgnoreCase("Ready to Call")) {
            reason = "Please Register";
        }
        if (reason != null) {
            Toast.makeText(context, reason, Toast.LENGTH_SHORT).show();
            return CheckResult.CALL_BLOCKED;
        }
        return CheckResult.CALL_ALLOWED;
    }
}
