/*
 * A quantity picker with a text field between decrease and increase buttons, which keeps an int
 * amount between minAmount (1) and goodsStorage. The buttons step amount by one and write it into
 * the field. afterTextChanged parses whatever the field holds, writes a clamped value back when it
 * is out of range, and reports amount to the listener. Every text write re-enters
 * afterTextChanged, so button presses and setAmount reach the listener through that same path.
 */
package com.quarinex.component.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quarinex.component.R;

public class AmountView extends LinearLayout implements TextWatcher, View.OnClickListener {
    private static final String TAG = "AmountView";

    private int amount = 1;
    private int goodsStorage = 1;
    private int minAmount = 1;

    private EditText amountEditText;

    private OnAmountChangeListener listener;

    private Context context;
    private Activity activity;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        amountEditText = (EditText) findViewById(R.id.etAmount);
        amountEditText.addTextChangedListener(this);

        Button btnDecrease = (Button) findViewById(R.id.btnDecrease);
        Button btnIncrease = (Button) findViewById(R.id.btnIncrease);

        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);

        // When an attribute is absent, the buttons wrap their content and the field is 80 px wide.
        // A text size of 0 keeps the inflated layout's size, because the checks below skip
        // setTextSize for 0.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.AmountView);
        int btnWidth = typedArray.getDimensionPixelSize(R.styleable.AmountView_btnWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int tvWidth = typedArray.getDimensionPixelSize(R.styleable.AmountView_tvWidth, 80);
        int tvTextSize = typedArray.getDimensionPixelSize(R.styleable.AmountView_tvTextSize, 0);
        int btnTextSize = typedArray.getDimensionPixelSize(R.styleable.AmountView_btnTextSize, 0);
        typedArray.recycle();

        LayoutParams btnParams = new LayoutParams(btnWidth, LayoutParams.MATCH_PARENT);
        btnDecrease.setLayoutParams(btnParams);
        btnIncrease.setLayoutParams(btnParams);

        if (btnTextSize != 0) {
            btnDecrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
            btnIncrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
        }

        LayoutParams tvParams = new LayoutParams(tvWidth, LayoutParams.MATCH_PARENT);
        amountEditText.setLayoutParams(tvParams);

        if (tvTextSize != 0) {
            amountEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTextSize);
        }
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the upper bound and does not re-clamp the current amount or text, so a lower
     * storage takes effect at the next edit or increase press.
     */
    public void setGoodsStorage(int storage) {
        goodsStorage = storage;
    }

    /**
     * No range check happens here; setText runs afterTextChanged, which clamps the value and
     * notifies, so setAmount(9) with storage 5 leaves 5. A negative value is not digits-only, so
     * it stays unclamped and unreported.
     */
    public void setAmount(int amount) {
        this.amount = amount;
        amountEditText.setText(String.valueOf(amount));
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public static void focusAndShowKeyboard(EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        et.findFocus();
        et.setCursorVisible(true);
        InputMethodManager inputManager = (InputMethodManager) et.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnDecrease) {

            // Decrease stops at minAmount and increase stops at goodsStorage. If storage was set
            // below the current amount, increase does nothing while decrease still steps down one
            // at a time.
            if (amount > minAmount) {
                amount--;
                amountEditText.setText(String.valueOf(amount));
                amountEditText.clearFocus();
            }
        } else if (id == R.id.btnIncrease) {
            if (amount < goodsStorage) {
                amount++;
                amountEditText.setText(String.valueOf(amount));
                amountEditText.clearFocus();
            }

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty or non-digit text, such as a cleared field or a minus sign, leaves amount
        // unchanged and sends no notice.
        if (s != null
                && !s.toString().isEmpty()
                && TextUtils.isDigitsOnly(s.toString())
                && amountEditText != null) {
            try {
                amount = Integer.valueOf(s.toString());
            } catch (NumberFormatException e) {
                // Digits only, so the value is too large for an int and is clamped below.
                amount = Integer.MAX_VALUE;
            }
            // Writing the bound re-enters this method, which sets amount to the bound and
            // notifies, and then this outer call notifies again. With storage 5, typing 9 writes
            // 5, the nested call reports 5, and the outer call reports 5 a second time; typing 0
            // likewise reports 1 twice.
            if (amount < minAmount) {
                amountEditText.setText(String.valueOf(minAmount));
            }
            if (amount > goodsStorage) {
                amountEditText.setText(String.valueOf(goodsStorage));
            }
            if (listener != null) {
                listener.onAmountChanged(this, amount);
            }
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChanged(View view, int amount);

    }
}
