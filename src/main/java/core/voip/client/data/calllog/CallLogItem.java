/*
 * Holds one logged call as an immutable record: number, contact name, start time in epoch
 * milliseconds, duration in seconds and a direction code. toString renders the line that the lists
 * display.
 */
package core.voip.client.data.calllog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One call in the call log.
 */
public class CallLogItem {
    public static final int INCOMING = 1;
    public static final int OUTGOING = 2;
    public static final int MISSED = 3;

    private final String number;
    private final String contactName;
    private final long time;
    private final int duration;
    private final int direction;

    public CallLogItem(String number, String contactName, long time, int duration, int direction) {
        this.number = number;
        this.contactName = contactName;
        this.time = time;
        this.duration = duration;
        this.direction = direction;
    }

    public String getNumber() {
        return number;
    }

    /** True when the contacts hold a name for the number. */
    public boolean isKnownContact() {
        // A name equal to the number counts as unknown; name "5551234" with number "5551234"
        // returns false.
        return contactName != null && contactName.length() > 0 && !contactName.equals(number);
    }

    public int getDuration() {
        return duration;
    }

    /** The time, direction and duration, as the lists show them. */
    @Override
    public String toString() {
        // Any direction code other than INCOMING or OUTGOING prints as "Missed", including codes
        // outside 1 to 3.
        String kind = direction == INCOMING ? "Incoming" : direction == OUTGOING ? "Outgoing" : "Missed";
        // A duration of 125 prints as "02:05"; 3700 prints as "61:40", because minutes are not
        // capped at 60.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(time)) + "  " + kind
                + "  " + String.format(Locale.US, "%02d:%02d", duration / 60, duration % 60);
    }
}
