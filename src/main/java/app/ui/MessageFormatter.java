/*
 * Fills %s placeholders with the arguments in order, tolerating bad arguments. A null argument
 * becomes "null". An argument whose toString throws is logged and replaced by a marker naming its
 * class, its identity hash and the exception class. Surplus arguments are appended in square
 * brackets, and surplus placeholders stay as a literal %s.
 */
package app.ui;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class MessageFormatter {
    public static String formatMessage(String str, Object... objArr) {
        for (int i = 0; i < objArr.length; i++) {
            Object obj = objArr[i];
            String text;
            if (obj == null) {
                text = "null";
            } else {
                try {
                    text = obj.toString();
                } catch (Exception e) {
                    String objectId = obj.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(obj));
                    Logger.getLogger("com.google.common.base.Strings")
                            .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                            "Exception during lenientFormat for ".concat(objectId), e);
                    text = new StringBuilder("<").append(objectId).append(" threw ").append(e.getClass().getName()).append(">").toString();
                }
            }
            // The caller's array is overwritten with these strings.
            objArr[i] = text;
        }
        StringBuilder sb = new StringBuilder(str.length() + (objArr.length * 16));
        int i2 = 0;
        int i = 0;
        while (i < objArr.length) {
            int iIndexOf = str.indexOf("%s", i2);
            if (iIndexOf == -1) {
                break;
            }
            sb.append((CharSequence) str, i2, iIndexOf);
            sb.append(objArr[i]);
            i++;
            i2 = iIndexOf + 2;
        }
        // For "x %s" with 1 and 2 the result is "x 1 [2]"; for "a %s b %s" with only 1 it is "a 1
        // b %s".
        sb.append((CharSequence) str, i2, str.length());
        if (i < objArr.length) {
            sb.append(" [");
            sb.append(objArr[i]);
            for (int i4 = i + 1; i4 < objArr.length; i4++) {
                sb.append(", ");
                sb.append(objArr[i4]);
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
