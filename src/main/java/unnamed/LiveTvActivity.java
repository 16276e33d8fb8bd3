package unnamed;

import com.telrotec.player.utility.BaseActivity;

/** A live TV screen whose category list (LiveCategoryAdapter) loads the picked category. */
public abstract class LiveTvActivity extends BaseActivity {
    public abstract void onCategorySelected(int categoryId);
}
