/*
 * Callback contracts for the ranking screen, with two parallel chains from model to presenter to
 * view: one carries a fetched list response and the other carries the reply to a ranking click.
 */
package com.lordalix.app.record.callback;

import java.util.Map;

/**
 * MVP 接口定义
 */
public class CallBack_TextRanking {

    /**
     * model层接口
     */
    public interface getModel{
        void getModelUrl(String url, Map<String, String> map);
        void setRankingClick(String performanceUrl,String performanceAuthorization);
    }

    /**
     * presenter层接口
     */
    public interface getPresenter{
        void getModelData(String data);
        void getRankClickeAccount(String data);
    }

    /**
     * mian层接口
     */
    public interface getMain{
        void getPresenter(String data);
        void getRankClick(String data);
    }

}
