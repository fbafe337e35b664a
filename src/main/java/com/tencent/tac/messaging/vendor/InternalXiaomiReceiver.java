/*
 * Receives Xiaomi push callbacks and forwards each one to ReceiverBridge with its title,
 * description, extra text and the channel tag "xiaomi". Pass-through messages carry no message id,
 * while clicked and arrived notifications also pass the message id. Only the arrival path rewrites
 * the extra text into JSON through parseExtras. The other two paths forward the extra object's
 * plain toString form, or an empty string when there is no extra.
 */
package com.tencent.tac.messaging.vendor;

import android.content.Context;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class InternalXiaomiReceiver extends PushMessageReceiver {

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.d("xiaomi", message.toString());
        String extra = "";
        if (message.getExtra() != null) {
            extra = message.getExtra().toString();
        }

        ReceiverBridge.handlePassThroughMessage(context, message.getTitle(), message.getDescription(), extra, "xiaomi");
    }


    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.d("xiaomi", message.toString());
        String extra = "";
        if (message.getExtra() != null) {
            extra = message.getExtra().toString();
        }

        ReceiverBridge.handleNotificationClicked(context, message.getTitle(), message.getDescription(), extra, message.getMessageId(), "xiaomi");
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.d("xiaomi", message.toString());
        String extra = "";
        if (message.getExtra() != null) {
            extra = message.getExtra().toString();
        }
        // Arrivals hand on a JSON object string built from the extras rather than the raw text; an
        // empty or unbracketed extra becomes "".
        extra = parseExtras(extra);

        ReceiverBridge.handleNotificationArrived(context, message.getTitle(), message.getDescription(), extra, message.getMessageId(), "xiaomi");
    }

    /**
     * Turns text shaped like {a=1, b=2} into a JSON object of string values. Trace: the braces are
     * stripped to "a=1, b=2", the pattern finds "a=1" and " b=2", and each is trimmed and split on
     * "=", giving {"a":"1","b":"2"}. A repeated key keeps its last value.
     */
    private String parseExtras (String extras){
        JSONObject result = new JSONObject();

        // Anything shorter than two characters or not wrapped in braces yields "" rather than
        // "{}"; an input of exactly "{}" passes and produces "{}".
        if(extras.length() < 2 || !extras.startsWith("{") || !extras.endsWith("}")){
            return "";
        }

        String extraString = extras.substring(1,extras.length() - 1);

        //词组划分.
        String PATTERN = "[^,]+=[^,]+";
        // Each match is a comma-free run that contains "=", so commas are what separate one pair
        // from the next.
        Pattern p = Pattern.compile(PATTERN);
        Matcher m = p.matcher(extraString);

        while (m.find()) {
            String pair = m.group().trim();
            System.out.println("pair is " + pair);
            String[] pairArray = pair.split("=");
            // A fragment whose split leaves no value part is skipped, and any parts after the
            // second are dropped.
            if(pairArray.length > 1){
                String pairKey = pairArray[0].trim();
                String pairValue = pairArray[1].trim();

                try {
                    result.put(pairKey, pairValue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return result.toString();
    }


}
