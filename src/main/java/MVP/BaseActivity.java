package MVP;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.lordalix.app.R;
import com.lordalix.app.utils.DensityHelper;

/**
 * Base of every screen. It sets the 750 pt design width before subclasses inflate their layouts,
 * and owns the status-bar styling that subclasses and RecordPopupWindow change and restore.
 * Content, ButterKnife and EventBus are left to the subclasses.
 */
public class BaseActivity extends AppCompatActivity {

    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DensityHelper.resetDensity(this, 750);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.background).statusBarDarkFont(true, 0.2f).init();
    }

    public ImmersionBar getmImmersionBar() {
        return mImmersionBar;
    }
}
