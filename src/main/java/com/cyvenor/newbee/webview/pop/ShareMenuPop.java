/*
 * Shows a bottom popup whose body is a ShareMenuFragment hosted by the activity's fragment
 * manager. On creation it builds the fragment and gives it an inner listener. That listener
 * dismisses the popup first and then forwards the cancel or share event to the outer listener set
 * through setShareActionListener. Finally the fragment is swapped into the popup's container.
 */
package com.cyvenor.newbee.webview.pop;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.ui.view.pop.lib.SupBottomPopupView;
import com.cyvenor.newbee.webview.i.ShareMenuPopActionListener;
import com.cyvenor.newbee.webview.ui.ShareMenuFragment;

public class ShareMenuPop extends SupBottomPopupView {

    public FragmentActivity mCtx;
    public ShareMenuPopActionListener mShareMenuPopActionListener;

    public ShareMenuPop(@NonNull FragmentActivity act) {
        super(act);
        mCtx = act;
    }

    /**
     * May be called before or after onCreate, because the inner listener reads this field only
     * when an event fires. If it is left null, the popup still dismisses and the event is dropped.
     */
    public void setShareActionListener(ShareMenuPopActionListener shareMenuPopActionListener) {
        mShareMenuPopActionListener = shareMenuPopActionListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.newbee_pop_share_menu;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ShareMenuFragment shareMenuFragment = new ShareMenuFragment();
        shareMenuFragment.setShareMenuActionListener(new ShareMenuPopActionListener() {
            @Override
            public void onCancel() {
                ShareMenuPop.this.dismiss();
                if (mShareMenuPopActionListener != null){
                    mShareMenuPopActionListener.onCancel();
                }
            }

            @Override
            public void onShare(int sharePlatform) {
                ShareMenuPop.this.dismiss();
                if (mShareMenuPopActionListener != null){
                    mShareMenuPopActionListener.onShare(sharePlatform);
                }
            }
        });
        // commitAllowingStateLoss lets the transaction commit even after the activity has saved
        // its state, instead of throwing as a plain commit would.
        mCtx.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.newbee_share_menu_pop_container_id, shareMenuFragment)
                .commitAllowingStateLoss();
    }
}
