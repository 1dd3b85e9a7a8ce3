/*
 * Formats a money string with thousands grouping and exactly two decimals.
 */
package app.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MoneyFormat
{
    public static String formatMoney(String moneyText)
    {
        if (TextUtils.isEmpty(moneyText))
            moneyText = "0";
        // An empty or null input is read as "0" and gives "0.00". Non-numeric text throws
        // NumberFormatException.
        BigDecimal bd = new BigDecimal(moneyText);
        DecimalFormat df = new DecimalFormat("###,##0.00");
        // For example, "1234.565" rounds half-up to 1234.57 and formats as "1,234.57".
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return df.format(bd);
    }
}
