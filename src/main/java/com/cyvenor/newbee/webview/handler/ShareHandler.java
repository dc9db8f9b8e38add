/*
 * Groups the two share bridge handlers, "shareTo" and "showShare", which providers() returns
 * together for registration with a core fragment. Both turn the page's JSON into a Bundle with
 * jsonToBundle and pass it to NBSocializer.share together with a channel number: 1 for weibo, 2
 * for wechat, 3 for moments. Results do not go back through the request's callback. Instead
 * invokeJsShareCallback calls the page's "showShareMenusCallback" handler with a value of 1 for
 * success, 0 for failure and 2 for cancel. shareTo takes the channel from the request's type
 * field, while showShare opens a bottom ShareMenuPop and lets the user pick the channel.
 */
package com.cyvenor.newbee.webview.handler;

import android.os.Bundle;
import android.text.TextUtils;

import com.lxj.xpopup.XPopup;
import com.cyvenor.newbee.bcal.socialize.INBSocializeService;
import com.cyvenor.newbee.bcal.socialize.NBSocializer;
import com.cyvenor.newbee.ui.view.pop.lib.SupBottomPopupView;
import com.cyvenor.newbee.webview.CallbackFunctionHelper;
import com.cyvenor.newbee.webview.NBBridgeHandler;
import com.cyvenor.newbee.webview.NBCallbackFunction;
import com.cyvenor.newbee.webview.i.INBBridgeWebView;
import com.cyvenor.newbee.webview.i.ShareMenuPopActionListener;
import com.cyvenor.newbee.webview.pop.ShareMenuPop;
import com.cyvenor.newbee.webview.ui.NBBridgeWebViewCoreFragment;

import org.json.JSONObject;

public class ShareHandler {

    /**
     * Each call builds new handler instances that share the same fragment.
     */
    public static NBBridgeHandler[] providers(NBBridgeWebViewCoreFragment coreFragment) {
        return new NBBridgeHandler[]{
                new ShareToHandler(coreFragment),
                new ShowShareHandler(coreFragment),
        };
    }

    public static abstract class AbsShareHandler implements NBBridgeHandler {

        public NBBridgeWebViewCoreFragment mCoreFragment;

        public AbsShareHandler(NBBridgeWebViewCoreFragment coreFragment) {
            mCoreFragment = coreFragment;
        }

        @Override
        public void clear() {

        }

