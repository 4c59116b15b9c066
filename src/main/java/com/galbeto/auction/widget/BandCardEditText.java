/*
 * A numeric EditText whose TextWatcher rewrites each edit into space-separated groups of four
 * digits and then reports validity to the listener. The flag field guards against the watcher's
 * own rewrite. getBankCardText and the listener both work on the bare digits, never the spaced
 * text.
 */
package com.galbeto.auction.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Bank card number field: shows the digits in groups of four and, after every change, tells the
 * listener whether the number is a valid card number (16 to 19 digits passing the Luhn check).
 */
public class BandCardEditText extends EditText {

    private BankCardListener bankCardListener;
    /**
     * True only while the watcher replaces the text itself; replace() fires afterTextChanged
     * again, and this flag makes that nested call return at once, so the listener is told once per
     * user edit.
     */
    private boolean formatting;

    public BandCardEditText(Context context) {
        this(context, null);
    }

    public BandCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                // Stripping every non-digit also removes the spaces group() put in earlier, so
                // regrouping always starts from the bare number.
                String digits = s.toString().replaceAll("\\D", "");
                String grouped = group(digits);
                // Replacing only when the grouping differs skips a needless rewrite when the text
                // is already in groups of four.
                if (!grouped.equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), grouped);
                    formatting = false;
                }
                if (bankCardListener != null) {
                    // The listener gets the digits without spaces; an empty or short field gives
                    // onCardInvalid.
                    if (isValidCardNumber(digits)) {
                        bankCardListener.onCardValid(digits);
                    } else {
                        bankCardListener.onCardInvalid();
                    }
                }
            }
        });
    }

    /** The card number without the group spaces. */
    public String getBankCardText() {
        return getText().toString().replaceAll("\\D", "");
    }

    public void setBankCardListener(BankCardListener bankCardListener) {
        this.bankCardListener = bankCardListener;
    }

    /**
     * Inserts a space before every fourth digit after the first: "123456789" becomes "1234 5678
     * 9".
     */
    private static String group(String digits) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                builder.append(' ');
            }
            builder.append(digits.charAt(i));
        }
        return builder.toString();
    }

    /**
     * The Luhn check: from the rightmost digit, every second digit is doubled and 9 is taken off
     * results above 9. For "4111111111111111" the eight undoubled 1s give 8, seven doubled 1s give
     * 14 and the doubled 4 gives 8, so the sum is 30 and the number passes.
     */
    private static boolean isValidCardNumber(String digits) {
        if (digits.length() < 16 || digits.length() > 19) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (doubled) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    /** Told after each change whether the number is valid. */
    public interface BankCardListener {
        void onCardValid(String cardNumber);

        void onCardInvalid();
    }
}
