/*
 * Holds a url, an order number and payment parameters from a response, and joins those parameters
 * into one query-style string.
 */
package com.garratro.billet.commonlib.data.dtotrain;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Keep
public class Check3dsResponse {
    public String url;
    public String ordernumber;
    public Map<String, String> paymentParams;
    public boolean isParsed = false;

    public String getParamsUrlEncoded(){
        // A null or empty map gives an empty string.
        if(paymentParams == null || paymentParams.size() == 0)
            return "";
        StringBuilder builder = new StringBuilder();
        List<Map.Entry<String, String>> paramsList = new ArrayList<>(paymentParams.entrySet());

        // Pairs are written as key=value, separated by &, in the map's iteration order; for
        // example {a=1, b=2} gives a=1&b=2. Keys and values are appended as they are.
        builder.append(paramsList.get(0).getKey());
        builder.append("=");
        builder.append(paramsList.get(0).getValue());

        for(int i = 1; i < paramsList.size(); i++) {
            builder.append("&");
            builder.append(paramsList.get(i).getKey());
            builder.append("=");
            builder.append(paramsList.get(i).getValue());
        }


        return builder.toString();
    }
}
