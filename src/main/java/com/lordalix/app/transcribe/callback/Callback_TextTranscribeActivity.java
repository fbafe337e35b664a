package com.lordalix.app.transcribe.callback;

/**
 * Contracts of the text reading screen: the view, the presenter and the model.
 */
public class Callback_TextTranscribeActivity {

    public interface getMian {
        void getBookSuccess(String book);
    }

    public interface getPresenter {
        void getBookData(String book);
    }

    public interface getModel {
        void getBookUrl(String token, String bookId);
    }
}
