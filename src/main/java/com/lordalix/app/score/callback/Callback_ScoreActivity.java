/*
 * Declares the callback contracts for fetching a catalog by URL: one for the model, and one each
 * for the presenter and the view to receive the raw response string.
 */
package com.lordalix.app.score.callback;

public class Callback_ScoreActivity {
    public interface getModel {
        void getBgmCatalog(String url);
    }

    public interface getPresenter {
        void getBgmCatalogData(String data);
    }

    public interface getMian {
        void getBgmCatalogData(String data);
    }
}
