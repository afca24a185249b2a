/*
 * Restricts an EditText to money amounts.
 */
package com.peltabex.stores.util;

import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import java.util.Arrays;

/**
 * 输入框工具
 */
public class EdittextUtil {

    /**
     * Money input: digits with at most two decimals and no leading zeros ("0.5" passes, ".5", "05" and "1.234" don't).
     */
    public static void setPricePoint(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        InputFilter[] old = editText.getFilters();
        // Appended, so earlier filters such as a length limit stay.
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = (source, start, end, dest, dstart, dend) -> {
            // The text as it would be after the edit is checked. With "1.2" and "3" typed at the
            // end, "1.23" passes, while "1.234" fails and returning "" drops the typed text. Empty
            // text matches, so clearing stays allowed.
            String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
            return result.matches("((0|[1-9]\\d*)(\\.\\d{0,2})?)?") ? null : "";
        };
        editText.setFilters(filters);
    }
}
