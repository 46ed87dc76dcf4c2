/*
 * Runs a small login window with two third-party login buttons and an agreement line with two link
 * spans. Callers start it through startLogin with their own ActivityResultLauncher. Both buttons
 * are held back by the agreed flag until the listener on the agreement tip view sets it. After
 * that, a click shows a dimmed dialog and asks UMShareAPI for QQ or WeChat user info through the
 * shared WechatAuthListener. onActivityResult passes results on to UMShareAPI. The window is 296dp
 * wide and ignores both the back key and touches outside it.
 */
package com.dalderix.business.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalderix.base.ui.BaseBindingActivity;
import com.dalderix.base.widget.textview.DrawableTextView;
import com.dalderix.base.widget.textview.MediumTextView;
import com.dalderix.business.R;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import common.util.ActivityHolder;
import app.toast.ToastHelper;
import ui.layout.ActionItemBinding;
import app.wallpaper.dialog.DimmedSingletonDialog;
import app.login.LoginCallback;
import app.login.WechatAuthListener;
import app.wallpaper.dialog.PrivacyPolicySpan;
import app.wallpaper.dialog.UserAgreementSpan;
import app.ui.listener.AgreementCheckListener;
import common.util.AppInfoUtils;

public class LoginActivity extends BaseBindingActivity implements View.OnClickListener, LoginCallback {

    /**
     * Read in onCreate from the "WANT_GO_VIP" intent extra, defaulting to false. Nothing else in
     * this class reads it.
     */
    public boolean wantGoVip = false;
    /**
     * Starts false. The agreement check box (AgreementCheckListener) flips it; until it is
     * true each login button only shows the toast.
     */
    public boolean agreed = false;

