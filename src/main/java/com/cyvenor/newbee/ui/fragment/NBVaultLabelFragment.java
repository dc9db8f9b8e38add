/*
 * Animates a vault tag page open from a card: ivAnim starts over the card's on-screen rectangle
 * and grows into place while the cover and grid fade in, and the reverse runs on close. initData
 * loads the entity's images and title and feeds the view model's data into a two-column grid whose
 * header spans both columns. Entry and exit share startX..startH, xDelta, yDelta and mWidthScale:
 * prepareScene or onLayoutClosed writes the offsets and scale, and exitAnimation animates back to
 * them. Scrolling shrinks the header title and fades the cover; dragging sclContainer swaps view
 * sets and, on close, runs the exit before going back.
 */
package com.cyvenor.newbee.ui.fragment;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.eventbus.NBEvent;
import com.cyvenor.newbee.bcal.eventbus.NBEventBus;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService;
import com.cyvenor.newbee.common.route.SupPageRouter;
import com.cyvenor.newbee.databinding.NewbeeFragmentVaultLabelBinding;
import com.cyvenor.newbee.databinding.NewbeeItemVaultLabelHeaderBinding;
import com.cyvenor.newbee.model.vault.NBVaultEntity;
import com.cyvenor.newbee.ui.adapter.NBVaultMultiAdapter;
import com.cyvenor.newbee.ui.adapter.i.OnItemClickListener;
import com.cyvenor.newbee.ui.base.NBMvvmBaseFragment;
import com.cyvenor.newbee.ui.view.SupCloseLayout;
import com.cyvenor.newbee.ui.view.itemDecoration.SupGridItemDecoration;
import com.cyvenor.newbee.ui.view.pop.NBPortraitContainerPop;
import com.cyvenor.newbee.utils.ScreenUtil;
import com.cyvenor.newbee.utils.ShakeClickProxy;
import com.cyvenor.newbee.utils.blur.BlurKit;
import com.cyvenor.newbee.vm.NBVaultLabelVM;

/**
 * 标签
 */
public class NBVaultLabelFragment extends NBMvvmBaseFragment<NBVaultLabelVM, NewbeeFragmentVaultLabelBinding> {

    /**
     * Top-left corner and size of the card rectangle passed as "rect_value"; they are compared
     * against getLocationOnScreen results, so they are expected in screen coordinates.
     */
    public int startX;
    public int startY;
    /**
     * Offset from ivAnim's (or, after a drag, sclContainer's) on-screen top-left to the card's
     * top-left; used as the translation that puts the view over the card.
     */
    public int xDelta;
    public int yDelta;
    /**
     * Card width divided by the animated view's width; it is applied to both axes, so the image
     * keeps its aspect ratio while shrunk.
     */
    public float mWidthScale;
    public float mHeightScale;
    public int startW;
    public int startH;
    /**
     * Corner radius in pixels (25dp) for the blurred frame image.
     */
    public int mCardRadius;
    public NBVaultMultiAdapter mAdapter;
    /**
     * Set by the first onScrolled callback, which is otherwise ignored; only later callbacks drive
     * the header animation.
     */
    public boolean isEnterAnimEnd;
    public GridLayoutManager mGridLayoutManager;

