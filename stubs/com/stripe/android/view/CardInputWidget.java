// Stand-in for the Stripe SDK's card field (com.stripe.android.view.CardInputWidget): one text field for the card
// number; getCardParams() gives the card when the number has 12 to 19 digits, else null.
package com.stripe.android.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.stripe.android.model.CardParams;

public class CardInputWidget extends LinearLayout {
    public final EditText number;

    public CardInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        number = new EditText(context);
        number.setInputType(InputType.TYPE_CLASS_NUMBER);
        number.setHint("Card number");
        addView(number, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public CardParams getCardParams() {
        String digits = number.getText().toString().replaceAll("\\s", "");
        // Only the digit count is checked here, while Stripe's widget also needs a Luhn-valid
        // number, an expiry date and a CVC.
        return digits.matches("[0-9]{12,19}") ? new CardParams(digits) : null;
    }
}
