/*
 * Builds an HTML page from asset files, chosen by the "ngay", "thang" and "nam" query parameters
 * of a URL. In head mode one file is picked by reducing those values to a single digit. Otherwise
 * the "month" and "day" files named by the parameters are joined. The chosen fragments are then
 * spliced into the result.jsp template.
 */
package com.melronex.molwebview.util;

import android.content.Context;

import java.net.URL;
import java.util.Map;

public class Config {

    public static final String URL_HOME_HEAD = "file:///android_asset/index_head.jsp";
    public static final String URL_HOME_END = "file:///android_asset/index_end.jsp";

    public static final String SEND_MESSAGE = "sender.example";

    public String loadDataFromUrl(String url, Context context, boolean isHead) {
        String result = "";
        try {
            String pre = "mol/";
            // Values from getQueryMap are not decoded. A missing parameter comes back null,
            // becomes the text "null" in tem, and makes parseInt throw, which leaves result empty.
            Map<String, String> params = Utils.getQueryMap(new URL(url).getQuery());
            String ngay = params.get("ngay");
            String thang = params.get("thang");
            String nam = params.get("nam");

            System.out.println("ngay " + ngay + " thang " + thang + " nam "+nam);

            //Lay ngay sinh Tinh theo so Pitago
            String tem = ngay + thang + nam;
            int pitago =  Integer.parseInt(tem);
            // Sums the decimal digits over and over until one digit remains. For example, 12, 5
            // and 1990 give 1251990, whose digits sum to 27 and then to 9, so year9.jsp is loaded.
            // A joined value beyond int range throws and returns an empty page.
            while (pitago > 9) {
                int total = 0;
                for (int i = 0; i < tem.length(); i++) {
                    total = total + Integer.parseInt(String.valueOf(tem.charAt(i)));
                }
                tem = String.valueOf(total);
                pitago = Integer.parseInt(tem);
            }
            if (isHead) {
                result = this.loadFullHtmlBoiNgaySinh(context, pre + "year" + tem + ".jsp");
            } else {
                result = this.loadFullHtmlBoiNgaySinh(context, pre + "month" + thang + ".jsp", pre + "day" + ngay + ".jsp");
            }
        } catch (Exception e) {
        }
        return result;

    }

    public String loadFullHtml(Context context, String pageChild) {
        String result = "";
        result += new Utils().ReadFromfile("result.jsp", context);
        result += new Utils().ReadFromfile(pageChild, context);
        result += "</div></body></html>";
        return result;
    }

    public String loadFullHtmlBoiNgaySinh(Context context, String... pageChild) {
        String temp = "";
        for (int i = 0; i < pageChild.length; i++) {
            System.out.println(pageChild[i]);
            temp += new Utils().ReadFromfile(pageChild[i], context);
        }
        // Every ### in result.jsp is replaced by the child pages joined in argument order. Lines
        // are joined without newlines, and a missing asset adds empty text.
        String result = new Utils().ReadFromfile("result.jsp", context).replace("###", temp);
        return result;
    }

}
