/*
 * Requests one book by id with the user's token and hands the raw reply string to the presenter,
 * which forwards it to the activity.
 */
package com.lordalix.app.transcribe.model;

import com.lordalix.app.transcribe.callback.Callback_TextTranscribeActivity;
import com.lordalix.app.transcribe.presenter.TextTranscribeActivityPresenter;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

/**
 * Fetches one book with the user's token and passes the raw reply to the presenter.
 */
public class TextTranscribeActivityModel implements Callback_TextTranscribeActivity.getModel {
    TextTranscribeActivityPresenter presenter;

    public TextTranscribeActivityModel(TextTranscribeActivityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getBookUrl(String token, String bookId) {
        // Only onSuccess is overridden here, so only successful replies reach the presenter.
        RetrofitAndOkhttpAndRxAndriodUtil.getBook(token, bookId).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String s) {
                presenter.getBookData(s);
            }
        });
    }
}