        /**
         * Returns silently when the fragment or its web view is gone, so a result that arrives
         * after the page has closed is dropped.
         */
        public void invokeJsShareCallback(final String name, final int resultCode, final int type) {
            if (mCoreFragment == null) {
                return;
            }
            final INBBridgeWebView bridgeWebView = mCoreFragment.getBridgeWebView();
            if (bridgeWebView == null) {
                return;
            }
            JSONObject jsonObject = new JSONObject();
            try {
                // The top-level code is always success; the real outcome is carried in data.value.
                jsonObject.put("code", CallbackFunctionHelper.CODE_SUCCESS);
                JSONObject jsonDataObject = new JSONObject();
                String typeName = "default";
                // Any other type, including the -99 sentinel, becomes "default". For example,
                // cancelling the menu sends name "default" with value 2.
                if (type == 1) {
                    typeName = "weibo";
                } else if (type == 2) {
                    typeName = "wechat";
                } else if (type == 3) {
                    typeName = "moments";
                }
                jsonDataObject.put("name", typeName);
                jsonDataObject.put("value", resultCode);
                jsonDataObject.put("methodName", name);
                jsonObject.put("data", jsonDataObject);
                // Whatever the page replies is ignored.
                bridgeWebView.callHandler(name, jsonObject.toString(), new NBCallbackFunction() {
                    @Override
                    public void onCallback(String status) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Missing string fields become "" through optString. A missing style defaults to 0, which
         * means a link share.
         */
        public Bundle jsonToBundle(JSONObject jObj) {
            int style = jObj.optInt("style", 0);
            String title = jObj.optString("title");
            String url = jObj.optString("shareUrl");
            String dsc = jObj.optString("shareDesc");
            String image = jObj.optString("shareIcon");
            Bundle bundle = new Bundle();
            bundle.putString("_title_", title);
            bundle.putInt("_style_", style);
            // With style 1, shareUrl is stored as bitmap data under _bitmap_data_ instead of as
            // _link_url_.
            if (style == 1) {
                bundle.putString("_bitmap_data_", url);
            } else {
                bundle.putString("_link_url_", url);
            }
            bundle.putString("_dsc_", dsc);
            bundle.putString("_image_", image);
            return bundle;
        }
    }

    /**
     * 分享指定渠道
     */
    public static class ShareToHandler extends AbsShareHandler {

        public ShareToHandler(NBBridgeWebViewCoreFragment coreFragment) {
            super(coreFragment);
        }

        @Override
        public String name() {
            return "shareTo";
        }

        @Override
        public void onHandleMessage(String data, NBCallbackFunction function) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String type = jsonObject.optString("type");
                Bundle bundle = jsonToBundle(jsonObject);
                // -99 marks an unrecognised type. This mapping is the reverse of the one in
                // invokeJsShareCallback.
                int shareType = -99;
                if (TextUtils.equals(type, "wechat")) {
                    shareType = 2;
                } else if (TextUtils.equals(type, "weibo")) {
                    shareType = 1;
                } else if (TextUtils.equals(type, "moments")) {
                    shareType = 3;
                }
                // An unknown type reports failure (value 0, name "default") without calling share.
                if (shareType == -99) {
                    invokeJsShareCallback("showShareMenusCallback", 0, shareType);
                    return;
                }
                NBSocializer.share(shareType, mCoreFragment.getActivity(), bundle, new INBSocializeService.OnShareListener() {
                    @Override
                    public void onSuccess(int type) {
                        invokeJsShareCallback("showShareMenusCallback", 1, type);
                    }

                    @Override
                    public void onFail(int type, String msg) {
                        invokeJsShareCallback("showShareMenusCallback", 0, type);
                    }

                    @Override
                    public void onCancel(int type) {
                        invokeJsShareCallback("showShareMenusCallback", 2, type);
                    }
                });
            } catch (Exception e) {
                // When data is not valid JSON, only the stack trace is printed; nothing is sent to
                // the page.
                e.printStackTrace();
            }
        }
    }

    /**
     * 弹出分享列表窗口
     */
    public static class ShowShareHandler extends AbsShareHandler {

        public ShowShareHandler(NBBridgeWebViewCoreFragment coreFragment) {
            super(coreFragment);
        }

        @Override
        public String name() {
            return "showShare";
        }

        @Override
        public void onHandleMessage(final String data, NBCallbackFunction function) {
            // Empty data reports failure before any menu is shown.
            if (TextUtils.isEmpty(data)) {
                invokeJsShareCallback("showShareMenusCallback", 0, -99);
                return;
            }
            ShareMenuPop pop = new ShareMenuPop(mCoreFragment.getActivity());
            pop.setShareActionListener(new ShareMenuPopActionListener() {
                @Override
                public void onCancel() {
                    invokeJsShareCallback("showShareMenusCallback", 2, -99);
                }

                @Override
                public void onShare(int type) {
                    JSONObject jsonObject;
                    try {
                        // Data is parsed only once a channel is chosen. If parsing throws, the
                        // error is only printed and dismiss below is never reached.
                        jsonObject = new JSONObject(data);
                        Bundle bundle = jsonToBundle(jsonObject);
                        NBSocializer.share(type, mCoreFragment.getActivity(), bundle, new INBSocializeService.OnShareListener() {
                            @Override
                            public void onSuccess(int type) {
                                invokeJsShareCallback("showShareMenusCallback", 1, type);
                            }

                            @Override
                            public void onFail(int type, String msg) {
                                invokeJsShareCallback("showShareMenusCallback", 0, type);
                            }

                            @Override
                            public void onCancel(int type) {
                                invokeJsShareCallback("showShareMenusCallback", 2, type);
                            }
                        });
                        // The menu is dismissed after share has been started, not after it
                        // finishes.
                        pop.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            pop.setOnOutsideClickListener(new SupBottomPopupView.OnOutsideClickListener() {
                @Override
                public void onOutsideClick() {
                    // A tap outside the menu counts as a cancel and closes it.
                    invokeJsShareCallback("showShareMenusCallback", 2, -99);
                    pop.dismiss();
                }
            });
            // isDestroyOnDismiss(true) lets XPopup tear down the popup view when it is dismissed.
            new XPopup.Builder(mCoreFragment.getContext())
                    .isViewMode(true)
                    .isDestroyOnDismiss(true)
                    .asCustom(pop)
                    .show();
            // The request's own callback gets an empty string as soon as the menu is shown. The
            // share result reaches the page later through showShareMenusCallback.
            CallbackFunctionHelper.callback(function, "");
        }
    }
}
