/*
 * Sits between TextTranscribeActivity and its model. getBookById starts the request, and the model
 * calls getBookData back, which passes the unparsed reply to the activity.
 */
package com.lordalix.app.transcribe.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.activity.TextTranscribeActivity;
import com.lordalix.app.transcribe.callback.Callback_TextTranscribeActivity;
import com.lordalix.app.transcribe.model.TextTranscribeActivityModel;

/**
 * Relays the book request of TextTranscribeActivity and hands the raw reply back to it.
 */
public class TextTranscribeActivityPresenter extends BaseMvpPresenter<TextTranscribeActivity> implements Callback_TextTranscribeActivity.getPresenter {
    /**
     * Created during field initialization, before the constructor body stores activity; the model
     * keeps this presenter so it can call back later.
     */
    TextTranscribeActivityModel model = new TextTranscribeActivityModel(this);
    TextTranscribeActivity activity;

    public TextTranscribeActivityPresenter(TextTranscribeActivity activity) {
        this.activity = activity;
    }

    public void getBookById(String token, String bookId) {
        model.getBookUrl(token, bookId);
    }

    @Override
    public void getBookData(String book) {
        activity.getBookSuccess(book);
    }
}
