/*
 * Filters typed or pasted text for a money field. It allows only digits and one dot, at most two
 * digits after the dot, no leading dot and no digit after a lone "0". The whole text that would
 * result from the edit must also parse as a double no greater than 9999999.99.
 */
package app.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 设置输入数字
 * 限定输入的位数
 */
public class DecimalInputFilter implements InputFilter {
    /**
     * Matches any run of digits and dots, including several dots, so the dot count is checked
     * separately below.
     */
    Pattern p = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceStr = source.toString();
        String destText = dest.toString();
        // An empty source is a deletion, and returning "" lets it go ahead.
        if (TextUtils.isEmpty(sourceStr)) {
            //内容改动
            return "";
        } else {
            Matcher matcher = p.matcher(source);
            if (destText.contains(".")) {
                if (!matcher.matches()) {
                    //不匹配
                    return "";
                } else if (TextUtils.equals(".", source.toString())) {
                    //不允许输入第二个"."
                    return "";
                } else {
                    int dotIndex = destText.indexOf(".");
                    // Counts how far the edit's end lies past the dot. For dest "12.34" with the
                    // cursor at the end, dend is 5 and dotIndex is 2, so beyond is 3 and the input
                    // is refused; an edit before the dot gives a negative value and passes.
                    int beyond = dend - dotIndex;
//                    限制小数点后最多为两位的小数
                    if (beyond > 2)
                        return dest.subSequence(dstart, dend);
                }
            } else if (!matcher.matches()) {
                //非小数点无法输入非数字
                return "";
            } else {
                boolean isDot = TextUtils.equals(".", source.toString());
                if (isDot && TextUtils.isEmpty(destText)) {
                    //不允许第一个数输入"."
                    return "";
                }
                boolean isZero = TextUtils.equals("0", destText);
                // This holds only when the whole field is exactly "0", so "0" may be followed by
                // "." but not by another digit.
                if (!isDot && isZero) {
                    //不之允许在0后面输入数字
                    return "";
                }
            }
            // The limit is checked on the text as it would read after the edit.
            String resultText = destText.substring(0, dstart) + sourceStr + destText.substring(dend);
            double desNumber;
            try {
                desNumber = Double.parseDouble(resultText);
            } catch (NumberFormatException e) {
                // A paste such as "5.5" into "1.2" passes the pattern but gives "1.25.5", which
                // fails to parse and is cancelled here.
                return dest.subSequence(dstart, dend);
            }
//            限定输入的整数位数
            if (desNumber > 9999999.99) {
                return dest.subSequence(dstart, dend);
            } else {
                return sourceStr;
            }
        }
    }

}
