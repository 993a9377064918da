/*
 * Runs one 3DS challenge screen. renderChallenge builds the layout from the current ChallengeInfo
 * held by SdkHost and from the host's theme, adds a text field, radio group, checkbox list or
 * out-of-band hint according to ChallengeMode, and wires the submit, resend, cancel, whitelist and
 * collapsible info controls. Submit, resend and cancel each show a wait dialog on the UI thread
 * and then start a worker thread. Unless an early SdkException stops it, that thread calls into
 * ChallengeInfo, then verifyResult, then reports to the host's result listener and finishes the
 * activity. Worker threads dismiss the dialog only through postDismiss and the handler. A Timer
 * started at the end of rendering, together with onResume, polls onTimeout, and toastEnabled is
 * turned off once the user acts, so onPause toasts only when the screen is left another way.
 */
package app.codec;

import android.app.Dialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.nsoftware.ipworks3ds.sdk.core.ClientMultiSelectChallengeListener;
import com.nsoftware.ipworks3ds.sdk.core.ClientOutOfBandChallengeListener;
import com.nsoftware.ipworks3ds.sdk.core.ClientSingleSelectorChallengeListener;
import com.nsoftware.ipworks3ds.sdk.core.SDKToolbarLayout;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import compat.ResourceHelper;
import sdk.R;
import app.settings.KeyedLayoutSpec;
import app.settings.ThemeConfig;
import ui.BaseActivity;

/**
 * Activity that provides all UI for 3DS Authentication challenges
 */
public class ChallengeActivity extends BaseActivity implements ComponentCallbacks2 {
    /**
     * Line break used by unescapeNewlines and by the subtitle replacement. It is read once from a
     * system property whose key comes from MessageTable, so every escaped sequence maps to the
     * same string.
     */
    public static final String newline = System.getProperty(MessageTable.lookup(378, 14, 76));
    /**
     * One shared wrap-content params object is handed to every radio group, radio button and
     * checkbox created during rendering.
     */
    public static LinearLayout.LayoutParams wrapContentParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    /**
     * Radio button ids start here, and the button at index i gets idBase + i. The third option
     * therefore gets 5002, and its index can be recovered as id minus idBase.
     */
    public static int idBase = 5000;
    /**
     * Static and keyed by URL, so every instance and every ImageLoadTask share the decoded images;
     * onTrimMemory empties it.
     */
    public static final Map<String,Bitmap> imageCache = new HashMap<>();

    /**
     * Set to false by submitChallenge and cancelChallenge before the activity finishes, so onPause
     * shows the timed-out toast only when the screen is left without either.
     */
    public boolean toastEnabled = true;  // whether to flash a toast on pause
    /**
     * Created once by startTimeout; onTimeout cancels it but leaves the field set, and onDestroy
     * cancels and clears it.
     */
    public Timer timer = null;           // time-out counter
    /**
     * The wait dialog currently shown, or null; showWaitDialog replaces it and DismissHandler
     * clears it.
     */
    public WaitDialog dialog;
    /**
     * Uses the no-argument Handler constructor, so it is bound to the Looper of the thread that
     * builds the activity; worker threads post to it instead of touching the dialog.
     */
    public final Handler handler = new DismissHandler(this);

