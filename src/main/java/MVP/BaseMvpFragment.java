package MVP;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Creates the fragment's presenter when it is attached, before onCreateView runs.
 */
public abstract class BaseMvpFragment<V, P extends BaseMvpPresenter<V>> extends Fragment {

    protected P presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = initPresenter();
    }

    public abstract P initPresenter();
}
