/*
 * Alert dialog whose content is set through public fields before it is shown. onCreate inflates
 * the base layout and binds each view; onStart then copies the fields into those views, hiding the
 * icon, title, input and buttons whose data is missing. The button setters only store text and
 * listeners, so they must be called before the dialog starts, and the view fields stay null until
 * onCreate has run. The left button's click is handed to a ShareDialogClickListener built with
 * this dialog.
 */
package app.dialog2;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import app.statement.share.ShareDialogClickListener;

import az.unibank.mbanking.corporate.R;

public final class MessageDialog extends AlertDialog {

    /**
     * Color resource id, resolved in onStart and applied only when alignTextStart is true.
     */
    public Integer textColor;
    public InputListener inputListener;
    /**
     * Controls only cancelling on an outside touch; passed to setCanceledOnTouchOutside in
     * onStart.
     */
    public boolean cancelable = true;
    public boolean alignTextStart = false;
    public final Context context;

    public interface InputListener {
        void onInput(String text);
    }

    public String leftButtonText;
    public String rightButtonText;
    public String negativeText;
    /**
     * Prefills the input field, even when the field is hidden because inputHint is null.
     */
    public String inputText;
    /**
     * Serves as both the input label and the field hint; null hides both views.
     */
    public String inputHint;

    public String title;
    public String description;

    public Integer iconRes;

    public ImageView iconView;
    public TextView titleView;
    public TextView descriptionView;
    public TextView inputTitleView;
    public EditText inputView;
    public Button leftButton;
    public Button rightButton;
    public View.OnClickListener rightClickListener;

    public FrameLayout contentView;
    public TextView errorView;

    public MessageDialog(Context context) {
        super(context);
        this.context = context;
    }

    /** Sets the left button: its text and what it does with the typed input. */
    public final void showDialog2(String text, InputListener listener) {
        // A later call to either showDialog2 overload or setLeftButton replaces both values.
        this.leftButtonText = text;
        this.inputListener = listener;
    }

    public final void showDialog2(String text, kotlin.jvm.functions.Function1<String, kotlin.Unit> listener) {
        // Adapts a Kotlin function by method reference; a null function leaves inputListener null,
        // which hides the left button.
        showDialog2(text, listener == null ? null : (InputListener) listener::invoke);
    }

    /** Sets the left button: its text and an action that ignores the input. */
    public final void setLeftButton(String text, app.base.ClickCallback callback) {
        // A null callback gives a null listener and so a hidden left button.
        showDialog2(text, callback == null ? null : (InputListener) input -> callback.onClick());
    }

    /** Sets the right button: its text and click listener. */
    public final void showDialog(String text, View.OnClickListener listener) {
        this.rightButtonText = text;
        this.rightClickListener = listener;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout_base);
        // Transparent window background so only the layout's own drawing shows, not the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        iconView = findViewById(R.id.imgIcon);
        titleView = findViewById(R.id.txtTitle);
        descriptionView = findViewById(R.id.txtDescription);

        inputTitleView = findViewById(R.id.txtInputTitle);
        inputView = findViewById(R.id.edTxtInput);

        contentView = findViewById(R.id.content);

        // In this layout button2 is the left button and button1 the right one.
        leftButton = findViewById(android.R.id.button2);
        rightButton = findViewById(android.R.id.button1);

        errorView = findViewById(R.id.input_error_message);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Views hidden here are not made visible again on a later start, except the right button,
        // so setting a field after a show that hid its view has no effect.
        if (iconRes != null)
            iconView.setImageResource(iconRes);
        else
            iconView.setVisibility(View.GONE);

        if (title != null)
            titleView.setText(title);
        else
            titleView.setVisibility(View.GONE);

        if (inputHint != null) {
            inputTitleView.setText(inputHint);
            inputView.setHint(inputHint);
        } else {
            inputTitleView.setVisibility(View.GONE);
            inputView.setVisibility(View.GONE);
        }

        if (inputText != null) inputView.setText(inputText);

        // A null description leaves the layout's text in place and the view visible.
        if (description != null)
            descriptionView.setText(description);

        // Start alignment and the custom color are applied together; textColor alone has no
        // effect.
        if (alignTextStart) {
            if (textColor != null)
                descriptionView.setTextColor(ContextCompat.getColor(context, textColor));
            descriptionView.setGravity(Gravity.START);
        }

        // Zero width with weights lets the buttons share the row: the left button gets weight 1
        // beside the right button and weight 2 when alone.
        LinearLayout.LayoutParams lLlp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2);
        LinearLayout.LayoutParams oLlp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);

        // The content frame is always hidden here.
        contentView.setVisibility(View.GONE);

        // Needs both text and listener; either being null hides the left button.
        if (leftButtonText != null && inputListener != null) {
            leftButton.setText(leftButtonText);
            leftButton.setOnClickListener(new ShareDialogClickListener(this,1));
        } else
            leftButton.setVisibility(View.GONE);

        // Same rule for the right button, which is set visible again so it can reappear on a later
        // start.
        if (rightButtonText != null && rightClickListener != null) {
            rightButton.setText(rightButtonText);
            rightButton.setOnClickListener(rightClickListener);
            leftButton.setLayoutParams(oLlp);
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.GONE);
            leftButton.setLayoutParams(lLlp);
        }

        setCanceledOnTouchOutside(cancelable);
        // AlertDialog may set these flags, which keep the soft keyboard away; clearing them lets
        // the keyboard open for the input field.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
