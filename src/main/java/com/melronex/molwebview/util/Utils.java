package com.melronex.molwebview.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class Utils {

    /**
     * Splits at each ampersand and takes the text between the first and second equals sign as the
     * value. A repeated name keeps its last value, and values are not URL-decoded. A parameter with
     * an empty value or no equals sign is left out, as if it were missing.
     */
    public static Map<String, String> getQueryMap(String query) {
        String[] params = query.split("&");
        Map<String, String> map = new HashMap<String, String>();
        for (String param : params) {
            String name = param.split("=")[0];
            if (param.split("=").length < 2) {
                continue;
            }
            String value = param.split("=")[1];
            map.put(name, value);
        }
        return map;
    }

    /**
     * Reads an asset as UTF-8 and joins its lines with no separator, so line breaks are dropped.
     * On an IOException it returns what was read so far, which is empty if the open failed.
     */
    public String ReadFromfile(String fileName, Context context) {
        BufferedReader in = null;
        String result = "";
        try {
            in = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line = in.readLine();
            while (line != null) {
                result = result.concat(line);
                line = in.readLine();
            }
        } catch (IOException e) {
            return result;
        } finally {
            // The reader is null when opening failed. Errors from closing are ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }

    /**
     * Same as ReadFromfile, for a gzip-compressed asset.
     */
    public String ReadFromfileGzip(String fileName, Context context) {
        BufferedReader in = null;
        String result = "";
        try {
            InputStream is = context.getAssets().open(fileName);
            GZIPInputStream gzis = new GZIPInputStream(is);
            in = new BufferedReader(new InputStreamReader(gzis, "utf8"));
            String line = in.readLine();
            while (line != null) {
                result = result.concat(line);
                line = in.readLine();
            }
        } catch (IOException e) {
            return result;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }

        return result;
    }


}
