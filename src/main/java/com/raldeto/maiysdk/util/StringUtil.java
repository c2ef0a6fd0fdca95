package com.raldeto.maiysdk.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtil {

    public static boolean isEmpty(String text) {
        // Whitespace-only text is not empty.
        return text == null || text.isEmpty();
    }

    /** Puts the text on the clipboard and shows the toast. */
    public static void copyContents(Context context, String text, String toast) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is the clip's label, not its content.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
    }

    /** The number with at most two decimals and no trailing zeros, e.g. "6.550000001" gives "6.55". */
    public static String getSingleDouble2(String number) {
        // HALF_UP turns "2.005" into "2.01". toPlainString keeps "100" as "100" rather than
        // "1E+2". Null throws, and non-numeric text throws NumberFormatException.
        return new BigDecimal(number).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