    /**
     * Any message, whatever its contents, dismisses the activity's wait dialog on the handler's
     * thread.
     */
    public static class DismissHandler extends Handler {
        /**
         * Held weakly so that a queued message does not keep a finished activity reachable.
         */
        public WeakReference<ChallengeActivity> activity;
        public DismissHandler(ChallengeActivity a) { activity = new WeakReference<>(a); }
        @Override public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (activity != null) {
                ChallengeActivity a = activity.get();
                if (a.dialog != null) {
                    if (a.dialog.isShowing()) {
                        // Errors from dismiss are swallowed so that the field below is still
                        // cleared.
                        try {
                            a.dialog.dismiss();
                        }
                        catch (Exception e){
                        }
                    }
                    // Cleared even when the dialog was not showing, so onTimeout's null check
                    // treats the screen as having no dialog.
                    a.dialog = null;
                }
            }
        }
    }

    /**
     * Always builds a new dialog and overwrites the field. submitChallenge and cancelChallenge
     * call it on the UI thread before their worker threads start.
     */
    public final void showWaitDialog(BaseActivity activity) {
        WaitDialog dialog = new WaitDialog(activity);
        dialog.setStyle(1);
        this.dialog = dialog;
        this.dialog.show();
    }

    /**
     * Passes a null answer with resend true, so submitChallenge issues the resend call instead of
     * storing input.
     */
    public void resend(BaseActivity activity) {
        submitChallenge(null, activity, true);
    }

    /**
     * Called from renderChallenge after setContentView; a tap runs cancelChallenge for the given
     * activity.
     */
    public void bindCancelButton(final BaseActivity activity) {
        Button cancelButton = SDKToolbarLayout.getCancelButton();
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                cancelChallenge(activity);
            }
        });
    }

    /**
     * Only the first call creates a timer, so rendering again does not stack timers. The first
     * check runs after the challenge's timeout: for example, 300 seconds gives 300000 ms. After
     * that it checks every 1000 ms. The 1000L literal keeps the product in long arithmetic.
     */
    public void startTimeout(final BaseActivity activity, final ChallengeInfo pending) {
        if (this.timer == null) {
            this.timer = new Timer();
            this.timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread, which is why onTimeout switches to the UI
                    // thread before cancelling.
                    onTimeout(activity, pending);
                }
            }, 1000L * pending.getTimeoutSeconds(), 1000);
        }
    }

    /**
     * Builds the screen in order: layout, header texts, one input widget chosen by mode, buttons
     * and collapsible info, and only then the timeout. Any exception on the way is sent to the
     * result listener as a runtime error and skips startTimeout.
     */
    public void renderChallenge(final BaseActivity activity, Context context, View.OnClickListener submitClickListener) {
        try {
            SdkHost host = SdkHost.instance;
            final ChallengeInfo info = host.getChallenge();
            ChallengeType challengeMode = ChallengeMode.getMode();
            // HTML mode returns before the layout, listeners or timer are set up.
            if (challengeMode==ChallengeType.HTML) return; // no UI

            // A default ThemeConfig is stored on the host, so later renders reuse the same object.
            if (host.theme == null) {
                host.theme = new ThemeConfig();
            }

            final ThemeConfig theme = host.theme;
            final KeyedLayoutSpec spec = theme.getLayoutSpec();

            // FLAG_SECURE keeps the challenge window out of screenshots and screen recordings.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);

            // Every findViewById below depends on this layout being set first.
            activity.setContentView(R.layout.nsoft_3ds_challenge_layout);

            MessageTable.applyWindowIntent(activity.getWindow(), activity.getIntent());

            bindCancelButton(activity);

            // The extra view is recoloured only when the configured string parses to a colour; a
            // null from parseColor leaves the layout default.
            if (theme.backgroundColor !=null) {
                Integer bgColor = MessageTable.parseColor(theme.backgroundColor);
                if (bgColor != null) {
                    View extra = activity.findViewById(R.id.extra);
                    extra.setBackgroundColor(bgColor);
                }
            }

            // Logos load asynchronously through ImageLoadTask with the shared cache; an empty URL
            // leaves the view as inflated.
            String logoUrl = info.getImageUrl();
            ImageView imageView = (ImageView) activity.findViewById(R.id.acs_image);
            if (logoUrl.length() > 0) {
                ImageLoadTask loadTask = new ImageLoadTask(imageView, imageCache);
                loadTask.execute(logoUrl);
            }
            String altLogoUrl = info.getImageUrlAlt();
            ImageView altImageView = (ImageView) activity.findViewById(R.id.acs_image_alt);
            if (altLogoUrl.length() > 0) {
                ImageLoadTask loadTask = new ImageLoadTask(altImageView, imageCache);
                loadTask.execute(altLogoUrl);
            }
            LinearLayout top = (LinearLayout)activity.findViewById(R.id.llTitle);
            TextView tvTitle= (TextView)top.findViewById(R.id.tvTitle);
            // A null step yields empty strings throughout, so the screen still renders, with blank
            // texts.
            String title = info.step==null ? "" : info.step.content.title.value();
            tvTitle.setText(title);
            // The header takes its typeface, label, colour, padding, height and size for
            // INFO_HEADER one by one; the other texts go through applyStyle.
            MessageTable.styleText(tvTitle,
                    MessageTable.typefaceFor(spec, ThemeConfig.ThemeElement.INFO_HEADER),
                    spec.labelFor(ThemeConfig.ThemeElement.INFO_HEADER),
                    MessageTable.colorFor(spec, ThemeConfig.ThemeElement.INFO_HEADER),
                    MessageTable.paddingFor(spec, ThemeConfig.ThemeElement.INFO_HEADER),
                    spec.height,
                    spec.sizeFor(ThemeConfig.ThemeElement.INFO_HEADER));

            LinearLayout mid = (LinearLayout)activity.findViewById(R.id.llMid);
            TextView tvMessage=(TextView)mid.findViewById(R.id.tvMessage);
            String message = info.step==null ? "" : info.step.content.message.value();
            // Escaped sequences in the content become real line breaks, so a message arriving as
            // Code sent, backslash, n, Check phone shows as two lines.
            message = unescapeNewlines(message);
            tvMessage.setText(message);
            MessageTable.applyStyle(spec, tvMessage, ThemeConfig.ThemeElement.INFO_TEXT);
            String showLogo = info.step==null ? "" : info.step.content.showLogo.value();
            // equals is case-sensitive, so anything other than exactly Y removes the issuer image,
            // including the empty string from a null step.
            if (!showLogo.equals("Y")) {
                // remove logo from the view
                ImageView issuerImage = (ImageView) activity.findViewById(R.id.issuerImage);
                mid.removeView(issuerImage);
            }

            TextView subtitle=(TextView)top.findViewById(R.id.tvSubtitle);
            String text = info.step==null ? "" : info.step.content.subtitle.value();
            // An empty subtitle is removed, not left blank, so it takes no space. Otherwise it
            // gets the same newline handling as unescapeNewlines.
            if (text==null || text.length()==0) {
                top.removeView(subtitle);
            } else {
                text = text.replace("\\n",newline);
                subtitle.setText(text);
                MessageTable.applyStyle(spec, subtitle, ThemeConfig.ThemeElement.INFO_LABEL);
            }

            // The mode adds exactly one kind of widget to this container, and an unrecognised mode
            // adds none.
            LinearLayout inputContainer = (LinearLayout)activity.findViewById(R.id.answerField);

            if (challengeMode == ChallengeType.TEXT) {
                EditText editText = new EditText(context);
                editText.setText("");
                editText.setMaxLines(1);
                editText.setSingleLine();
                // Only the left padding changes, to 20 pixels; the other sides keep their current
                // values.
                editText.setPadding(20, editText.getPaddingTop(), editText.getPaddingRight(), editText.getPaddingBottom());

                Drawable drawable = ResourceHelper.ThemedDrawables.load(context, R.drawable.nsoft_3ds_sdk_edittextlayout_rounded);
                editText.setBackground(drawable);
                editText.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

                MessageTable.applyStyle(theme.getInputElement(), editText);
                inputContainer.addView(editText);
            } else if (challengeMode == ChallengeType.SINGLE_SELECT) {
                // radiobuttons, in a radio group
                ClientSingleSelectorChallengeListener sListener = (ClientSingleSelectorChallengeListener)activity;
                // The cast requires the activity to implement the single-select listener. A
                // ClassCastException, or a null label array from o(), ends in the outer catch and
                // is reported as a runtime error.
                sListener.m(info.step==null ? null : info.step.getOptions());
                String[] sLabels = sListener.o();
                if (sLabels==null)
                    throw new RuntimeException(MessageTable.lookup(0, 55, 37));
                RadioGroup rGroup = new RadioGroup(context);
                rGroup.setLayoutParams(wrapContentParams);
                // When labelFor for SELECTION_LIST parses to a colour, it colours the whole input
                // container.
                Integer sColor = MessageTable.parseColor(spec.labelFor(ThemeConfig.ThemeElement.SELECTION_LIST));
                if (sColor!=null)
                    inputContainer.setBackgroundColor(sColor);
                for(int i=0; i<sLabels.length; i++) {
                    String label = sLabels[i];
                    RadioButton rb = new RadioButton(context);
                    rb.setLayoutParams(wrapContentParams);
                    rb.setText(label);
                    int id = idBase + i;
                    rb.setId(id);
                    MessageTable.applyStyle(spec, rb, ThemeConfig.ThemeElement.SELECTION_LIST);
                    rGroup.addView(rb);
                }
                inputContainer.addView(rGroup);
            } else if (challengeMode == ChallengeType.MULTI_SELECT) {
                // checkboxes
                ClientMultiSelectChallengeListener mListener = (ClientMultiSelectChallengeListener)activity;
                // Follows the single-select contract, but each label becomes an independent
                // checkbox with no id, so several can be checked at once.
                mListener.m(info.step==null ? null : info.step.getOptions());
                String[] mLabels = mListener.o();
                if (mLabels==null)
                    throw new RuntimeException(MessageTable.lookup(55, 55, 75));
                CheckBox[] chkBoxes = new CheckBox[mLabels.length];
                for(int i=0;i<mLabels.length;i++) {
                    String label = mLabels[i];
                    chkBoxes[i] = new CheckBox(context);
                    chkBoxes[i].setLayoutParams(wrapContentParams);
                    chkBoxes[i].setText(label);
                    MessageTable.applyStyle(spec, chkBoxes[i], ThemeConfig.ThemeElement.SELECTION_LIST);
                    inputContainer.addView(chkBoxes[i]);
                }
                Integer sColor = MessageTable.parseColor(spec.labelFor(ThemeConfig.ThemeElement.SELECTION_LIST));
                if (sColor!=null)
                    inputContainer.setBackgroundColor(sColor);
            } else if (challengeMode == ChallengeType.OOB) {
                // out-of-band: show the hint in place of the message
                ClientOutOfBandChallengeListener oobListener = (ClientOutOfBandChallengeListener)activity;
                // The hint replaces the message only when the listener's m() returns true and a
                // hint is present; the issuer image is then dropped as well.
                if (oobListener.m() && info.getHint().length() > 0) {
                    String msg = info.getHint();
                    msg = unescapeNewlines(msg);
                    tvMessage.setText(msg);

                    ImageView issuerImage = (ImageView) activity.findViewById(R.id.issuerImage);
                    // The showLogo check may already have removed the image, so it is removed here
                    // only if it is still in the middle container.
                    if (mid.findViewById(R.id.issuerImage)!=null)
                        mid.removeView(issuerImage);
                }
            }

            // The labelled block only scopes the button and info-panel locals; nothing breaks out
            // of it.
            bind:
            {
                Button submitButton = (Button) top.findViewById(R.id.brSubmit);
                // Out-of-band challenges get the continue label and style, and the other modes the
                // submit label and style. Both use the caller's click listener.
                if (challengeMode == ChallengeType.OOB) {
                    String oobLabel = info.step==null ? "" : info.step.content.continueText.value();
                    submitButton.setText(oobLabel);
                    MessageTable.applyStyle(theme.getButtonStyle(ThemeConfig.ThemeButton.CONTINUE), submitButton);
                } else {
                    String submitLabel = info.step==null ? "" : info.step.content.submitText.value();
                    submitButton.setText(submitLabel);
                    MessageTable.applyStyle(theme.getButtonStyle(ThemeConfig.ThemeButton.SUBMIT), submitButton);
                }
                submitButton.setOnClickListener(submitClickListener);

                Button resendButton = (Button) top.findViewById(R.id.resendButton);
                String resend = info.step==null ? "" : info.step.content.resendText.value();
                // Resend is offered only for text challenges with non-empty resend text; otherwise
                // the button is removed from the bottom row.
                if (challengeMode == ChallengeType.TEXT && resend.length() > 0) {
                    resendButton.setText(resend);
                    Display d = getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    d.getSize(size);
                    // In landscape, where width exceeds height, resend gets 20 more pixels of left
                    // margin and submit 20 more of right margin.
                    if (size.x > size.y) {
                        ((ViewGroup.MarginLayoutParams) resendButton.getLayoutParams()).leftMargin += 20;
                        ((ViewGroup.MarginLayoutParams) submitButton.getLayoutParams()).rightMargin += 20;
                    }
                } else {
                    LinearLayout bottom = (LinearLayout) activity.findViewById(R.id.llContinue);
                    bottom.removeView(resendButton);
                }
                resendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        resend(activity);
                    }
                });
                MessageTable.applyStyle(theme.getButtonStyle(ThemeConfig.ThemeButton.RESEND), resendButton);

                // whitelist checkbox
                CheckBox whiteList=(CheckBox)top.findViewById(R.id.whitelistCheckBox);
                // An empty whitelist label removes the checkbox. Otherwise each toggle is written
                // straight to the current step, when there is one.
                if (info.getWhitelistLabel().length() > 0) {
                    whiteList.setText(info.getWhitelistLabel());
                    whiteList.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            try {
                                if (info.step!=null)
                                    info.step.setChecked(isChecked);
                            }
                            catch (SdkException e) {
                                // A failed setChecked is only printed; the checkbox keeps its new
                                // checked state.
                                e.printStackTrace();
                            }
                        }
                    });
                    MessageTable.applyStyle(spec, whiteList, ThemeConfig.ThemeElement.WHITELIST);
                } else {
                    top.removeView(whiteList);
                }
                // additional info labels
                LinearLayout headerContainer = (LinearLayout)activity.findViewById(R.id.llInfoHeader);
                final TextView whyTitle = (TextView)headerContainer.findViewById(R.id.tvWhyTitle);
                final TextView whyText = (TextView)headerContainer.findViewById(R.id.tvWhyText);

                final int sideMode = theme.sideMode;

                // The up arrow marks a collapsed panel and the down arrow an expanded one.
                final Drawable upDrawable = context.getResources().getDrawable(R.drawable.ic_up);
                final Drawable downDrawable = context.getResources().getDrawable(R.drawable.ic_down);
                // 30 by 30 is the fallback size when a drawable is not a bitmap; bitmap drawables
                // use their own pixel size.
                int width = 30;
                int height = 30;
                int downwidth = 30;
                int downheight = 30;
                if (upDrawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable)upDrawable).getBitmap();
                    width = bitmap.getWidth();
                    height = bitmap.getHeight();
                }
                if (downDrawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable)downDrawable).getBitmap();
                    downwidth = bitmap.getWidth();
                    downheight = bitmap.getHeight();
                }

                // setCompoundDrawables draws with these bounds as given, so they must be set
                // before setSideDrawable is used.
                upDrawable.setBounds(0,0,width,height);
                downDrawable.setBounds(0,0,downwidth,downheight);


                // The why panel starts collapsed, with the up arrow. Each tap on the title swaps
                // the text between GONE and VISIBLE and swaps the arrow with it. INVISIBLE matches
                // neither branch, so a tap in that state changes nothing.
                if (info.getWhyLabel().length() > 0) {
                    setSideDrawable(whyTitle, upDrawable, sideMode);
                    whyTitle.setText(info.getWhyLabel());
                    whyTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (whyText.getVisibility() == View.VISIBLE) {
                                setSideDrawable(whyTitle, upDrawable, sideMode);
                                whyText.setVisibility(View.GONE);
                            }
                            else if (whyText.getVisibility() == View.GONE) {
                                setSideDrawable(whyTitle, downDrawable, sideMode);
                                whyText.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    text = info.step==null ? "" : info.step.content.whyText.value();
                    whyText.setText(unescapeNewlines(text));
                    whyText.setVisibility(View.GONE);
                }
                else {
                    // Without a label, both the title and its text are removed from the header.
                    headerContainer.removeView(whyTitle);
                    headerContainer.removeView(whyText);
                }

                final TextView expandTitle = (TextView)headerContainer.findViewById(R.id.tvExpandTitle);
                final TextView expandText = (TextView)headerContainer.findViewById(R.id.tvExpandText);
                // Uses the same collapse and arrow pattern as the why panel, starting hidden.
                if (info.getExpandLabel().length() > 0) {
                    setSideDrawable(expandTitle, upDrawable, sideMode);
                    expandTitle.setText(info.getExpandLabel());
                    expandTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (expandText.getVisibility() == View.VISIBLE){
                                setSideDrawable(expandTitle, upDrawable, sideMode);
                                expandText.setVisibility(View.GONE);
                            } else if (expandText.getVisibility() == View.GONE) {
                                setSideDrawable(expandTitle, downDrawable, sideMode);
                                expandText.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    text = info.step==null ? "" : info.step.content.expandText.value();
                    expandText.setText(unescapeNewlines(text));
                    expandText.setVisibility(View.GONE);

                    // Vertical centring and 20-pixel drawable padding are applied to both titles,
                    // but only when an expand label exists.
                    whyTitle.setGravity(Gravity.CENTER_VERTICAL);
                    expandTitle.setGravity(Gravity.CENTER_VERTICAL);
                    whyTitle.setCompoundDrawablePadding(20);
                    expandTitle.setCompoundDrawablePadding(20);
                }
                else {
                    headerContainer.removeView(expandTitle);
                    headerContainer.removeView(expandText);
                }

                // Styles are applied to all four views, whether or not they were removed from the
                // header.
                MessageTable.applyStyle(spec, whyTitle, ThemeConfig.ThemeElement.WHY_INFO);
                MessageTable.applyStyle(spec, whyText, ThemeConfig.ThemeElement.WHY_INFO_TEXT);
                MessageTable.applyStyle(spec, expandTitle, ThemeConfig.ThemeElement.EXPANDABLE_INFO);
                MessageTable.applyStyle(spec, expandText, ThemeConfig.ThemeElement.EXPANDABLE_INFO_TEXT);
            }

            // Keeps the soft keyboard hidden when the screen opens, even when a text field is
            // present.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

            // Reached only when rendering succeeded, so a failed render never starts the timer.
            startTimeout(activity, info);
        }
        catch (Exception e) {
            // if any fatal error occurs while rendering, notify caller immediately
            SdkHost.instance.getResultListener().
                    runtimeError(new ErrorInfo(MessageTable.lookup(110, 4, 116), MessageTable.describe(e)));
        }
    }

    /**
     * Disables submit, and resend in text mode, so a second tap cannot start another submission
     * while one is running.
     */
    public void disableButtons(BaseActivity activity) {
        setButtonsEnabled(activity, false);
    }

    /**
     * Each view is looked up and null-checked, because rendering may have removed the resend
     * button or not set the layout.
     */
    private void setButtonsEnabled(BaseActivity activity, boolean enabled) {
        LinearLayout top = (LinearLayout)activity.findViewById(R.id.llTitle);
        if (top != null) {
            Button submitButton = (Button)top.findViewById(R.id.brSubmit);
            if (submitButton != null) {
                submitButton.setEnabled(enabled);
                submitButton.setClickable(enabled);
            }
            // Resend is toggled only in text mode, the only mode that keeps the button.
            if (ChallengeType.TEXT == ChallengeMode.getMode()) {
                Button resendButton = (Button) top.findViewById(R.id.resendButton);
                if (resendButton != null) {
                    resendButton.setEnabled(enabled);
                    resendButton.setClickable(enabled);
                }
            }
        }
    }

    /**
     * Worker threads re-enable the buttons after a failed input, so the change is posted to the UI
     * thread.
     */
    private void enableButtons(final BaseActivity activity) {
        activity.runOnUiThread(() -> setButtonsEnabled(activity, true));
    }

    /**
     * Send the specified challenge response (answer)
     * @param s challenge response
     * @param activity the challenge activity
     */
    public void submitAnswer(String s, BaseActivity activity) {
        // Submit and continue both arrive here with resend false.
        submitChallenge(s, activity, false);
    }

    /**
     * Send the challenge to the server.
     * If resend = false, this can be in response to submit or continue;
     * otherwise it is driven by the 'resend' button.
     * @param s challenge response, or null when resending
     * @param activity the challenge activity
     * @param resend true when driven by the 'resend' button
     */
    public void submitChallenge(String s, BaseActivity activity, boolean resend) {
        // The challenge is read on the calling thread and captured for the worker.
        final ChallengeInfo info = SdkHost.instance.getChallenge();
        // From here on the activity is expected to finish, so the pause toast is suppressed.
        toastEnabled = false;
        disableButtons(activity);
        showWaitDialog(activity);
        EventLogger.record(4);
        EventLogger.record(1);

        final String answer = s;
        // The calls run on a plain thread, which reaches the dialog only through postDismiss and
        // the buttons only through enableButtons.
        new Thread() {
            @Override
            public void run() {
                try {
                    // Out-of-band challenges confirm, resend issues a call with a MessageTable
                    // key, and otherwise the answer is stored on the step, if there is one.
                    final boolean isOOB = ChallengeType.OOB == ChallengeMode.getMode();
                    try {
                        if (isOOB)
                            info.confirm(true);
                        else if (resend) {
                            // resend request
                            info.call(MessageTable.lookup(114, 21, 118));
                        }
                        else {
                            if (info.step != null)
                                info.step.setInput(answer);
                        }
                    } catch (SdkException e) {
                        // A failure at this stage leaves the activity open: the dialog is
                        // dismissed and the buttons re-enabled so the user can try again, while
                        // toastEnabled stays false.
                        SdkHost.instance.reportError(e);
                        postDismiss(ChallengeActivity.this);
                        enableButtons(activity);
                        return;
                    }

                    try {
                        // On failure, verifyResult has already informed the listener and dismissed
                        // the dialog through the handler, so only finish remains.
                        if (!verifyResult(handler)) {
                            activity.finish();
                            return;
                        }
                    } finally {
                        // This finally block runs even on the early return or if verifyResult
                        // throws. A resend issues a second call whose errors are ignored, and
                        // confirm(false) follows in every case.
                        if (resend) {
                            try {
                                info.call(MessageTable.lookup(135, 20, 13));
                            } catch (Exception ignored) {
                            }
                        }
                        info.confirm(false);
                    }
                    // Reached only after a successful verify.
                    postDismiss(ChallengeActivity.this);
                    String ref;
                    // A null step, or a step marked completeDirectly, ends the flow by reporting
                    // the transaction id and reference. Otherwise a follow-up activity is started
                    // with request code 1.
                    boolean retVals = info.step==null || info.step.content.completeDirectly;
                    if (retVals) {
                        String ref1 = info.getTransactionId();
                        ref = info.step == null ? "" : info.step.content.reference.value();
                        notifyCompleted(ref1, ref);
                    }
                    else{
                        Intent result = MessageTable.buildResultIntent(activity);
                        if (isOOB)
                            result.putExtra(MessageTable.lookup(155, 21, 10), true);
                        activity.startActivityForResult(result, 1);
                    }
                    activity.finish();
                }
                catch (Exception e) {
                    // catch unexpected runtime errors
                    SdkHost.instance.getResultListener().
                            runtimeError(new ErrorInfo(MessageTable.lookup(176, 4, 21), MessageTable.describe(e)));
                    // Any other exception is reported, and the dialog is still dismissed and the
                    // activity finished.
                    postDismiss(ChallengeActivity.this);
                    activity.finish();
                }
            }
        }.start();
    }

    /**
     * Cancel the challenge
     * @param activity the challenge activity
     */
    public void cancelChallenge(BaseActivity activity) {
        // Cancelling suppresses the pause toast and shows the wait dialog before the worker
        // starts.
        toastEnabled = false;
        showWaitDialog(activity);
        new Thread() {  // run the cancellation off the UI thread
            @Override
            public void run() {
                try {
                    SdkHost host = SdkHost.instance;
                    ChallengeInfo info = host.getChallenge();

                    try {
                        // On failure the error is reported, and the finally block still closes the
                        // screen.
                        info.call(MessageTable.lookup(180, 33, 56));
                    } catch (SdkException e) {
                        host.reportError(e);
                        return;
                    }

                    // A failed verify has already notified the listener, so only a log line is
                    // written and cancelled() is not called.
                    if (!verifyResult(handler)) {
                        host.log(MessageTable.lookup(213, 50, 85));
                        return;
                    }
                    host.getResultListener().cancelled();

                }
                finally {
                    // Runs on every path, including the early returns and exceptions, so a cancel
                    // always ends with the dialog dismissed and the activity finished.
                    postDismiss(ChallengeActivity.this);
                    activity.finish();
                }
            }
        }.start();
    }

    /**
     * For internal use. Called when the time-out value may have been reached.
     * If no wait dialog is showing and no time remains, the challenge
     * is cancelled and the timer stopped.
     * @param activity the challenge activity
     * @param pending the pending challenge
     */
    public final void onTimeout(final BaseActivity activity, final ChallengeInfo pending) {
        // Acts only when no wait dialog is showing, so a submission in progress is not
        // interrupted, and the remaining time is zero or less. Otherwise each tick returns without
        // effect.
        if ((this.dialog==null || !this.dialog.isShowing()) && pending.getTimeoutSeconds()<=0) {
            String error = MessageTable.lookup(263, 54, 66);
            // The timeout is logged on the host's pending object, when there is one, with the
            // host's error code.
            if (SdkHost.instance.pending!=null)
                SdkHost.instance.pending.log(1, error, SdkHost.errorCode);
            // cancelChallenge shows a dialog, so the timer thread posts it to the UI thread.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    cancelChallenge(activity);
                }
            });
            // Cancelling stops further ticks but leaves the field set, so startTimeout will not
            // schedule again until onDestroy clears it.
            if (this.timer != null)
                this.timer.cancel();
        }
    }

    /**
     * Callable from worker threads: the empty message 0 makes DismissHandler dismiss and clear the
     * dialog on the handler's thread.
     */
    public static void postDismiss(ChallengeActivity activity) {
        activity.handler.sendEmptyMessage(0);
    }

    /**
     * helper method to place drawables on appropriate side
     * @param view to which drawable is applied
     * @param drawable compound drawable to apply
     * @param side indicator for where it goes.
     */
    public final void setSideDrawable(TextView view, Drawable drawable, int side) {
        // Side 1 puts the drawable in the left slot, side 0 in the right slot, and any other value
        // clears all four slots.
        if (side==1) {
            view.setCompoundDrawables(drawable, null, null, null);
        } else if (side==0) {
            view.setCompoundDrawables(null, null, drawable, null);
        } else {
            view.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Submits the current step and turns an SdkException into at most one listener callback,
     * returning false. True means there was no step or submit raised nothing.
     */
    public static boolean verifyResult(Handler handler) {
        boolean success = true;
        ChallengeInfo pending = SdkHost.instance.getChallenge();
        // Starts at 1, so if the attempts value cannot be read or parsed, a code 1402 error is
        // still reported as a protocol error.
        int attempts = 1;
        try {
            if (pending.step!=null)
                pending.step.submit();
        } catch (SdkException e) {
            SdkHost host = SdkHost.instance;
            host.reportMessage(MessageTable.describe(e));
            // The dialog is dismissed before the listener is told; with no listener, the failure
            // is only reported to the host.
            if (handler!=null)
                handler.sendEmptyMessage(0);
            final ResultListener listener = host.getResultListener();
            if (listener == null)
                return false;

            // Codes above 1000 go to protocolError or timedout, and any other code becomes a
            // runtime error.
            if (e.code>1000) {  // dispatch protocol error
                String rrn = "", rdata = "", edesc = "";
                try {
                    String value = pending.call(MessageTable.lookup(317, 22, 48));
                    attempts = Integer.parseInt(value);
                } catch (SdkException | NumberFormatException ignored) {
                }
                // Only code 1402 with an attempts value of zero or less becomes timedout. For
                // example, code 1402 with attempts 0 calls timedout, while code 1402 with attempts
                // 2, or code 1203 with any count, calls protocolError.
                if (attempts>0 || e.code!=1402)
                {
                    try {
                        rrn = pending.call(MessageTable.lookup(339, 9, 86));
                        rdata = pending.call(MessageTable.lookup(348, 16, 103));
                        edesc = pending.call(MessageTable.lookup(364, 11, 26));
                    } catch (SdkException ignored) {
                    }
                    // When rrn comes back empty, it is filled with the numeric code, so 1305 gives
                    // the string 1305, and the exception description is appended to edesc.
                    if (rrn.length()==0) {
                        rrn = TextBuilder.create("").append(e.code).toString();
                        edesc = TextBuilder.create(edesc).append(MessageTable.describe(e)).toString();
                    }

                    ErrorDetail detail = new ErrorDetail(pending.getTransactionId(), rrn, rdata, edesc);
                    listener.protocolError(new ProtocolErrorInfo(pending.getTransactionId(), detail));
                }
                else {
                    listener.timedout();
                }
                success = false;
            }
            else {
                listener.runtimeError(new ErrorInfo(e));
                success = false;
            }
        }
        return success;
    }

    /**
     * Reports completion to the host's listener; the submit worker thread calls it.
     */
    public void notifyCompleted(String transactionId, String reference) {
        ResultListener listener = SdkHost.instance.getResultListener();
        listener.completed(new AuthResult(transactionId, reference));
    }

    /**
     * Replaces each escaped "\n" sequence in the text with the newline string.
     * @param s string input
     * @return new string with escaped newline sequences restored
     */
    public static String unescapeNewlines(String s) {
        // Replaces the literal two characters backslash and n, so text arriving as a, backslash,
        // n, b becomes a, newline, b. Real line breaks already present are left alone.
        return s.replace("\\n", newline);
    }

    /**
     * free up some memory on resource-reclaiming events
     */
    @Override
    public void onTrimMemory(int level) {
        // empty the image cache on every trim event
        imageCache.clear();
        // The cache is static, so clearing it also drops images cached for other instances, and
        // later loads find nothing cached.
        super.onTrimMemory(level);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the timeout on return to the foreground, so an expired challenge is cancelled
        // at once instead of waiting for the next tick.
        onTimeout(this, SdkHost.instance.getChallenge());
    }

    /**
     * release all resources
     */
    @Override
    public void onDestroy() {
        // Stopping and clearing the timer keeps a later tick from running onTimeout against a
        // destroyed activity.
        if (this.timer!=null) {
            this.timer.cancel();
            this.timer = null;
        }
        SDKToolbarLayout.V0 = null;
        super.onDestroy();
    }

    /**
     * in case of unexpected termination, issue a toast
     */
    @Override
    public void onPause() {
        // True only while no submission or cancel has started; an empty timed_out string also
        // suppresses the toast.
        if (this.toastEnabled) {
            Context context = SdkHost.instance.context;
            if (context != null) {
                String s = context.getResources().getString(R.string.timed_out);
                if (s.length() > 0)
                    Toast.makeText(this, s, Toast.LENGTH_LONG).show();
            }
        }
        super.onPause();
    }

    /**
     * the back button cancels the challenge
     */
    @Override
    public void onBackPressed() {
        // super is not called, so back does not simply close the screen. The challenge goes
        // through the cancel flow instead, which finishes the activity itself.
        cancelChallenge(this);
    }
}
