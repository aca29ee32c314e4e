package com.allefen.QDay.Setting;

public class SplitText {
    /**
     * Groups the digits of a whole number by thousands: "12000" gives "12,000" and "-1500" gives
     * "-1,500". Text that is not a whole number comes back unchanged, and null as "".
     */
    public static String GetOKPrice(String number) {
        if (number == null)
            return "";
        String s = number.trim();
        String sign = "";
        if (s.startsWith("-")) {
            sign = "-";
            s = s.substring(1);
        }
        if (s.isEmpty() || !s.matches("[0-9]+"))
            return number;
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (i > 0 && (s.length() - i) % 3 == 0)
                out.append(',');
            out.append(s.charAt(i));
        }
        return sign + out;
    }
}
