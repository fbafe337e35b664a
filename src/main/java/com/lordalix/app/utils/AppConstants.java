package com.lordalix.app.utils;

import com.lordalix.app.messagecenter.bean.MessageCenterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide values shared between screens. They live only in memory and are lost when the
 * process ends.
 */
public class AppConstants {
    /** Text sent along with a share; the player sets it from the audio's subject or description. */
    public static String SHARE_CONENT = "";
    /** Message center entries; one shared list, never null, cleared on logout. */
    public static List<MessageCenterBean.DataBean> dataBeanList = new ArrayList<>();
    /** Last search text. */
    public static String searchStr = "";
    /** True once the message center has been opened. */
    public static boolean isMesFlags;
    /** WeChat ids used by the login after a phone bind. */
    public static String openid;
    public static String unionid;
}
