/*
 * Formats counts in short form with a metric suffix (1_234_567 becomes "1.2M"), and formats the
 * current time with a given SimpleDateFormat pattern in the English locale.
 */
package app.prefs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class FormatUtils {

  public static final NavigableMap<Long, String> suffixes = new TreeMap<>();

  static {
    suffixes.put(1_000L, "K");
    suffixes.put(1_000_000L, "M");
    suffixes.put(1_000_000_000L, "G");
    suffixes.put(1_000_000_000_000L, "T");
    suffixes.put(1_000_000_000_000_000L, "P");
    suffixes.put(1_000_000_000_000_000_000L, "E");
  }

  public static String formatCount(long value) {
    //Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
    if (value == Long.MIN_VALUE) {
      return formatCount(Long.MIN_VALUE + 1);
    }
    if (value < 0) {
      return "-" + formatCount(-value);
    }
    if (value < 1000) {
      return Long.toString(value); //deal with easy case
    }

    // floorEntry picks the largest threshold not above the value; for 1_234_567 that is 1_000_000
    // with "M".
    Map.Entry<Long, String> e = suffixes.floorEntry(value);
    Long divideBy = e.getKey();
    String suffix = e.getValue();

    // For 1_234_567 this is 12, and 12 / 10d = 1.2 differs from 12 / 10 = 1, giving "1.2M". For
    // 123_456 it is 1234, which is not below 100, giving "123K". For 1_000 it is 10, a whole 1.0,
    // giving "1K".
    long truncated = value / (divideBy / 10); //the number part of the output times 10
    boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
    return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
  }

  public static String formatDate(String pattern) {
    Date currentTime = new Date();
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
    return simpleDateFormat.format(currentTime);
  }
}