    @Override
    public void initView(@NonNull View parentView, @Nullable Bundle savedInstanceState) {
        // Sends event 20001 with false here; both close paths send it with true after going back.
        NBEventBus.getDefault().send(new NBEvent<>(20001, false));

        //添加间隔
        mDataBinding.rvCard.addItemDecoration(new SupGridItemDecoration(ScreenUtil.dp2px(mContext, 14), ScreenUtil.dp2px(mContext, 14)));

        // Two spans per row: regular items take one span each, and the header row takes both.
        mGridLayoutManager = new GridLayoutManager(mContext, 2);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads mAdapter, which initData assigns, so the adapter must be set before the
                // grid is laid out.
                int viewType = mAdapter.getItemViewType(position);
                // 头部类型占整行
                return viewType == NBVaultMultiAdapter.HEADER ? 2 : 1;
            }
        });
        mDataBinding.rvCard.setLayoutManager(mGridLayoutManager);

        // The "rect_value" and "vault_bean" arguments must be present; newInstance puts both, and
        // a missing rectangle fails at cardRect.left.
        Rect cardRect = getArguments().getParcelable("rect_value");
        startX = cardRect.left;
        startY = cardRect.top;
        startW = cardRect.width();
        startH = cardRect.height();

        int physicalWidth = ScreenUtil.getScreenSize(mContext)[0];
        mDataBinding.sclContainer.setCardRect(cardRect, physicalWidth);

        // entryAnim only registers a pre-draw listener, so the animation starts on the first frame
        // after layout; layoutAnim attaches the scroll and close-gesture listeners.
        entryAnim();
        layoutAnim();

        // Button close scales ivAnim back onto the card (isClickClose true), then goes back and
        // sends event 20001 with true.
        mDataBinding.ivClose.setOnClickListener(new ShakeClickProxy(view -> exitAnimation(() -> {
            performBack();
            NBEventBus.getDefault().send(new NBEvent<>(20001, true));
        }, true)));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Initialised here, before any image loads.
        BlurKit.init(mContext);

        mCardRadius = ScreenUtil.dp2px(mContext, 25);
        NBVaultEntity entity = getArguments().getParcelable("vault_bean");
        NBImageLoadService.loadCoverBgImage(mDataBinding.ivCover, entity.getVerticalImg(), R.drawable.newbee_vault_big_bg, null);
        NBImageLoadService.loadCoverBgImage(mDataBinding.ivCoverBlurLayer, entity.getVerticalImg(), R.drawable.newbee_vault_big_bg, true);
        // ivFrame gets a blurred copy with the card's corner radius; it is shown only while the
        // page is being dragged, through visibleState(true).
        NBImageLoadService.loadRadiusBlurImage(mDataBinding.ivFrame, entity.getVerticalImg(), mCardRadius, 10);

        // Same 25dp radius as mCardRadius, so the moving image matches the card's rounded corners.
        NBImageLoadService.loadRadiusImage(mDataBinding.ivAnim, entity.getVerticalImg(), ScreenUtil.dp2px(mContext, 25));

        mDataBinding.tvTopTitle.setText(entity.getTagName());

        //适配器
        mAdapter = new NBVaultMultiAdapter(NBVaultMultiAdapter.VAULT_LABEL_COMPARATOR);
        mDataBinding.rvCard.setAdapter(mAdapter);

        mAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int pos) {
                // Prefers the vertical album id; if it is null or empty the horizontal id is used
                // and isVertical becomes false, so an item with only a horizontal id opens as
                // horizontal.
                String vid = mAdapter.getItemData(pos).getLabelItemEntity().getVerticalAlbumId();
                boolean isVertical = true;
                if (TextUtils.isEmpty(vid)) {
                    vid = mAdapter.getItemData(pos).getLabelItemEntity().getHorizontalAlbumId();
                    isVertical = false;
                }
                SupPageRouter.INSTANCE.navigation(mContext, vid, isVertical, () -> {
                    NBPortraitContainerPop.Companion.closePopupDelay();
                    return null;
                });
            }
        });

        // Observation is tied to the view lifecycle owner, so each emitted value reaches the
        // adapter only while the view exists, and submitData is bound to the same lifecycle.
        mViewModel.postData(entity, getViewLifecycleOwner().getLifecycle())
                .observe(getViewLifecycleOwner(), vaultData ->
                        mAdapter.submitData(getViewLifecycleOwner().getLifecycle(), vaultData));
    }

    /**
     * Waits for ivAnim's first pre-draw so its size and screen position are known before
     * prepareScene measures them; the listener removes itself so this runs once, and returning
     * true lets that frame draw.
     */
    public final void entryAnim() {
        View treeView = mDataBinding.ivAnim;
        treeView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                treeView.getViewTreeObserver().removeOnPreDrawListener(this);

                prepareScene(treeView);
                // When the move ends, the resting view set is restored, ivAnim is hidden and its
                // alpha reset to 1 (the cover fade drove it to 0) so exitAnimation can show it
                // again, and the blur layer appears.
                enterAnimation(treeView, () -> {
                    curveLayout();

                    treeView.setVisibility(View.INVISIBLE);
                    treeView.setAlpha(1);
                    mDataBinding.ivCoverBlurLayer.setVisibility(View.VISIBLE);
                });
                return true;
            }
        });
    }

    /**
     * Places ivAnim exactly over the card before the first frame. For example, a card at (40, 300)
     * 300px wide and ivAnim at (0, 100) 1080px wide give deltas (40, 200) and scale 300 / 1080 ≈
     * 0.28.
     */
    public final void prepareScene(View treeView) {
        int[] location = new int[2];
        treeView.getLocationOnScreen(location);
        xDelta = startX - location[0];
        yDelta = startY - location[1];

        mWidthScale = (float) startW / treeView.getWidth();
        mHeightScale = (float) startH / treeView.getHeight();
        treeView.setScaleX(mWidthScale);
        treeView.setScaleY(mWidthScale);

        treeView.setTranslationX(xDelta);
        treeView.setTranslationY(yDelta);

        // Pivot at the top-left so scaling does not shift that corner; the translation alone then
        // lines it up with the card's top-left.
        treeView.setPivotX(0f);
        treeView.setPivotY(0f);

        // These stay hidden until enterAnimation reveals them.
        mDataBinding.ivCoverBlurLayer.setVisibility(View.INVISIBLE);

        mDataBinding.rvCard.setVisibility(View.INVISIBLE);
        mDataBinding.ivCover.setVisibility(View.INVISIBLE);
    }

    /**
     * Runs three timelines from time 0: ivAnim moves and scales to full size over 300 ms; from 250
     * to 300 ms the cover fades in while ivAnim fades out; at 250 ms the grid appears and fades in
     * over 300 ms.
     */
    public final void enterAnimation(View treeView, Runnable endAction) {
        int duration = 300;

        // animate() starts on its own on the next frame; endAction runs after the move and scale
        // finish.
        treeView.animate()
                .setDuration(duration)
                .scaleX(1f)
                .scaleY(1f)
                .translationX(0)
                .translationY(0)
                .setInterpolator(new AccelerateInterpolator())
                .withEndAction(endAction);

        ValueAnimator alphaAnim = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(duration);
        alphaAnim.addUpdateListener(animation -> {
            mDataBinding.rvCard.setAlpha((Float) animation.getAnimatedValue());
        });

        // Runs from 1 to 0: cover alpha is 1 - v, so it rises to 1 as ivAnim's alpha falls to 0
        // and the two cross-fade.
        ValueAnimator alphaCoverAnim = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(50);
        alphaCoverAnim.setStartDelay(250L);
        alphaCoverAnim.addUpdateListener(animation -> {
            mDataBinding.ivCover.setVisibility(View.VISIBLE);
            mDataBinding.ivCover.setAlpha(1 - (Float) animation.getAnimatedValue());

            treeView.setAlpha((Float) animation.getAnimatedValue());
        });
        alphaCoverAnim.start();

        // Shows the grid 250 ms in, near the end of the move.
        new Handler().postDelayed(() -> {
            mDataBinding.rvCard.setVisibility(View.VISIBLE);

            alphaAnim.start();
        }, 250);
    }

    /**
     * Reverses the entry. With isClickClose, ivAnim shrinks back to mWidthScale from a top-left
     * pivot and moves by (xDelta, yDelta), landing on the card; otherwise it only translates, with
     * the pivot at half the screen width. endAction runs when the 300 ms move finishes.
     */
    public final void exitAnimation(Runnable endAction, boolean isClickClose) {
        mDataBinding.sclContainer.lock();

        View treeView = mDataBinding.ivAnim;
        if (isClickClose) {
            treeView.setPivotX(0);
            treeView.setPivotY(0);
        } else {
            int[] bound = ScreenUtil.getScreenSize(mContext);
            treeView.setPivotX(bound[0] >> 1);
            treeView.setPivotY(0);
        }
        // Only ivAnim stays visible for the flight; the cover, blur layer, close button and top
        // title are hidden at once.
        treeView.setVisibility(View.VISIBLE);

        mDataBinding.ivCover.setVisibility(View.INVISIBLE);

        mDataBinding.ivCoverBlurLayer.setVisibility(View.INVISIBLE);

        mDataBinding.ivClose.setVisibility(View.INVISIBLE);
        mDataBinding.tvTopTitle.setVisibility(View.INVISIBLE);

        int duration = 300;

        if (isClickClose) {
            treeView.animate()
                    .setDuration(duration)
                    .scaleX(mWidthScale)
                    .scaleY(mWidthScale)
                    .translationX(xDelta)
                    .translationY(yDelta)
                    .setInterpolator(new AccelerateInterpolator())
                    .withEndAction(endAction);
        } else {
            treeView.animate()
                    .setDuration(duration)
                    .translationX(xDelta)
                    .translationY(yDelta)
                    .setInterpolator(new AccelerateInterpolator())
                    .withEndAction(endAction);
        }

        // The blurred frame vanishes within 50 ms, while the blur layer and grid fade over the
        // full 300 ms.
        ValueAnimator alphaCoverAnim = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(50);
        alphaCoverAnim.addUpdateListener(animation -> {
            mDataBinding.ivFrame.setAlpha((Float) animation.getAnimatedValue());
        });
        alphaCoverAnim.start();

        ValueAnimator alphaAnim = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(duration);
        alphaAnim.addUpdateListener(animation -> {
            mDataBinding.ivCoverBlurLayer.setAlpha((Float) animation.getAnimatedValue());
            mDataBinding.rvCard.setAlpha((Float) animation.getAnimatedValue());
        });
        alphaAnim.start();
    }

    /**
     * Wires the two gesture sources: grid scrolling, which morphs the header, and sclContainer's
     * drag-to-close callbacks.
     */
    public final void layoutAnim() {
        mDataBinding.rvCard.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // diffValue 18 plus the base 21 gives 39, the divisor, so fontScale is exactly 1 at
            // rest; distance is 173dp of scroll to collapse the title, and rvDistance is 143dp to
            // fade the cover.
            private final int diffValue = 18;
            private final float distance;
            private final float rvDistance;

            {
                distance = 0 + ScreenUtil.dp2px(mContext, 173);
                rvDistance = 0 + ScreenUtil.dp2px(mContext, 143);
            }

            private int overallYScroll = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The first callback is skipped and only sets the flag, so its dy never counts
                // toward overallYScroll.
                if (!isEnterAnimEnd) {
                    isEnterAnimEnd = true;
                    return;
                }
                // Running total of vertical scroll; it keeps adding even while the header is off
                // screen and the rest of the method returns early.
                overallYScroll += dy;

                // Works only while the header at position 0 is laid out; its holder is read from
                // the view's tag, so the adapter must tag the header view with its
                // HeaderViewHolder.
                View headerTree = mGridLayoutManager.findViewByPosition(0);
                if (headerTree == null) {
                    return;
                }
                Object tag = headerTree.getTag();
                if (!(tag instanceof NBVaultMultiAdapter.HeaderViewHolder)) {
                    return;
                }
                NBVaultMultiAdapter.HeaderViewHolder requireHolder = (NBVaultMultiAdapter.HeaderViewHolder) tag;

                int absOverallScroll = Math.abs(overallYScroll);
                // 标题缩放比例：未滚动时为 1，滚动到 distance 时为 21/39
                float fontScale = ((distance - absOverallScroll) * diffValue / distance + 21) / 39f;
                // Falls linearly from 1 at rest to 0 at rvDistance, e.g. 0.5 after 71.5dp of
                // scroll.
                float coverAlpha = (rvDistance - absOverallScroll) / rvDistance;

                NewbeeItemVaultLabelHeaderBinding headerBinding = requireHolder.getBinding();
                // Below distance the header title shrinks and the tip fades as its alpha term
                // falls to 0; halfway, at 86.5dp, fontScale is (9 + 21) / 39 ≈ 0.77.
                if (absOverallScroll < distance) {
                    headerBinding.tvTitle.setScaleX(fontScale);
                    headerBinding.tvTitle.setScaleY(fontScale);
                    headerBinding.tvTitleTip.setScaleX(fontScale);
                    headerBinding.tvTitleTip.setScaleY(fontScale);

                    headerBinding.tvTitleTip.setAlpha((distance - absOverallScroll) * diffValue / distance);

                    mDataBinding.ivCover.setAlpha(coverAlpha);
                    mDataBinding.ivCover.setVisibility(View.VISIBLE);

                    mDataBinding.tvTopTitle.setVisibility(View.INVISIBLE);
                    headerBinding.tvTitle.setVisibility(View.VISIBLE);
                    headerBinding.tvTitleTip.setVisibility(View.VISIBLE);
                } else if (absOverallScroll - distance >= 0) {
                    // At or past distance, the header title is swapped for the fixed top title and
                    // the cover is hidden.
                    mDataBinding.tvTopTitle.setVisibility(View.VISIBLE);

                    headerBinding.tvTitle.setVisibility(View.INVISIBLE);
                    headerBinding.tvTitleTip.setVisibility(View.INVISIBLE);

                    mDataBinding.ivCover.setVisibility(View.INVISIBLE);
                }

                // Whenever the header is not the first visible item, the top title is shown,
                // whatever the scroll total says.
                if (mGridLayoutManager.findFirstVisibleItemPosition() > 0) {
                    mDataBinding.tvTopTitle.setVisibility(View.VISIBLE);
                }
            }
        });

        mDataBinding.sclContainer.setLayoutScrollListener(new SupCloseLayout.LayoutScrollListener() {
            @Override
            public void onLayoutCloseStart(boolean isFlipOver) {
                // Drag starts: ivAnim is shown and the moving view set replaces the resting one.
                mDataBinding.ivAnim.setVisibility(View.VISIBLE);

                lineLayout();
            }

            @Override
            public void onLayoutClosed(float relativeX) {
                // The container has been dragged, so the offsets and scale are recomputed from its
                // current screen position and size before the exit runs with isClickClose false.
                int[] location = new int[2];
                mDataBinding.sclContainer.getLocationOnScreen(location);
                xDelta = startX - location[0];
                yDelta = startY - location[1];
                mWidthScale = (float) startW / mDataBinding.sclContainer.getWidth();
                mHeightScale = (float) startH / mDataBinding.sclContainer.getHeight();
                exitAnimation(() -> {
                    performBack();
                    NBEventBus.getDefault().send(new NBEvent<>(20001, true));
                }, false);
            }

            @Override
            public void onLayoutRecover() {
                // Drag cancelled: back to the resting view set, with ivAnim hidden again.
                curveLayout();
                mDataBinding.ivAnim.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onCouplingMove(boolean isUp, MotionEvent event) {

            }

        });
    }

    @Override
    public int layoutResource() {
        return R.layout.newbee_fragment_vault_label;
    }

    /**
     * Moving view set, used during a drag; curveLayout restores the resting set.
     */
    public final void lineLayout() {
        visibleState(true);
    }

    /**
     * true hides the cover, bottom shape, close button, play icon and blur layer and shows only
     * ivFrame; false does the opposite.
     */
    public final void visibleState(boolean isMovePosition) {
        mDataBinding.ivCover.setVisibility((isMovePosition ? View.INVISIBLE : View.VISIBLE));
        mDataBinding.viewBottomShape.setVisibility((isMovePosition ? View.INVISIBLE : View.VISIBLE));
        mDataBinding.ivFrame.setVisibility((isMovePosition ? View.VISIBLE : View.INVISIBLE));
        mDataBinding.ivClose.setVisibility((isMovePosition ? View.INVISIBLE : View.VISIBLE));
        mDataBinding.ivPlay.setVisibility((isMovePosition ? View.INVISIBLE : View.VISIBLE));
        mDataBinding.ivCoverBlurLayer.setVisibility((isMovePosition ? View.INVISIBLE : View.VISIBLE));
    }

    public final void curveLayout() {
        visibleState(false);
    }

    @Override
    public Class<? extends NBVaultLabelVM> viewModel() {
        return NBVaultLabelVM.class;
    }

    /**
     * Supplies both arguments that initView and initData read without a null check.
     */
    public static NBVaultLabelFragment newInstance(Rect cardRect, NBVaultEntity coverBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("rect_value", cardRect);
        bundle.putParcelable("vault_bean", coverBean);

        NBVaultLabelFragment labelFragment = new NBVaultLabelFragment();
        labelFragment.setArguments(bundle);
        return labelFragment;
    }
}
