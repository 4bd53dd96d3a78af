/*
 * Joins strings by plain concatenation or by appending to a caller's StringBuilder, maps a float
 * linearly, and fetches one item from an entry source. The methods keep no state and never call
 * one another.
 */
package app.util;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.codec.DeviceCapabilities;

import i.m.b.d;

/*
  Shared helpers for string building and linear value mapping
 */
public class StringUtils {
    /**
     * Computes min2 + (v - min) * factor, so factor is a slope, not an upper bound; for v=5,
     * min=2, factor=3, min2=10 the result is 10 + 9 = 19.
     */
    public static float mapRange(float v, float min, float factor, float min2) {
        return min2 + ((v - min) * factor);
    }

    // Null checks report the given expression text for each value
    public static Object getListItem(DeviceCapabilities.EntrySource source, String entriesExpression, int index, String itemExpression) {
        DeviceCapabilities.Entries entries = source.getEntries();
        d.a(entries, entriesExpression);
        Object item = entries.getItems().get(index);
        d.a(item, itemExpression);
        return item;
    }

    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        // The builder is changed in place, and the returned text holds all it held before, not
        // only the label.
        sb.append(recyclerView.exceptionLabel());
        return sb.toString();
    }

    public static String concatWithIndex(String str, int index) {
        return str + index;
    }

    public static String concatWithFragment(String str, Fragment fragment, String str2) {
        // Concatenation turns fragment into its toString() text and any null argument into "null".
        return str + fragment + str2;
    }

    public static String concat(String str, String str2) {
        return str + str2;
    }

    public static String concat3(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    public static String appendPair(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
    }
}