    /**
     * Launching through the caller's launcher lets the caller receive the result. ActivityHolder.getTopActivity() supplies
     * the context for the intent.
     */
    public static void startLogin(ActivityResultLauncher<Intent> launcher) {
        // The intent carries no extras, so wantGoVip stays false for logins started through this
        // method.
        Intent intent = new Intent();
        intent.setClass(ActivityHolder.getTopActivity(), LoginActivity.class);
        launcher.launch(intent);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the binding fields. actionText (tv_login_title)
        // starts the QQ request, and footerText (tv_login_qq) starts the WEIXIN request in the
        // next branch.
        if (v == ((ActionItemBinding) binding).actionText) {
            if (!agreed) {
                ToastHelper.showToast("请先勾选隐私协议之后再登录");
                return;
            }
            try {
                // The dimmed dialog, at 0.7 dim, is shown before the request. The catch dismisses
                // it if any step throws; no dismissal on success happens here.
                DimmedSingletonDialog.showDimmedInstance(this, 0.7f);
                // The static instance is shared by both branches. It is created on first use and
                // reused for every later click.
                if (WechatAuthListener.instance == null) {
                    WechatAuthListener.instance = new WechatAuthListener();
                }
                WechatAuthListener authListener = WechatAuthListener.instance;
                Activity activity = ActivityHolder.getTopActivity();
                // Points the shared listener at this screen on every click, replacing any activity
                // an earlier request left in it.
                authListener.activity = this;
                // The request uses ActivityHolder.getTopActivity() as its activity, not this.
                UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.QQ, authListener);
            } catch (Exception e) {
                e.printStackTrace();
                // Only the dialog is undone on failure; agreed stays true, so the user can tap
                // again.
                DimmedSingletonDialog.dismissInstance();
            }
        } else if (v == ((ActionItemBinding) binding).footerText) {
            if (!agreed) {
                ToastHelper.showToast("请先勾选隐私协议之后再登录");
                return;
            }
            try {
                DimmedSingletonDialog.showDimmedInstance(this, 0.7f);
                if (WechatAuthListener.instance == null) {
                    WechatAuthListener.instance = new WechatAuthListener();
                }
                WechatAuthListener authListener = WechatAuthListener.instance;
                Activity activity = ActivityHolder.getTopActivity();
                authListener.activity = this;
                // Same flow as the QQ branch, differing only in SHARE_MEDIA.WEIXIN.
                UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, authListener);
            } catch (Exception e) {
                e.printStackTrace();
                DimmedSingletonDialog.dismissInstance();
            }
        }
    }

    @Override
    public void initView() {
        ((ActionItemBinding) binding).actionText.setOnClickListener(this);
        ((ActionItemBinding) binding).footerText.setOnClickListener(this);
        // The R.string.login_agreement text must be at least 17 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        SpannableString spannableString = new SpannableString(AppInfoUtils.getString(R.string.login_agreement));
        PrivacyPolicySpan privacySpan = new PrivacyPolicySpan();
        UserAgreementSpan termsSpan = new UserAgreementSpan();
        // The ends are exclusive, so the spans cover characters 4 to 9 and 11 to 16: six
        // characters each, with character 10 left plain between them. SPAN_EXCLUSIVE_INCLUSIVE
        // means text inserted at a span's end would join that span.
        spannableString.setSpan(privacySpan, 4, 10, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is set next so the TextView routes taps on clickable spans to them.
        spannableString.setSpan(termsSpan, 11, 17, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ((ActionItemBinding) binding).textView.setText(spannableString);
        ((ActionItemBinding) binding).textView.setMovementMethod(LinkMovementMethod.getInstance());
        ((ActionItemBinding) binding).arrowImage.setOnClickListener(new AgreementCheckListener(this));
    }

    @Override
    public View getBackView() {
        // The back view is the close icon (iv_login_close), not a title bar button.
        return ((ActionItemBinding) binding).iconImage;
    }

    @Override
    public ViewBinding inflateBinding(@NonNull LayoutInflater inflater) {
        // The layout named dialog_login must have a ConstraintLayout root and seven views. The
        // lookup order is agreement text, close icon, title, tip, QQ, check icon, WeChat, and the
        // first missing one is named in the exception.
        View view = inflater.inflate(R.layout.dialog_login, null, false);
        // Tracks which required view is missing for the error message
        int missingId = R.id.tv_login_agreement;
        TextView textView = (TextView) view.findViewById(R.id.tv_login_agreement);
        if (textView != null) {
            missingId = R.id.iv_login_close;
            ImageView iconImage = (ImageView) view.findViewById(R.id.iv_login_close);
            if (iconImage != null) {
                missingId = R.id.tv_login_title;
                MediumTextView actionText = (MediumTextView) view.findViewById(R.id.tv_login_title);
                if (actionText != null) {
                    missingId = R.id.tv_login_tip;
                    TextView arrowImage = (TextView) view.findViewById(R.id.tv_login_tip);
                    if (arrowImage != null) {
                        missingId = R.id.tv_login_qq;
                        DrawableTextView footerText = (DrawableTextView) view.findViewById(R.id.tv_login_qq);
                        if (footerText != null) {
                            missingId = R.id.iv_agree_check;
                            ImageView decorImage = (ImageView) view.findViewById(R.id.iv_agree_check);
                            if (decorImage != null) {
                                missingId = R.id.tv_login_wechat;
                                DrawableTextView extraText = (DrawableTextView) view.findViewById(R.id.tv_login_wechat);
                                if (extraText != null) {
                                    return new ActionItemBinding((ConstraintLayout) view, textView, iconImage,
                                            actionText, arrowImage, footerText, decorImage, extraText);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then every result is passed on to UMShareAPI so that a sign-in started
        // from onClick can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * super is not called, so the back key does not finish this activity.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside the window do not finish the activity.
        setFinishOnTouchOutside(false);
        wantGoVip = getIntent().getBooleanExtra("WANT_GO_VIP", false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        // getWindow can return null, so the layout is only changed when a window exists.
        if (window != null) {
            // Applied on every onStart, after super: the width comes from AppInfoUtils.dpToPx(296)
            // and the height wraps the content.
            int width = AppInfoUtils.dpToPx(296.0F);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
