/*
 * Wraps every screen built on it in a shared toolbar layout, so subclasses supply only their body
 * content and a few hook overrides. onCreate installs the frame layout and then wires the toolbar
 * as the support action bar. The final setContentView overloads route subclass content into the
 * frame's container. A one-shot layout listener pushes that content below the toolbar once the
 * toolbar has a real height. Titles go to a centered TextView, and the toolbar's own title is kept
 * empty.
 */
package com.alvoro.ui.base.activits;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.alvoro.R;
import com.google.android.material.tabs.TabLayout;
import com.library.utils.CompatibilityUtil;
import com.library.utils.StatusBarUtil;

public class ToolbarActivity extends BaseActivity {

    private Toolbar mToolbar;

    private TextView mButton;
    private TextView mCenterTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The frame must go through the superclass method, because this class's own setContentView
        // overloads are final and only add views into toolbar_container, which does not exist
        // until this layout is set.
        super.setContentView(R.layout.activity_toolbar);
        // Runs before the needToolbar check, so mToolbar is bound and set as the action bar even
        // when it is then hidden.
        initToolbar();
        if (!needToolbar()) {
            mToolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a screen that wants a transparent status bar and overlays its content with the
        // toolbar gets the fake status bar strip, coloured to match the toolbar.
        if (needTranspStatusbar() && floatToolbar()) {
            int toolbarBgColor = getStatusbarColor();
            View statusBarView = findViewById(R.id.toolbar_fakestatusbar);
            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
            // Sizes the placeholder view to the real status bar height so the toolbar starts just
            // below the system bar.
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            statusBarView.setLayoutParams(layoutParams);
            statusBarView.setBackgroundColor(toolbarBgColor);
            statusBarView.setVisibility(View.VISIBLE);
            setToolbarBgColor(toolbarBgColor);
        }
    }

    protected void setupTabTitle() {
        // Swaps the centered text title for the tab strip; subclasses fill the tabs in
        // onSetupTabTitle before it becomes visible.
        TabLayout tabLayout = (TabLayout) findViewById(R.id.toolbar_tab);
        onSetupTabTitle(tabLayout);
        findViewById(R.id.toolbar_title).setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
    }

    protected void onSetupTabTitle(TabLayout tabLayout) {

    }

    @Override
    public final void setContentView(View view) {
        ViewGroup container = findViewById(R.id.toolbar_container);
        container.addView(view);
    }

    @Override
    public final void setContentView(int layoutResID) {
        // Inflates straight into the container with attachToRoot true, so the inflated root keeps
        // the container's layout params.
        LayoutInflater.from(this).inflate(layoutResID, (ViewGroup) findViewById(R.id.toolbar_container), true);
    }

    protected ViewGroup getContentContainer() {
        ViewGroup container = findViewById(R.id.toolbar_container);
        return container;
    }

    protected int getContainerId() {
        return R.id.toolbar_container;
    }

    private void initToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        mCenterTitle = findViewById(R.id.toolbar_title);
        mButton = findViewById(R.id.toolbar_button);
        // Toolbar height is 0 until the first layout pass, so this waits for a positive height,
        // then removes itself so the margin is applied only once.
        mToolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mToolbar.getHeight() > 0) {
                    // removeOnGlobalLayoutListener exists only from API 16; older devices need the
                    // deprecated spelling.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        mToolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        mToolbar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    View view = findViewById(R.id.container_lay);
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
                    // When the toolbar does not float, content is pushed down by its height, for
                    // example a 56 px toolbar gives topMargin 56; a floating toolbar leaves the
                    // margin as it was.
                    if (!floatToolbar())
                        lp.topMargin = 0 + mToolbar.getHeight();
                    view.setLayoutParams(lp);
                }
            }
        });

        setSupportActionBar(mToolbar);

        // Runs after setSupportActionBar, since before it getSupportActionBar returns null and the
        // icon step would be skipped.
        setToolBarBackIcon(R.mipmap.ic_left_arrow_black);
        setTitle(getTitle());
    }

    public void setToolbarBg(Drawable drawable) {
        mToolbar.setBackground(drawable);
    }

    public void setToolbarBgColor(int bgColor) {
        mToolbar.setBackgroundColor(bgColor);
    }

    protected void setToolbarTitleColor(int color) {
        mCenterTitle.setTextColor(CompatibilityUtil.getColor(this, color));
    }

    protected void setToolBarBackIcon(int iconId) {
        ActionBar actionbar = getSupportActionBar();
        if (null != actionbar) {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setHomeAsUpIndicator(iconId);
            actionbar.setHomeButtonEnabled(false);
            // The built-in title is hidden because titles are shown in mCenterTitle.
            actionbar.setDisplayShowTitleEnabled(false);
        }
    }

    protected void hideHomeAsUp() {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(false);
        }
    }

    protected int getToolbarHeight() {
        // Returns 0 before initToolbar has run, and also before the first layout pass, because the
        // toolbar is not yet measured.
        if (null != mToolbar) {
            return mToolbar.getHeight();
        }
        return 0;
    }

    @Override
    public void setTitle(int titleId) {
        mCenterTitle.setText(titleId);
        // Both setTitle overloads clear the toolbar's native title so it never shows next to the
        // centered title.
        mToolbar.setTitle("");
    }

    protected void setMenuButton(int textId) {
        // A zero background or colour means "leave as is", so this changes only the text and the
        // visibility.
        setMenuButton(textId, 0, 0);
    }

    protected void setMenuButton(int textId, int backgroundId) {
        setMenuButton(textId, backgroundId, 0);
    }

    public void setMenuButton(int textId, int backgroundId, View.OnClickListener clickListener) {
        // The order matters: the inner call installs a listener that forwards to onMenuBtnClick,
        // and the next line replaces it with the caller's listener.
        setMenuButton(textId, backgroundId);
        mButton.setOnClickListener(clickListener);
    }

    /**
     * Shows the right-hand text button and routes its clicks to onMenuBtnClick; a textId,
     * backgroundId or textColor of 0 skips that step.
     */
    protected void setMenuButton(int textId, int backgroundId, int textColor) {
        mButton.setVisibility(View.VISIBLE);
        if (textId != 0) {
            mButton.setText(textId);
        }
        if (textColor != 0) {
            mButton.setTextColor(CompatibilityUtil.getColor(this, textColor));
        }
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuBtnClick(v);
            }
        });
        if (backgroundId != 0) {
            mButton.setBackgroundResource(backgroundId);
        }
    }

    protected void onInflateMenu(Menu menu) {

    }

    protected void onMenuBtnClick(View v) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        onInflateMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void setTitle(CharSequence title) {
        mCenterTitle.setText(title);
        mToolbar.setTitle("");
    }

    protected void showToolbarTitle(int resId) {
        if (resId == 0) {
            mToolbar.setTitle("");
        } else {
            mToolbar.setTitle(resId);
        }
    }

    protected void showToolbarTitle(String text) {
        if (text != null) {
            mToolbar.setTitle(text);
        } else {
            mToolbar.setTitle("");
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation closes this activity before the default handling runs.
        finish();
        return super.onSupportNavigateUp();
    }

    protected boolean needToolbar() {
        return true;
    }

    protected boolean floatToolbar() {
        return false;
    }


}
