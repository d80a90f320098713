/*
 * Adds two behaviours to the Weex input component: optional regex filtering of typed text, and a
 * bank-card mode that keeps digits grouped with spaces. Both work as Android TextWatchers on the
 * QCEditView host created here. The general watcher is attached once the host view is initialized.
 * The bank-card watcher is attached or detached each time the type changes. The "regex" property
 * feeds the general watcher, and the "unit" property is passed straight to the host view.
 */
package com.zalmevio.weex.component;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.zalmevio.weex.view.QCEditView;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.Component;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXInput;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.ui.view.WXEditText;
import com.taobao.weex.utils.WXUtils;

import java.util.regex.Pattern;

@Component(lazyload = false)
public class QCInput extends WXInput {

    private final String TYPE_NUMBER = "number";
    private final String TYPE_BANK_CARD = "bankcard";

    private final String REGEX = "regex";
    private final String UNIT = "unit";
    /**
     * Null until a "regex" property arrives; while null, matchesRegex accepts everything, so no
     * filtering happens.
     */
    private String regex = null;

    public QCInput(WXSDKInstance instance, WXDomObject dom, WXVContainer parent, boolean isLazy) {
        super(instance, dom, parent, isLazy);
    }

    /**
     * An empty or null pattern passes any input; otherwise the whole input must match, because
     * matches() is used rather than find(). The pattern is compiled again on every call.
     */
    private boolean matchesRegex(String regex, String input) {
        if (TextUtils.isEmpty(regex)) {
            return true;
        }
        return Pattern.compile(regex).matcher(input).matches();
    }

    // Groups the card digits in blocks of four separated by spaces
    private TextWatcher bankCardTextWatcher = new TextWatcher() {
        // State shared by the three callbacks of one edit: beforeTextChanged records lastLength
        // and spaceCount, onTextChanged fills currentLength and digits and sets formatPending, and
        // afterTextChanged uses them all.
        int lastLength = 0;
        int currentLength = 0;
        private char[] chars;
        boolean formatPending = false;
        int cursorPosition = 0;
        private StringBuffer digits = new StringBuffer();
        int spaceCount = 0;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //需要记住输入前的总字符数
            lastLength = s.length();
            if (digits.length() > 0) {
                digits.delete(0, digits.length());
            }
            spaceCount = 0;
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) == ' ') {
                    spaceCount++;
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            currentLength = s.length();
            digits.append(s.toString());
            // Reformatting is needed only when the length changed and there are more than three
            // characters. The !formatPending term matters because setText in afterTextChanged
            // fires this watcher again; in that nested pass formatPending is still true, so it
            // becomes false and the nested afterTextChanged skips reformatting instead of
            // recursing.
            formatPending = currentLength != lastLength && currentLength > 3 && !formatPending;
        }

        @Override
        public void afterTextChanged(Editable s) {
            String input = s.toString().replaceAll(" ", "");
            // Spaces are removed first, so the limit is 21 digits whatever the grouping. On a
            // non-digit or a 22nd digit the last character of the field is removed and formatting
            // is skipped.
            if (!matchesRegex("\\d{0,21}", input)) {
                s.delete(s.length() - 1, s.length());
                return;
            }
            if (formatPending) {
                cursorPosition = getHostView().getSelectionEnd();
                //去除格式
                for (int i = 0; i < digits.length(); ) {
                    if (digits.charAt(i) == ' ') {
                        digits.deleteCharAt(i);
                    } else {
                        ++i;
                    }
                }
                //设置格式
                int num = 0;
                for (int i = 0; i < digits.length(); i++) {
                    // Because each insert lengthens the buffer, these indexes fall at every fifth
                    // position and leave four digits between spaces. For example, "12345678"
                    // becomes "1234 5678", and the second insert at 9 only happens once a ninth
                    // digit exists.
                    if (i == 4 || i == 9 || i == 14 || i == 19 || i == 24 || i == 29 || i == 34) {
                        digits.insert(i, ' ');
                        ++num;
                    }
                }
                //保存光标
                if (num > spaceCount) {
                    cursorPosition = cursorPosition + (num - spaceCount);
                }
                //设置输入框内容
                chars = new char[digits.length()];
                digits.getChars(0, digits.length(), chars, 0);
                String str = digits.toString();
                // Clamps the cursor into the new text so Selection.setSelection gets a valid
                // offset.
                if (cursorPosition > str.length()) {
                    cursorPosition = str.length();
                } else if (cursorPosition < 0) {
                    cursorPosition = 0;
                }
                getHostView().setText(str);
                //设置光标位置
                Editable etext = getHostView().getText();
                Selection.setSelection(etext, cursorPosition);
                formatPending = false;
            }
        }
    };

    @Override
    protected WXEditText initComponentHostView(Context context) {
        QCEditView qcEditView = new QCEditView(context);
        // appleStyleAfterCreated is called on the new view before the framework receives it.
        appleStyleAfterCreated(qcEditView);
        return qcEditView;
    }

    @Override
    protected void onHostViewInitialized(WXEditText host) {
        super.onHostViewInitialized(host);
        // The regex watcher stays attached for every input type, so in bank-card mode both
        // watchers run on each edit.
        host.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text is never checked, so clearing the field always succeeds. A mismatch
            // removes the final character, not necessarily the one just typed.
            if (!TextUtils.isEmpty(s.toString())) {
                if (!matchesRegex(regex, s.toString())) {
                    s.delete(s.length() - 1, s.length());
                }
            }
        }
    };

    @Override
    protected boolean setProperty(String key, Object param) {
        if (REGEX.equals(key)) {
            regex = WXUtils.getString(param,null);
            return true;
        } else if (UNIT.equals(key)) {
            ((QCEditView) getHostView()).setUnitText(WXUtils.getString(param,null));
            return true;
        }
        return super.setProperty(key, param);
    }

    @Override
    public void setType(String type) {
        super.setType(type);
        // Removing first keeps repeated setType calls from stacking several bank-card watchers,
        // and it detaches the watcher when the type changes away from "bankcard".
        getHostView().removeTextChangedListener(bankCardTextWatcher);
        switch (type) {
            case TYPE_NUMBER:
                // Both "number" and "bankcard" get a decimal number keyboard; any other type keeps
                // whatever super.setType chose.
                getHostView().setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case TYPE_BANK_CARD:
                getHostView().addTextChangedListener(bankCardTextWatcher);
                getHostView().setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            default:
                break;
        }
    }
}
