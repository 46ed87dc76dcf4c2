/*
 * Dialog base that inflates R.layout.dialog_privacy itself, wraps four looked-up text views in a
 * TitleDetailBinding stored as binding, and shows it as a non-cancellable dialog. It then treats
 * itself as an AgreementDialog. The content string gets two coloured span ranges, and the two
 * button views get close and exit listeners. If any required view is missing, it throws an
 * exception naming that view's resource.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.wallpaper.dialog.AgreementDialog;
import app.wallpaper.dialog.CloseAndHideListener;
import app.wallpaper.dialog.ExitClickListener;
import app.wallpaper.dialog.PrivacyPolicySpan;
import app.wallpaper.dialog.UserAgreementSpan;

import com.dalderix.base.widget.textview.MediumTextView;
import com.dalderix.bubble.R;

import common.util.AppInfoUtils;

import ui.layout.TitleDetailBinding;

public abstract class BindingDialog<VB extends ViewBinding> extends AppCompatDialog {

  public VB binding;

  public BindingDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LayoutInflater inflater = getLayoutInflater();
    View root = inflater.inflate(R.layout.dialog_privacy, null, false);
    // id always holds the ID about to be looked up, so after a failed check it names the missing
    // view. For example, if tv_disagree is absent, id was set to it just before the lookup and the
    // message reports it.
    int id = R.id.tv_agree;
    MediumTextView titleText = root.findViewById(R.id.tv_agree);
    if (titleText != null) {
      id = R.id.tv_disagree;
      TextView subtitleText = root.findViewById(R.id.tv_disagree);
      if (subtitleText != null) {
        id = R.id.tv_dialog_title;
        MediumTextView detailText = root.findViewById(R.id.tv_dialog_title);
        if (detailText != null) {
          id = R.id.tv_dialog_content;
          TextView footerText = root.findViewById(R.id.tv_dialog_content);
          if (footerText != null) {
            ViewBinding viewBinding = new TitleDetailBinding((ConstraintLayout) root, titleText,
                    subtitleText, detailText, footerText);
            // The cast is unchecked, so VB must be TitleDetailBinding for binding to hold the
            // expected type.
            binding = (VB) viewBinding;
            setContentView(viewBinding.getRoot());
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            // This base class is only used by the agreement dialog.
            AgreementDialog dialog = (AgreementDialog) this;
            TitleDetailBinding binding = dialog.binding;

            SpannableStringBuilder spannable =
                    new SpannableStringBuilder(AppInfoUtils.getString(R.string.agreement_dialog_content));
            //设置部分文字点击事件
            UserAgreementSpan userAgreementSpan = new UserAgreementSpan();
            PrivacyPolicySpan privacyPolicySpan = new PrivacyPolicySpan();
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(AppInfoUtils.getColor(R.color.agreement_link));
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(AppInfoUtils.getColor(R.color.agreement_link));
            // The spans use fixed character offsets 44 to 50 and 51 to 57 into the content string.
            // The string must therefore have at least 57 characters or setSpan throws, and
            // reworded text must keep the linked words at those offsets. EXCLUSIVE_INCLUSIVE lets
            // text inserted at a range's end join the span.
            spannable.setSpan(userAgreementSpan, 44, 50, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(privacyPolicySpan, 51, 57, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(colorSpan1, 44, 50, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(colorSpan2, 51, 57, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            binding.detailText.setText(spannable);
            // LinkMovementMethod routes taps on the text to any ClickableSpan in it; without it
            // the ranges would only be coloured.
            binding.detailText.setMovementMethod(LinkMovementMethod.getInstance());

            binding.titleText.setOnClickListener(new CloseAndHideListener(dialog));
            binding.subtitleText.setOnClickListener(new ExitClickListener(dialog));
            // Returning here skips the missing-view exception below.
            return;
          }
        }
      }
    }
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
