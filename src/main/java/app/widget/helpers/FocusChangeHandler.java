/*
 * Handles focus changes for two kinds of host, chosen by type. Type 0 pairs a RecyclerWheelView
 * with a TextView that mirrors the value of the child losing focus. Any other type pairs a login
 * screen's binding with its activity and tidies a numeric entry when the field loses focus.
 * keyCallback is typed as KeyEvent.Callback because both a TextView and an Activity implement it.
 * The casts hold only if the constructor received the objects that match type.
 */
package app.widget.helpers;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import commonutil.BrowserUtils;

import com.evnozo.core.widget.RecyclerWheelView;
import com.welbeno.plex.ui.login.LoginActivity;

import databinding.ActivityLoginBinding;

import widget.EditTextUtils;

import java.util.ArrayList;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final Object target;
    public final KeyEvent.Callback keyCallback;
    public final int type;

    public FocusChangeHandler(Object target, KeyEvent.Callback keyCallback, int type) {
        this.type = type;
        this.target = target;
        this.keyCallback = keyCallback;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (this.type) {
            case 0: {
                RecyclerWheelView wheelView = (RecyclerWheelView)this.target;
                TextView textView = (TextView)this.keyCallback;
                Intrinsics.checkNotNullParameter(wheelView, "this$0");
                Intrinsics.checkNotNullParameter(textView, "$text");
                // Gaining focus scrolls the wheel, with animation, to the focused child.
                if (hasFocus) {
                    Intrinsics.checkNotNullExpressionValue(v, "v");
                    int constant = RecyclerWheelView.DEFAULT_VALUE;
                    wheelView.scrollToView(v, true);
                } else {
                    // Losing focus writes that child's value into the TextView. The position is
                    // taken modulo the list size, so an index past the end wraps: position 13 with
                    // 10 values reads index 3.
                    int position = wheelView.layoutManager.getPosition(v);
                    ArrayList arrayList = wheelView.values;
                    textView.setText((CharSequence)arrayList.get(position % arrayList.size()));
                }
                return;
            }
            default: {
                LoginActivity activity = (LoginActivity)this.keyCallback;
                ActivityLoginBinding binding = (ActivityLoginBinding)this.target;
                int constant = LoginActivity.DEFAULT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (!hasFocus) {
                    String txt = EditTextUtils.textOf(binding.editText);
                    // With matches() the whole text must fit one alternative, so "0" and "42" pass
                    // while "042", "" and "-5" do not; the pattern is compiled again on every
                    // focus loss.
                    Pattern compile = Pattern.compile("^[1-9]\\d*|0$");
                    Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern)");
                    Intrinsics.checkNotNullParameter(txt, "input");
                    if (compile.matcher(txt).matches()) {
                        String sanitize = BrowserUtils.sanitize(activity, txt);
                        // An empty result from sanitize leaves the field as the user typed it.
                        if (sanitize.length() > 0) {
                            binding.editText.setText((CharSequence) sanitize);
                        }
                    }
                }
            }
        }
    }
}
