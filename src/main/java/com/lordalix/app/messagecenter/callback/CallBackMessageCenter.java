/*
 * Three one-method callback interfaces for the message center; two pass a string, one passes a
 * user id with a parameter map.
 */
package com.lordalix.app.messagecenter.callback;

import java.util.Map;

public class CallBackMessageCenter {

   public interface getPresenter {
      void getMessageModelData(String params);
   }

   public interface getModel {
      void getMessageCenterUrl(String userId, Map<String, String> params);
   }

   public interface getMian {
      void getMessageCenterPresenter(String data);
   }
}
