/*
 * Builds and parses the transaction tags that label WeChat requests, so each response can be
 * matched back as auth or share and, for shares, to its scene.
 */
package com.tencent.tac.social;

public class WeChatTransaction {
    public static String genAuthTransaction() {
        return "wechat_transaction_auth_" + System.currentTimeMillis();
    }

    public static String genShareTransaction(int scene) {
        return "wechat_transaction_share_" + scene + "_" + System.currentTimeMillis();
    }

    /**
     * Example: "wechat_transaction_share_1_<millis>" gives 1, and non-share tags give -1. Unlike
     * the checks below, a null tag throws.
     */
    public static int getSceneFromTransaction(String wxTransaction) {
        return wxTransaction.startsWith("wechat_transaction_share_0") ? 0 : (wxTransaction.startsWith("wechat_transaction_share_1") ? 1 : (wxTransaction.startsWith("wechat_transaction_share_2") ? 2 : -1));
    }

    static boolean isAuthTransaction(String transaction) {
        return transaction != null && transaction.startsWith("wechat_transaction_auth_");
    }

    static boolean isShareTransaction(String transaction) {
        return transaction != null && transaction.startsWith("wechat_transaction_share_");
    }
}
