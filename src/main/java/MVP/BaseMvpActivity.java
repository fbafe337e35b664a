package MVP;

import android.os.Bundle;

/**
 * Creates the screen's presenter in onCreate, so it exists before the subclass's onCreate body
 * (which calls super.onCreate first) sends its first request.
 */
public abstract class BaseMvpActivity<V, P extends BaseMvpPresenter<V>> extends BaseActivity {

    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = initPresenter();
    }

    public abstract P initPresenter();
}
